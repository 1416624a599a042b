/*
 * Builds a LOGINTOKEN command; setToken appends the URL-encoded token as the -t flag.
 */
package unnamed;

public final class TokenLoginRequest extends LoginRequest {
    public TokenLoginRequest() {
        super("LOGINTOKEN");
    }

    public final void setToken(final String str) {
        this.builder.append(" -t").append(ProtocolClient.urlEncode(str));
    }
}
