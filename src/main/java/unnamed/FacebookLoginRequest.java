/*
 * Builds a LOGINFACEBOOK command line: the constructor adds a fixed -o1 flag, and each setter
 * appends one more flag, encoded text or a plain number.
 */
package unnamed;

public final class FacebookLoginRequest extends LoginRequest {
    public FacebookLoginRequest() {
        super("LOGINFACEBOOK");
        this.builder.append(" -o1");
    }

    public final void setToken(final String str) {
        this.builder.append(" -t").append(ProtocolClient.urlEncode(str));
    }

    public final void setUserId(final long lng) {
        this.builder.append(" -u").append(lng);
    }
}
