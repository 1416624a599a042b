package unnamed;

import android.app.Activity;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

// Takes the player's events from the server (messages, friend requests, new friends, chips received):
// each is removed on the server first, then kept (messages, for their chat) and told to the player.
public final class PopupHost implements ElementVisitor {
    private final GameApplication application;
    private final ArrayList messages = new ArrayList();
    private Activity activity;

    public PopupHost(final GameApplication application) {
        this.application = application;
        EventBus.getDefault().register(this);
    }

    /**
     * The element picks the visit method for its own type.
     */
    static void handleElement(final PopupHost host, final XmlElement element) {
        element.accept(host);
    }

    // the events that waited on the server go the same way as the pushed ones
    static void handleEvents(final PopupHost host, final XmlElement[] events) {
        for (int i = 0; i < events.length; ++i) {
            EventBus.getDefault().post(events[i]);
        }
    }

    public final void onEventMainThread(final XmlElement element) {
        if (element instanceof PlayerRecord) {
            // a friend request stays on the server until the player accepts it
            element.accept(this);
            return;
        }
        this.application.getProtocolClient().deleteUserEvent(element.getRecordId(), new EventNotifier(this, element));
    }

    // a game screen is open: the events that waited for the player are fetched now
    public final void enqueue(final Activity activity) {
        // Kept for showing dialogs on; each game screen that calls this replaces it.
        this.activity = activity;
        // The game is now in front, so the notifications of waiting events are cleared.
        this.application.getNotificationHelper().cancelAll();
        // Without a connection nothing is fetched, and the events stay on the server for a later
        // call.
        if (this.application.getProtocolClient().isConnected()) {
            this.application.getProtocolClient().getUserEvents(new PlayerEventListener(this));
        }
    }

    /**
     * A new list of the kept messages of this thread, in arrival order; empty when there are none.
     */
    public final List getMessages(final long threadId) {
        final ArrayList result = new ArrayList();
        for (int i = 0; i < this.messages.size(); ++i) {
            final MessageElement message = (MessageElement)this.messages.get(i);
            if (message.getMessage().getTid() == threadId) {
                result.add(message);
            }
        }
        return result;
    }

    public final void removeMessage(final MessageElement message) {
        this.messages.remove(message);
    }

    private void notifyPlayer(final CharSequence text) {
        // A status bar notification only when no game screen is in front: none set, finishing, or
        // without window focus.
        if (this.activity == null || this.activity.isFinishing() || !this.activity.hasWindowFocus()) {
            this.application.getNotificationHelper().show(text);
        }
    }

    @Override
    public final void visitMessage(final MessageElement messageElement) {
        // Kept until removeMessage and also written to the local cache.
        this.messages.add(messageElement);
        this.application.getLocalCache().addMessage(messageElement.getMessage());
        notifyPlayer(messageElement.getMessage().getText());
    }

    @Override
    public final void visitPlayerRecord(final PlayerRecord playerRecord) {
        notifyPlayer(playerRecord.getPlayerInfo().getNick() + ": " + this.application.getString(R.string.Friends));
        // The request dialog needs a live activity; without one, only the notification is left.
        if (this.activity != null && !this.activity.isFinishing()) {
            final BaseDialog dialog = new BaseDialog(this.activity);
            dialog.setTitle(R.string.Friends);
            dialog.setMessage(playerRecord.getPlayerInfo().getNick());
            dialog.setPositiveButton(R.string.Accept, new AcceptBuddyListener(this, this.application, playerRecord));
            dialog.setNegativeButton(R.string.Ignore, BaseDialog.DISMISS_LISTENER);
            dialog.show();
        }
    }

    @Override
    public final void visitPlayer(final PlayerElement playerElement) {
        // the friends store takes the new friend from the same event
        notifyPlayer(this.application.getString(R.string.You_are_now_friends_with____, playerElement.getPlayerInfo().getNick()));
    }

    @Override
    public final void visitTransaction(final TransactionElement transaction) {
        // Only chips sent by another player are told; other transaction types stay silent.
        if (transaction.getType() == TransactionType.P2P) {
            notifyPlayer(this.application.getString(R.string.Received____chips_from___, transaction.getAmount(), transaction.getNick()));
        }
    }
}
