package unnamed;

/**
 * Wraps one token string, set at construction and never reassigned.
 */
public final class TokenHolder {
    private final String token;
    public TokenHolder(String s) {
        token = s;
    }
    public final String getToken() {
        return token;
    }
}
