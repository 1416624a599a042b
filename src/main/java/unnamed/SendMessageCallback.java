/*
 * Handles the reply to the first message of a new conversation by adopting the server's thread id
 * and unread count, then pulling in queued popup messages and refreshing.
 */
package unnamed;

import de.greenrobot.event.EventBus;

final class SendMessageCallback implements ValueListener {
	private ChatThread chatThread;
	private MessageThread threadInfo;

	SendMessageCallback(ChatThread chatThread, MessageThread threadInfo) {
		this.chatThread = chatThread;
		this.threadInfo = threadInfo;
	}

	@Override
	public final void accept(Response response) {
		if (response.isOk) {
			PostMessageParser threadUpdate = (PostMessageParser) response.body;
			// The id must be set before update(), since onUpdate fetches the thread by this id.
			this.threadInfo.setId(threadUpdate.getThreadId());
			this.threadInfo.setUnread(threadUpdate.getUnread());
			this.chatThread.enableEvents();
			this.chatThread.addPendingMessages(threadUpdate.getThreadId());
			EventBus.getDefault().post(new StateHolder(this.chatThread));
			this.chatThread.trackMessageSent();
			this.chatThread.update();
		} else {
			this.chatThread.updateFailed(response.serverMessage);
		}
		this.chatThread.finishSending();
	}
}
