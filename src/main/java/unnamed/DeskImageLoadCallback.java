/*
 * show puts up a delayed progress dialog and sends the remove-buddy request with this object as
 * listener. accept closes the dialog and, unless the user cancelled, removes the friend from the
 * local store and calls onLoaded, or else calls onFailed. Cancelling the dialog sets a flag and
 * calls onCancelled at once, and the later answer is then ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

/**
 * Removes a player from the friends, with a progress dialog that can be cancelled, and reports how it went.
 */
abstract class DeskImageLoadCallback implements ValueListener, DialogInterface.OnCancelListener {
    private final Context context;
    private final DeskInfo deskInfo;
    private final GameProgressDialog progress;
    private boolean cancelled;

    DeskImageLoadCallback(Context context, DeskInfo deskInfo) {
        this.context = context;
        this.deskInfo = deskInfo;
        this.progress = new GameProgressDialog(context);
        this.progress.setCancelable(true);
        this.progress.setOnCancelListener(this);
    }

    public abstract void onLoaded(DeskInfo deskInfo);

    public abstract void onFailed(DeskInfo deskInfo);

    public abstract void onCancelled(DeskInfo deskInfo);

    public final void show() {
        progress.showDelayed(R.string.Sending);
        ((GameApplication) context.getApplicationContext()).getProtocolClient().removeBuddy(deskInfo.getId(), this);
    }

    @Override
    public final void accept(Response response) {
        // The dialog is dismissed before the cancel check, so it closes on every answer.
        progress.dismiss();
        if (cancelled) {
            return;
        }
        // The local friends list changes only after the server confirms the removal.
        if (response.isOk) {
            ((GameApplication) context.getApplicationContext()).getFriendsStore().removeFriend(deskInfo);
            onLoaded(deskInfo);
        } else {
            onFailed(deskInfo);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        cancelled = true;
        onCancelled(deskInfo);
    }
}
