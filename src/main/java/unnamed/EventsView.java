/*
 * Listens on the default EventBus for friend, person-to-person chip and achievement events, and
 * turns each into a localized line of text. accept does the same for a tournament win handed in
 * directly. show creates a single TextView on first use at the top centre of the container, fades
 * it in and posts hideTask. Four seconds later, hide fades it out. Events arrive only between
 * start and the owner's unregister, and the onEventMainThread handlers run on the main thread,
 * where this view work must happen.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

/**
 * Shows the player's events (a new friend, chips received, an achievement) over the table
 * for a few seconds. Subscribes to the event bus once started; the owner unregisters it.
 */
public final class EventsView {
    /**
     * Each new message restarts this four-second wait.
     */
    private static final long SHOW_MILLIS = 4000L;

    private final ViewGroup container;
    private final BaseGameActivity activity;
    private final Handler handler = new Handler();
    /**
     * A single shared Runnable lets removeCallbacks cancel the pending hide.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private TextView messageView;

    public EventsView(View view, BaseGameActivity activity) {
        this.container = (ViewGroup) view;
        this.activity = activity;
    }

    public final void start() {
        EventBus.getDefault().register(this);
    }

    public final void onEventMainThread(PlayerElement event) {
        show(activity.getString(R.string.You_are_now_friends_with____, event.getPlayerInfo().getNick()));
    }

    public final void onEventMainThread(TransactionElement event) {
        // Other transaction types show nothing here.
        if (event.getType() == TransactionType.P2P) {
            show(activity.getString(R.string.Received____chips_from___, event.getAmount(), event.getNick()));
        }
    }

    public final void accept(TransactionElement transaction) {
        show(activity.getString(R.string.Won____chips_in_tournament__Place___d, transaction.getAmount(),
                transaction.getTablePlace()));
    }

    public final void onEventMainThread(AchievementXmlHandler event) {
        show(activity.getString(R.string.___achievement_earned, event.getAchievement().getName()));
    }

    private void show(CharSequence text) {
        // Without a container, events are silently dropped.
        if (container == null) {
            return;
        }
        if (messageView == null) {
            messageView = new TextView(activity);
            messageView.setTextColor(Color.WHITE);
            messageView.setShadowLayer(2f, 1f, 1f, Color.BLACK);
            messageView.setGravity(Gravity.CENTER);
            container.addView(messageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        // Cancelling the earlier hide first keeps a new message on screen for its full time.
        handler.removeCallbacks(hideTask);
        messageView.setText(text);
        messageView.setVisibility(View.VISIBLE);
        messageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_300));
        handler.postDelayed(hideTask, SHOW_MILLIS);
    }

    private void hide() {
        // Only a visible view is faded out, so a repeated hide does not replay the animation.
        if (messageView != null && messageView.getVisibility() == View.VISIBLE) {
            messageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out_300));
            messageView.setVisibility(View.GONE);
        }
    }
}
