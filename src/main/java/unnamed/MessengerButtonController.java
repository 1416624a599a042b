package unnamed;

import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;

import de.greenrobot.event.EventBus;

/**
 * The main menu's messenger button: opens the message center and is marked while a
 * conversation has changed since it was last opened.
 */
public final class MessengerButtonController implements View.OnClickListener {
    private final View button;
    private final BaseGameActivity activity;

    public MessengerButtonController(View button, BaseGameActivity activity) {
        this.button = button;
        this.activity = activity;
    }

    /**
     * Call once: it sets the click listener and registers for ThreadChangedEvent on the default
     * EventBus.
     */
    public final void init() {
        button.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onClick(View view) {
        button.setSelected(false);
        activity.getScreen().showMessageCenter();
    }

    /**
     * EventBus delivers this on the main thread, so the view can be changed here; the mark stays
     * until the next click.
     */
    public final void onEventMainThread(ThreadChangedEvent event) {
        button.setSelected(true);
    }
}
