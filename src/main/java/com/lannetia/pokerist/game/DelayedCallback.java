/*
 * When run, clears the bubble's animatingView, starts its countdown with the stored delay, and
 * then runs the next task if one was given.
 */
package com.lannetia.pokerist.game;

final class DelayedCallback implements Runnable {

	private ActionTimerBubble table;
	private long delayMillis;
	private Runnable next;

	DelayedCallback(final ActionTimerBubble table, final long delayMillis, final Runnable next) {
		this.table = table;
		this.delayMillis = delayMillis;
		this.next = next;
	}

	@Override
	public final void run() {
		table.animatingView = null;
		table.setCountdown(delayMillis);
		if (next != null) next.run();
	}
}
