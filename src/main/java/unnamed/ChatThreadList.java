/*
 * List of chat models kept in step with the thread list from the server: syncThreads first
 * destroys and drops chats the server no longer lists, then refreshes or adds the rest. Lookups
 * are linear scans by thread id.
 */
package unnamed;

import com.lannetia.pokerist.GameApplication;

import java.util.ArrayList;
import java.util.Iterator;

final class ChatThreadList extends ArrayList<ChatThread> {
	final ChatThread findById(long threadId) {
		for (ChatThread thread : this) {
			if (thread.scheduleTimeout().getId() == threadId) {
				return thread;
			}
		}
		return null;
	}

	final void closeAll() {
		for (ChatThread thread : this) {
			thread.destroy();
		}
		this.clear();
	}

	final void syncThreads(GameApplication app, ArrayList<MessageThread> threads) {
		Iterator<ChatThread> chatIter = this.iterator();
		while (chatIter.hasNext()) {
			ChatThread chat = chatIter.next();
			long threadId = chat.scheduleTimeout().getId();
			boolean found = false;
			for (MessageThread messageThread : threads) {
				if (messageThread.getId() == threadId) {
					found = true;
					break;
				}
			}
			if (!found) {
				chat.destroy();
				chatIter.remove();
			}
		}

		// Example: local ids 5 and 7 with server ids 7 and 9 leaves 5 destroyed, 7 refreshed in
		// place and 9 added as an unloaded chat; server entries with id 0 are skipped.
		for (MessageThread thr : threads) {
			long threadId = thr.getId();
			if (threadId != 0) {
				ChatThread chat = this.findById(threadId);
				if (chat != null) {
					TimestampedConversation threadInfo = chat.scheduleTimeout();
					threadInfo.setPlayers(thr.getPlayers());
					threadInfo.setMessages(thr.getMessages());
					threadInfo.setUnread(thr.getUnread());
				} else {
					this.add(ChatThread.create(app, new TimestampedConversation(thr)));
				}
			}
		}
	}
}
