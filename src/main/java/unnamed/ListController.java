/*
 * Ties one ChatThread to the message list, send button and input of a MessagesViewHolder. bind
 * attaches a thread, subscribes to its CHANGED and INVALIDATED updates through the application,
 * and fills the list. Those updates, and a SessionHolder event for the same thread on the
 * EventBus, redraw the list through showMessages. showMessages fills the adapter's rows and the
 * shown list together, so a row position maps to its message. stop must be called to detach the
 * thread and undo the EventBus registration made in the constructor.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdateEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Shows the messages of the conversation selected in the messages screen and sends the typed ones.
 */
public final class ListController implements MessageBusListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
    private final MessagesViewHolder views;
    private final GameApplication app;
    private final ArrayAdapter<String> adapter;
    /**
     * The messages behind the adapter rows, in the same order, because showMessages adds to both
     * in one loop; onItemLongClick looks up rows here by position.
     */
    private final ArrayList<ChatMessage> shown = new ArrayList<ChatMessage>();
    private ChatThread chat;

    ListController(MessagesViewHolder views, GameApplication app, FragmentActivity activity) {
        this.views = views;
        this.app = app;
        this.adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        views.getSearchResults().setAdapter(adapter);
        views.getSearchResults().setOnItemLongClickListener(this);
        views.getSendButton().setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    final void bind(ChatThread chat) {
        // Binding the thread that is already bound, null included, does nothing, so its update
        // registrations are not made twice.
        if (this.chat == chat) {
            return;
        }
        // The old thread's registrations are dropped before the new thread is stored, so a
        // previous chat stops redrawing this list.
        unbind();
        this.chat = chat;
        if (chat != null) {
            app.registerEvent(this, new Object[]{UpdateEvent.CHANGED, chat});
            app.registerEvent(this, new Object[]{UpdateEvent.INVALIDATED, chat});
            // The list is drawn from what the thread already holds before chat.update() is called.
            showMessages();
            chat.update();
            chat.cancelTimeout();
        }
    }

    final MessageThread getSelectedThread() {
        // Returns null when no thread is bound; otherwise it returns the same object that
        // showMessages reads the messages from.
        return chat == null ? null : chat.scheduleTimeout();
    }

    final void stop() {
        unbind();
        EventBus.getDefault().unregister(this);
    }

    private void unbind() {
        if (chat != null) {
            app.unregisterEvent(this, UpdateEvent.CHANGED, chat);
            app.unregisterEvent(this, UpdateEvent.INVALIDATED, chat);
            chat = null;
        }
        adapter.clear();
    }

    private void showMessages() {
        adapter.clear();
        shown.clear();
        MessageThread thread = chat.scheduleTimeout();
        ArrayList<ChatMessage> messages = thread.getMessages();
        for (ChatMessage message : messages) {
            if (!message.isDeleted()) {
                // Each row is the nick, a colon and the text; for example, a message "hi" from the
                // player whose nick is Ace shows as "Ace: hi". Deleted messages get no row.
                adapter.add(senderNick(thread, message.getPid()) + ": " + message.getText());
                shown.add(message);
            }
        }
        // The button stays disabled while the thread is sending, so a second message can't go out
        // before the first has finished.
        views.getSendButton().setEnabled(!chat.isSending());
    }

    private static String senderNick(MessageThread thread, int pid) {
        for (Object player : thread.getPlayers()) {
            PlayerProperties properties = (PlayerProperties) player;
            if (properties.getId() == pid) {
                return properties.getNick();
            }
        }
        // A sender who is not among the thread's players gets an empty nick, which gives a row
        // such as ": hi".
        return "";
    }

    @Override
    public final boolean handle(Object[] args) {
        if (chat != null) {
            showMessages();
        }
        return false;
    }

    @Override
    public final void onClick(View view) {
        String text = views.getMessageInput().getText().toString().trim();
        // The text is trimmed first, so input of only spaces sends nothing. The button that is
        // disabled here is enabled again by showMessages once isSending is false.
        if (chat != null && !chat.isSending() && !TextUtils.isEmpty(text)) {
            views.getSendButton().setEnabled(false);
            chat.sendMessage(text);
            views.getMessageInput().setText("");
        }
    }

    // the player's own message can be removed
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes shown, which lines up with the adapter rows.
        ChatMessage message = shown.get(position);
        // A long click on another player's message returns false and opens nothing.
        if (message.getPid() != app.getPlayer().getId()) {
            return false;
        }
        new MessageQuickActionsDialog(parent.getContext(), chat, message).show(view, 0, 0, false);
        return true;
    }

    public final void onEventMainThread(SessionHolder event) {
        // Only an event that carries this controller's bound thread, compared by identity, redraws
        // the list.
        if (event.getValue() == chat) {
            showMessages();
        }
    }
}
