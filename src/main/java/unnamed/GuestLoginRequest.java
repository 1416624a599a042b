/*
 * Builds a LOGINGUEST command; setName appends the URL-encoded name as the -n flag.
 */
package unnamed;

public final class GuestLoginRequest extends LoginRequest {
    public GuestLoginRequest() {
        super("LOGINGUEST");
    }

    public final void setName(final String str) {
        this.builder.append(" -n").append(ProtocolClient.urlEncode(str));
    }
}
