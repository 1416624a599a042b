/*
 * Callbacks a LoginMethod uses to report status, errors, success with the chosen provider, or the
 * end of an attempt.
 */
package unnamed;

public interface LoginListener
{
    void onLoginEnded();

    void showStatus(int text, int drawableRes, boolean showWaiter);
    void showStatusText(CharSequence text, int drawableRes, boolean showWaiter);
    void showError(String msg);

    void onLoginSuccess(AbstractAuthProvider method);
}
