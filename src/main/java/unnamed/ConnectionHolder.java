/*
 * Immutable wrapper that holds one MainXmlHandler reference, set at construction.
 */
package unnamed;

public final class ConnectionHolder {
    private final MainXmlHandler connection;
    public ConnectionHolder(MainXmlHandler s) {
        connection = s;
    }
    public final MainXmlHandler getConnection() {
        return connection;
    }
}
