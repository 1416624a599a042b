package unnamed;

/**
 * A purchase as the store signed it: the purchase data and its signature, sent to the payment server to check.
 */
public final class Payment {
    /**
     * Both are passed on unchanged, since the payment server checks the signature against this
     * exact data.
     */
    private final String signedData;
    private final String signature;

    public Payment(String signedData, String signature) {
        this.signedData = signedData;
        this.signature = signature;
    }

    public final String getSignedData() {
        return signedData;
    }

    public final String getSignature() {
        return signature;
    }
}
