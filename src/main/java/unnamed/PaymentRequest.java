package unnamed;

import java.util.HashMap;
import java.util.Map;

final class PaymentRequest extends NetworkRequest {
    private Payment payment;
    private PaymentCallback callback;

    PaymentRequest(final PaymentRequestBase base, final int method, final String url, final ResponseListener responseListener, final ErrorListener errorListener, final Payment paymentData, final PaymentCallback callback) {
        super(1, url, responseListener, errorListener);
        this.payment = paymentData;
        this.callback = callback;
    }

    @Override
    protected final Map buildParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("signedData", this.payment.getSignedData());
        params.put("signature", this.payment.getSignature());
        return params;
    }

    @Override
    public final PaymentCallback getCallback() {
        return this.callback;
    }
}
