/*
 * Keeps the player's message threads as a list of ChatThread wrappers, refreshed from the server
 * and changed locally. onUpdate asks the protocol client for the thread list with this store as
 * listener; accept merges the parsed threads into the list and notifies observers, or reports the
 * failure. The getters walk the same list, reaching each wrapped MessageThread through
 * scheduleTimeout. Local changes (a new conversation, a deleted thread) notify observers at once,
 * and close closes every thread before destroying the model.
 */
package unnamed;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdatableModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class ConversationStore extends UpdatableModel implements ValueListener {
    private final ChatThreadList chats = new ChatThreadList();

    public ConversationStore(GameApplication app) {
        super(app);
    }

    @Override
    protected final void onUpdate() {
        app.getProtocolClient().getMessageThreads(this);
    }

    @Override
    public final void accept(Response response) {
        if (response.isOk) {
            // On success the body is cast to MessageThreadsParser, so any other body type would
            // throw here.
            MessageThreadsParser parser = (MessageThreadsParser) response.body;
            chats.syncThreads(app, parser.getThreads());
            notifyChanged();
        } else {
            updateFailed(response.serverMessage);
        }
    }

    public final Collection<MessageThread> getThreads() {
        ArrayList<MessageThread> threads = new ArrayList<MessageThread>(chats.size());
        for (ChatThread chat : chats) {
            threads.add(chat.scheduleTimeout());
        }
        return threads;
    }

    /**
     * Matches by identity first and falls back to the id, so a thread object that is not the one
     * held in a chat can still find it.
     */
    public final ChatThread getChatThread(MessageThread thread) {
        for (ChatThread chat : chats) {
            if (chat.scheduleTimeout() == thread) {
                return chat;
            }
        }
        return chats.findById(thread.getId());
    }

    // a message that arrives for a thread goes into it, if the thread is loaded
    final void addMessage(ChatMessage message) {
        ChatThread chat = chats.findById(message.getTid());
        if (chat != null) {
            chat.addMessage(message);
        }
    }

    public final Collection<DeskInfo> getParticipants() {
        LinkedHashSet<DeskInfo> participants = new LinkedHashSet<DeskInfo>();
        PlayerProperties me = app.getPlayer();
        for (ChatThread chat : chats) {
            for (Object player : chat.scheduleTimeout().getPlayers()) {
                // The current player is skipped by equals, and the set keeps first-seen order
                // while dropping players equal to one already added from another thread.
                if (!player.equals(me)) {
                    participants.add((DeskInfo) player);
                }
            }
        }
        return participants;
    }

    public final void createConversation(DeskInfo desk) {
        // A new conversation gets id 0 and goes to the top of the list; deleteThread uses that id
        // 0 to skip the server call.
        TimestampedConversation thread = new TimestampedConversation(0L, 0, app.getPlayer(), desk);
        chats.add(0, ChatThread.createWithFlag(app, thread));
        notifyChanged();
    }

    public final void deleteThread(MessageThread thread) {
        ChatThread chat = getChatThread(thread);
        if (chat != null) {
            chats.remove(chat);
            chat.destroy();
        }
        // Only threads with a server id are removed remotely, and no listener is passed for the
        // answer.
        if (thread.getId() != 0) {
            app.getProtocolClient().removeMessageThread(thread.getId(), null);
        }
        notifyChanged();
    }

    public final void close() {
        chats.closeAll();
        destroy();
    }
}
