/*
 * Volley string request that POSTs a payment's signed data and signature as form parameters, with
 * a priority chosen by the caller.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

final class PaymentRequest extends StringRequest {
    private Payment payment;
    private Request.Priority callback;

    PaymentRequest(final PaymentRequestBase base, final int method, final String url, final Listener responseListener, final ErrorListener errorListener, final Payment paymentData, final Request.Priority callback) {
        // POST is fixed here no matter what method value is passed, so Volley sends getParams as a
        // form-encoded body.
        super(Request.Method.POST, url, responseListener, errorListener);
        this.payment = paymentData;
        this.callback = callback;
    }

    @Override
    protected final Map getParams() {
        // Volley calls this when it builds the body, so payment must be set by then.
        final Map<String, String> params = new HashMap<>();
        params.put("signedData", this.payment.getSignedData());
        params.put("signature", this.payment.getSignature());
        return params;
    }

    @Override
    public final Request.Priority getPriority() {
        // Returns the priority given to the constructor, which decides the order of this request
        // in the Volley queue.
        return this.callback;
    }
}
