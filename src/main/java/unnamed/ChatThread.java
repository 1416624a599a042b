/*
 * Model for one private-message conversation, wrapping a TimestampedConversation that the server
 * callbacks update in place. onUpdate fetches the thread and ThreadInfoCallback copies its
 * messages and unread count back. sendMessage posts either to a player or to an existing thread,
 * and the matching callback ends with finishSending. Local additions and removals only apply once
 * the model is loaded, which two of the factory methods set.
 */
package unnamed;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdatableModel;

import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

final class ChatThread extends UpdatableModel {
	final TimestampedConversation threadData;
	/**
	 * True from sendMessage until finishSending runs in the reply callback.
	 */
	boolean sending;

	private ChatThread(GameApplication app, TimestampedConversation thread) {
		super(app);
		this.threadData = thread;
	}

	public static ChatThread create(GameApplication app, TimestampedConversation thread) {
		return new ChatThread(app, thread);
	}

	public static ChatThread createAndStart(GameApplication app, TimestampedConversation thread) {
		ChatThread chat = new ChatThread(app, thread);
		chat.setLoaded(true);
		return chat;
	}

	/**
	 * Starts with events disabled; SendMessageCallback turns them back on once the server has
	 * given the thread an id.
	 */
	public static ChatThread createWithFlag(GameApplication app, TimestampedConversation thread) {
		ChatThread chat = new ChatThread(app, thread);
		chat.setEventsEnabled(false);
		chat.setLoaded(true);
		return chat;
	}

	@Override
	protected final void onUpdate() {
		MessageThread thread = this.threadData;
		ValueListener listener = new ThreadInfoCallback(this, thread);
		app.getProtocolClient().getMessageThread(thread.getId(), 0, listener);
	}

	public final TimestampedConversation scheduleTimeout() {
		return this.threadData;
	}

	public final void sendMessage(String text) {
		this.sending = true;
		MessageThread thread = this.threadData;
		// Id 0 marks a conversation not yet on the server, so the message goes to the player at
		// index 1 and SendMessageCallback records the new thread id; this needs at least two
		// players.
		if (thread.getId() == 0) {
			ArrayList<PlayerProperties> players = thread.getPlayers();
			PlayerProperties opponent = players.get(1);
			ValueListener listener = new SendMessageCallback(this, thread);
			app.getProtocolClient().postMessageToPlayer(opponent.getId(), text, listener);
		} else {
			ValueListener listener = new SendFailureCallback(this);
			app.getProtocolClient().postMessageToThread(thread.getId(), text, listener);
		}
	}

	final void addMessage(ChatMessage message) {
		if (this.isLoaded()) {
			this.threadData.addMessage(message);
			// Only messages from other players raise the unread count, e.g. 2 becomes 3; the local
			// player's own messages leave it unchanged.
			if (message.getPid() != app.getPlayer().getId()) {
				int unread = this.threadData.getUnread();
				this.threadData.setUnread(unread + 1);
			}
			this.notifyChanged();
		}
	}

	final void markMessageRead(ChatMessage message) {
		if (this.isLoaded()) {
			// Only a message the cursor finds, so that it is not at the end, is flagged with
			// setDeleted(true) and the model invalidated.
			BaseCursor cursor = Cursors.ofList(this.threadData.getMessages()).seek(message);
			if (!cursor.atEnd()) {
				((ChatMessage) cursor.current()).setDeleted(true);
				this.invalidate();
			}
		}
	}

	public final void cancelTimeout() {
		PopupHost host = app.getPopupHost();
		for (MessageElement msg : (List<MessageElement>) host.getMessages(this.threadData.getId())) {
			host.removeMessage(msg);
		}

		// The change event is posted only when the count was above zero, so repeated calls stay
		// quiet.
		if (this.threadData.getUnread() > 0) {
			this.threadData.setUnread(0);
			EventBus.getDefault().post(new ThreadChangedEvent(this));
		}
	}

	public final void deleteMessage(ChatMessage message) {
		long messageId = message.getId();
		// Only asks the server to remove it, with no reply listener; the local message list is not
		// touched.
		app.getProtocolClient().removeMessage(messageId, null);
	}

	public final boolean isSending() {
		return this.sending;
	}

	// Moves messages stored for the thread into the conversation.
	final void addPendingMessages(long threadId) {
		List messages = app.getPopupHost().getMessages(threadId);
		// Listeners are notified only if at least one message was copied.
		if (!messages.isEmpty()) {
			for (MessageElement element : (List<MessageElement>) messages) {
				this.threadData.addMessage(element.getMessage());
			}
			this.notifyChanged();
		}
	}

	final void enableEvents() {
		this.setEventsEnabled(true);
	}

	final void trackMessageSent() {
		app.getTracker().a("Communications", "PMSent", (String)null, Long.valueOf(1L));
	}

	final void finishSending() {
		this.sending = false;
		EventBus.getDefault().post(new SessionHolder(this));
	}
}
