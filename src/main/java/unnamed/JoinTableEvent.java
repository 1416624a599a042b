package unnamed;

/**
 * Asks to join the table a friend sits at: the friend's server and desk.
 */
public final class JoinTableEvent {
    private final String serverName;
    /**
     * A desk id on the named server; the two together pick the table.
     */
    private final int deskId;

    public JoinTableEvent(String serverName, int deskId) {
        this.serverName = serverName;
        this.deskId = deskId;
    }

    public final String getServerName() {
        return serverName;
    }

    public final int getDeskId() {
        return deskId;
    }
}
