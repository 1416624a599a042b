/*
 * Builds a LOGIN command with URL-encoded -u and -p flags on top of LoginRequest's shared flags;
 * note -u here and -U in setUsername.
 */
package unnamed;

public final class NormalLoginRequest extends LoginRequest {
    public NormalLoginRequest() {
        super("LOGIN");
    }

    public final void setUsername2(final String str) {
        this.builder.append(" -u").append(ProtocolClient.urlEncode(str));
    }

    public final void setPassword(final String str) {
        this.builder.append(" -p").append(ProtocolClient.urlEncode(str));
    }
}
