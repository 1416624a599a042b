package unnamed;

final class ReferralErrorListener implements ErrorListener
{
    @Override
    public final void onErrorResponse(final NetworkError networkError) {
        CommonParamsInjector.referralSent = false;
        ErrorLogger.error((Throwable)networkError, new Object[0]);
    }
}
