package unnamed;

// The end of a play now search: the table found, or none.
public final class PlayNowEvent {
    private final boolean success;
    /**
     * Check isSuccess before using the result; a failed search has no table.
     */
    private final TableSettings result;

    public PlayNowEvent(boolean success, TableSettings result) {
        this.success = success;
        this.result = result;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final TableSettings getResult() {
        return this.result;
    }
}
