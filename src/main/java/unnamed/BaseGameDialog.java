/*
 * Base dialog whose visibility the application's message bus can control. On start it announces
 * DIALOG_STARTED with itself as the source. It then registers four handlers, so other code can
 * cancel, dismiss, hide or show it by dispatching the matching DialogEvent keyed to this dialog.
 * On stop it announces DIALOG_STOPPED and unregisters the same four.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public class BaseGameDialog extends Dialog {
    /**
     * These are kept as fields and not built in onStart, because unregisterEvent in onStop must
     * receive the very objects that were registered.
     */
    private final MessageBusListener cancelListener = new CancelDialogHandler(this);
    private final MessageBusListener dismissListener = new DismissDialogHandler(this);
    private final MessageBusListener hideListener = new HideDialogHandler(this);
    private final MessageBusListener showListener = new ShowDialogHandler(this);

    public BaseGameDialog(final Context context) {
        super(context);
    }

    public BaseGameDialog(final Context context, int theme) {
        super(context, R.style.Theme_Dialog_Hints);
    }

    @Override
    protected void onStart() {
        final GameApplication context = (GameApplication) getContext().getApplicationContext();
        context.dispatchEvent(DialogEvent.DIALOG_STARTED, this);
        context.registerEvent(cancelListener, DialogEvent.CANCEL_DIALOG, this);
        context.registerEvent(dismissListener, DialogEvent.DISMISS_DIALOG, this);
        context.registerEvent(hideListener, DialogEvent.HIDE_DIALOG, this);
        context.registerEvent(showListener, DialogEvent.SHOW_DIALOG, this);
    }

    @Override
    protected void onStop() {
        final GameApplication context = (GameApplication) getContext().getApplicationContext();
        context.dispatchEvent(DialogEvent.DIALOG_STOPPED, this);
        context.unregisterEvent(cancelListener, DialogEvent.CANCEL_DIALOG, this);
        context.unregisterEvent(dismissListener, DialogEvent.DISMISS_DIALOG, this);
        context.unregisterEvent(hideListener, DialogEvent.HIDE_DIALOG, this);
        context.unregisterEvent(showListener, DialogEvent.SHOW_DIALOG, this);
    }
}
