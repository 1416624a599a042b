/*
 * Posts status bar notifications that open ReturnFromNotification in a new task when tapped and
 * that clear themselves after the tap. On API 26 and up, the constructor registers the channel
 * first, because there a Builder must name one. Each show uses a fresh id, so notifications stack
 * instead of replacing each other, and cancelAll removes every one of them.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.game.ReturnFromNotification;
import com.lannetia.pokeristPitaya.R;

// Status bar notifications of the game; a click on one brings the game back.
public final class NotificationHelper {
    private static final String CHANNEL = "Pokerist";

    private final GameApplication application;
    private final NotificationManager manager;
    /**
     * Ids start at 1, rise by one with each show, and are not reused while this object lives.
     */
    private int nextId = 1;

    public NotificationHelper(final GameApplication application) {
        this.application = application;
        this.manager = (NotificationManager)application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            this.manager.createNotificationChannel(new NotificationChannel(CHANNEL, application.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public final void show(final CharSequence text) {
        final Intent intent = new Intent(this.application, ReturnFromNotification.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and an equal intent on every call mean all notifications share one
        // PendingIntent. FLAG_IMMUTABLE stops the sender from changing that intent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this.application, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        final Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this.application, CHANNEL) : new Notification.Builder(this.application);
        builder.setSmallIcon(R.drawable.icon)
                .setTicker(this.application.getText(R.string.ingame_notification_ticker))
                .setContentTitle(this.application.getText(R.string.ingame_notification_title))
                .setContentText(text == null ? this.application.getText(R.string.ingame_notification_text) : text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The notification is posted with the current id before nextId advances, so the first call
        // uses 1 and the second uses 2.
        this.manager.notify(this.nextId++, builder.build());
    }

    public final void cancelAll() {
        this.manager.cancelAll();
    }
}
