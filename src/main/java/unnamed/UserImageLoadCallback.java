/*
 * Shows a cancellable progress dialog through showDelayed, sends addBuddy for userId to the
 * application's protocol client with itself as the listener, then calls onStarted. accept
 * dismisses the dialog and calls onFailed on an answer that is not OK, unless a cancel came first,
 * and a cancel calls onCancelled at once. The context's application must be a GameApplication, or
 * the cast in show throws.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

/**
 * Sends a friend request to a player, with a progress dialog that can be cancelled, and reports how it went.
 */
public abstract class UserImageLoadCallback implements ValueListener, DialogInterface.OnCancelListener {
    private final Context context;
    private final int userId;
    private final GameProgressDialog progress;
    private boolean cancelled;

    protected UserImageLoadCallback(Context context, int userId) {
        this.context = context;
        this.userId = userId;
        this.progress = new GameProgressDialog(context);
        this.progress.setCancelable(true);
        this.progress.setOnCancelListener(this);
    }

    public abstract void onStarted(int userId);

    public abstract void onFailed(int userId);

    public abstract void onCancelled(int userId);

    public final void show() {
        progress.showDelayed(R.string.Sending);
        ((GameApplication) context.getApplicationContext()).getProtocolClient().addBuddy(userId, this);
        onStarted(userId);
    }

    @Override
    public final void accept(Response response) {
        progress.dismiss();
        // An OK answer calls none of the callbacks; after a cancel, a failed answer is not
        // reported a second time.
        if (!cancelled && !response.isOk) {
            onFailed(userId);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        cancelled = true;
        onCancelled(userId);
    }
}
