/*
 * Base builder for login commands. The subclass passes the command word, the constructor appends a
 * fixed -v25 flag, and each setter appends a space-separated flag with a URL-encoded value.
 * toString gives the line that ProtocolClient.sendLogin sends.
 */
package unnamed;

public class LoginRequest {
    /**
     * Shared with subclasses, which add their own flags; calling a setter twice appends its flag
     * twice instead of replacing it.
     */
    protected final StringBuilder builder;

    protected LoginRequest(final String s) {
        (this.builder = new StringBuilder(s)).append(" -v25");
    }

    public final void setQuery(final String str) {
        this.builder.append(" -q").append(ProtocolClient.urlEncode(str));
    }

    public final void setZipCode(final String str) {
        this.builder.append(" -z").append(ProtocolClient.urlEncode(str));
    }

    public final void setUsername(final String str) {
        this.builder.append(" -U").append(ProtocolClient.urlEncode(str));
    }

    public final void setLocale(final String str) {
        this.builder.append(" -l").append(ProtocolClient.urlEncode(str));
    }

    public final void setCode(final String str) {
        this.builder.append(" -c").append(ProtocolClient.urlEncode(str));
    }

    public final void setAffiliate(final String str) {
        this.builder.append(" -A").append(ProtocolClient.urlEncode(str));
    }

    /**
     * Returns the text built so far without clearing it, so later setter calls extend the same
     * command.
     */
    @Override
    public String toString() {
        return this.builder.toString();
    }

    public final void setMessage(final String str) {
        this.builder.append(" -m").append(ProtocolClient.urlEncode(str));
    }
}
