/*
 * Failure to find a server; as an IOException, IOException handlers catch it.
 */
package unnamed;

import java.io.IOException;

public final class ServerLookupException extends IOException {
    public ServerLookupException(final String message) {
        super(message);
    }
}
