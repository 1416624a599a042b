/*
 * show replaces any earlier popup and pending timer, builds a centred TextView from the title and
 * message set beforehand, and posts this task on the parent view. After the delay, run removes the
 * popup and calls onFinished. Title and message must be set before show to appear.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a title and a message over a view for a few seconds, then calls {@link #onFinished()}.
 */
abstract class CountdownTask implements Runnable {

    private static final long DURATION = 5000L;

    private final View parentView;
    private CharSequence title;
    private CharSequence message;
    private PopupWindow popup;

    CountdownTask(View parentView) {
        this.parentView = parentView;
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    public final void setMessage(CharSequence message) {
        this.message = message;
    }

    public final void show() {
        // Removing the pending run first means a second show restarts the five-second wait instead
        // of finishing early.
        parentView.removeCallbacks(this);
        dismiss();

        TextView text = new TextView(parentView.getContext());
        text.setGravity(Gravity.CENTER);
        // With only one of title and message set, that one is shown alone.
        if (title != null && message != null) {
            text.setText(title + "\n" + message);
        } else {
            text.setText(title != null ? title : message);
        }
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a window token the popup is not shown, but the timer is still posted, so
        // onFinished still runs.
        if (parentView.getWindowToken() != null) {
            popup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
        parentView.postDelayed(this, DURATION);
    }

    private void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public final void run() {
        dismiss();
        onFinished();
    }

    protected abstract void onFinished();
}
