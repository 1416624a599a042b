/*
 * Handler that delivers queued messages one at a time: enqueue adds a message and posts the drain
 * task only when none is already scheduled.
 */
package com.lannetia.pokerist.game;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;

public class MessageQueueHandler extends Handler {

	final LinkedList queue = new LinkedList();
	final Runnable drainTask = new QueueDrainRunnable(this);
	/**
	 * True while drainTask is pending; QueueDrainRunnable resets it once the queue is empty.
	 */
	boolean scheduled;

	public final void enqueue(final Message message) {
		queue.add(message);
		if (!scheduled) {
			scheduled = true;
			post(drainTask);
		}
	}
}
