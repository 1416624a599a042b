/*
 * Shows a confirmation dialog with the player's nick. Remove sends a buddy-removal request through
 * the application's protocol client, with this object as its listener. Cancel, any other button or
 * cancelling the dialog ends in onDone. When the server agrees, the player is taken out of the
 * friends store before onRemoved is called; otherwise onFailed is called.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

/**
 * Asks whether to remove a player from the friends and, when confirmed, removes him.
 * Subclasses learn the outcome: removed, failed, or left as it was.
 */
public abstract class BuddyCallback implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
        ValueListener {
    private final Context context;
    private final DeskInfo player;

    public BuddyCallback(Context context, DeskInfo player) {
        this.context = context;
        this.player = player;
    }

    public final void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.Remove_friend)
                .setMessage(context.getString(R.string.Do_you_really_want_remove____from_the_list_of_friends_,
                        player.getNick()))
                .setPositiveButton(R.string.Remove, this)
                .setNegativeButton(R.string.Cancel, this)
                .setOnCancelListener(this)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // dismiss, unlike cancel, does not fire onCancel, so a button press never reaches onDone a
        // second time.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            GameApplication app = (GameApplication) context.getApplicationContext();
            // onDone is not called on this path; the outcome comes only through accept.
            app.getProtocolClient().removeBuddy(player.getId(), this);
        } else {
            onDone(player);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        onDone(player);
    }

    @Override
    public final void accept(Response response) {
        if (response.isOk) {
            GameApplication app = (GameApplication) context.getApplicationContext();
            // The local friends list changes only after the server has agreed.
            app.getFriendsStore().removeFriend(player);
            onRemoved(player);
        } else {
            onFailed(player);
        }
    }

    public abstract void onRemoved(DeskInfo player);

    public abstract void onFailed(DeskInfo player);

    public abstract void onDone(DeskInfo player);
}
