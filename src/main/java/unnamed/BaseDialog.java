/*
 * Builds an AlertDialog whose theme is chosen when the dialog is built: the VIP theme only if the
 * application object is a GameApplication reporting it. For dialogs that take the alert's own
 * views, onStart runs AlertDialog's onCreate again, so a title, message, view or buttons set after
 * creation still take effect. setView remembers the view so that this rebuild can first take it
 * out of the layout it was in. The static show helpers create, show and return a dialog whose OK
 * button closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

// The game's message dialog: a title, a message and up to three buttons, in the VIP or the normal theme.
public class BaseDialog extends AlertDialog {

    /**
     * One listener instance is shared by the OK button of every dialog made by show().
     */
    public static final DialogInterface.OnClickListener DISMISS_LISTENER = new DismissDialogListener();

    /**
     * Last view passed to setView, kept so that onStart can detach it from the layout built the
     * time before.
     */
    private View view;
    /**
     * True only when onCreate found no decor view and built the alert itself; onStart then
     * rebuilds the alert each time.
     */
    private boolean alert;

    public BaseDialog(final Context context) {
        super(context, isVip(context) ? R.style.Theme_Dialog_VIP : R.style.Theme_Dialog_Normal);
    }

    /**
     * Any application that is not a GameApplication gives false, so its dialogs take the normal
     * theme.
     */
    private static boolean isVip(final Context context) {
        final Context app = context.getApplicationContext();
        return app instanceof GameApplication && ((GameApplication)app).isVipTheme();
    }

    @Override
    public void setView(final View view) {
        super.setView(this.view = view);
    }

    // a dialog that set its own content view keeps it; the others get the alert's views
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (getWindow().peekDecorView() == null) {
            super.onCreate(savedInstanceState);
            alert = true;
        }
    }

    // builds the alert's views again, with the title, message, view and buttons that the subclass's onCreate set
    @Override
    protected void onStart() {
        if (alert) {
            // Without this removal the rebuild would add a view that still has a parent, which
            // Android rejects with an IllegalStateException.
            if (view != null && view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            // Null: the rebuild restores no saved state.
            super.onCreate(null);
        }
        super.onStart();
    }

    public final void setMessage(final int messageResId) {
        setMessage(getContext().getText(messageResId));
    }

    public final void setPositiveButton(final int textResId, final DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getText(textResId), listener);
    }

    public final void setPositiveButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public final void setNegativeButton(final int textResId, final DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, getContext().getText(textResId), listener);
    }

    public final void addButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEUTRAL, text, listener);
    }

    public final void setContentLayout(final int layoutResId) {
        setView(getLayoutInflater().inflate(layoutResId, null));
    }

    public static BaseDialog show(final Context context, final int titleResId, final int messageResId) {
        return show(context, context.getText(titleResId), context.getText(messageResId));
    }

    public static BaseDialog show(final Context context, final CharSequence title, final CharSequence message) {
        final BaseDialog dialog = new BaseDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.OK, DISMISS_LISTENER);
        dialog.show();
        return dialog;
    }

    public static void showFragmentAlert(final Fragment fragment, final CharSequence title, final CharSequence message) {
        // A fragment that is not attached to an activity has no context to show in, so nothing is
        // shown.
        if (fragment.getActivity() != null) {
            show(fragment.getActivity(), title, message);
        }
    }
}
