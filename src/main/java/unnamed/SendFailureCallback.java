/*
 * Handles the reply to posting into an existing thread: success records the send and refreshes the
 * chat, failure reports the server message, and either way sending ends.
 */
package unnamed;

final class SendFailureCallback implements ValueListener {
	private ChatThread chatThread;

	SendFailureCallback(ChatThread chatThread) {
		this.chatThread = chatThread;
	}

	@Override
	public final void accept(Response response) {
		if (response.isOk) {
			this.chatThread.trackMessageSent();
			this.chatThread.update();
		} else {
			this.chatThread.updateFailed(response.serverMessage);
		}
		this.chatThread.finishSending();
	}
}
