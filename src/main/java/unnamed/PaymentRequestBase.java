package unnamed;

abstract class PaymentRequestBase implements ErrorListener, ResponseListener {
    final void submitPayment(final RequestQueue queue, final Payment data, final PaymentCallback response) {
        final NetworkRequest request = new PaymentRequest(this, 1, "https://base.cardroom.example/poker/automation/pay_android.php", this, this, data, response);
        request.setShouldCache(false);
        request.setTag(PaymentRequestBase.class);
        request.setRetryPolicy(new RetryPolicy(5000, 3, 2.0f));
        queue.add(request);
    }
}
