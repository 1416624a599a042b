/*
 * Submits a payment to the server through Volley; the object acts as both success and error
 * listener, so subclasses handle both outcomes.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

abstract class PaymentRequestBase implements ErrorListener, Listener {
    final void submitPayment(final RequestQueue queue, final Payment data, final Request.Priority response) {
        final StringRequest request = new PaymentRequest(this, Request.Method.POST, "https://base.cardroom.example/poker/automation/pay_android.php", this, this, data, response);
        request.setShouldCache(false);
        request.setTag(PaymentRequestBase.class);
        // With a backoff of 2, Volley grows each retry's timeout by twice its current value: 5 s,
        // then 15 s, then 45 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 2.0f));
        queue.add(request);
    }
}
