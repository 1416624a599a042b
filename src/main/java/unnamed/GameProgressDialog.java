/*
 * Non-cancelable progress dialog whose show and dismiss can be delayed by 500 ms through a
 * handler. If a delayed show is still pending when dismiss is called, the pending show is removed
 * and the dialog never appears. Likewise, a new show request on a visible dialog drops a pending
 * delayed dismiss. Exceptions from the underlying Dialog show, and IllegalArgumentException from
 * dismiss, are swallowed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public final class GameProgressDialog extends Dialog {
    private final TextView messageView;
    private final Handler handler = new Handler();
    /**
     * Posted by showDelayed; a dismiss call while the dialog is still hidden removes it before it
     * runs.
     */
    private final Runnable showRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                GameProgressDialog.super.show();
            } catch (Exception e) {
            }
        }
    };
    /**
     * Posted by dismiss; showDelayed or showImmediately on a still-visible dialog remove it, which
     * keeps the dialog up.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                GameProgressDialog.super.dismiss();
            } catch (IllegalArgumentException ex) {
            }
        }
    };

    public GameProgressDialog(final Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GameApplication application = (GameApplication) context.getApplicationContext();

        if (application.isVipTheme()) {
            getContext().setTheme(R.style.Theme_Dialog_VIP_Progress);
        } else {
            getContext().setTheme(R.style.Theme_Dialog_Normal_Progress);
        }

        setCancelable(false);
        setContentView(R.layout.progress_dialog);
        messageView = (TextView) findViewById(R.id.Message);
    }

    /**
     * Example: showDelayed is called, then dismiss 200 ms later. isShowing is still false, so the
     * pending show is removed and nothing ever appears.
     */
    public final void dismiss() {
        if (isShowing()) {
            handler.postDelayed(dismissRunnable, 500);
        } else {
            cancelPending();
        }
    }

    /**
     * Dismisses at once instead of after the delay; an IllegalArgumentException from the window is
     * ignored.
     */
    public final void dismissSafely() {
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (IllegalArgumentException ex) {
            }
        } else {
            cancelPending();
        }
    }

    /**
     * Removes both pending runnables; removing one that was never posted has no effect.
     */
    private void cancelPending() {
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacks(dismissRunnable);
    }

    public final void showDelayed(final int messageResourceId) {
        final Resources res = getContext().getResources();
        final CharSequence message = res.getText(messageResourceId);
        messageView.setText(message);
        // When already visible, only the text changes and any pending delayed dismiss is dropped.
        if (isShowing()) {
            cancelPending();
        } else {
            handler.postDelayed(showRunnable, 500);
        }
    }

    public final void showImmediately(final int messageResourceId) {
        final Resources res = getContext().getResources();
        final CharSequence message = res.getText(messageResourceId);
        messageView.setText(message);
        if (isShowing()) {
            cancelPending();
        } else {
            try {
                super.show();
            } catch (Exception e) {
            }
        }
    }
}
