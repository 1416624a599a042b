/*
 * Applies a fetched thread to the local conversation: on success its messages and unread count
 * replace the local ones, players stay as they are, and listeners are notified; on failure the
 * server message is reported.
 */
package unnamed;

final class ThreadInfoCallback implements ValueListener {
	private ChatThread chatThread;
	private MessageThread threadInfo;

	ThreadInfoCallback(ChatThread chatThread, MessageThread threadInfo) {
		this.chatThread = chatThread;
		this.threadInfo = threadInfo;
	}

	@Override
	public final void accept(Response response) {
		if (response.isOk) {
			MessageThreadParser resp = (MessageThreadParser) response.body;
			MessageThread thread = resp.getThread();
			this.threadInfo.setMessages(thread.getMessages());
			this.threadInfo.setUnread(thread.getUnread());
			this.chatThread.notifyChanged();
		} else {
			this.chatThread.updateFailed(response.serverMessage);
		}
	}
}
