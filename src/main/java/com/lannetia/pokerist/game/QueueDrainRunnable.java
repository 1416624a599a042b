/*
 * Drain step for MessageQueueHandler: it dispatches the oldest queued message. Then it either
 * clears the scheduled flag when the queue is empty or posts itself again after 100 ms.
 */
package com.lannetia.pokerist.game;

import android.os.Message;

final class QueueDrainRunnable implements Runnable {

	private MessageQueueHandler handler;

	QueueDrainRunnable(final MessageQueueHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		final Message message = (Message) ((MessageQueueHandler) handler).queue.poll();
		handler.dispatchMessage(message);

		if (((MessageQueueHandler) handler).queue.isEmpty()) {
			handler.scheduled = false;
		} else {
			handler.postDelayed(((MessageQueueHandler) handler).drainTask, 100L);
		}
	}
}
