package com.lannetia.pokerist.game;

final class DelayedCallback implements Runnable {

	private RouterCallback table;
	private long delayMillis;
	private Runnable next;

	DelayedCallback(final RouterCallback table, final long delayMillis, final Runnable next) {
		this.table = table;
		this.delayMillis = delayMillis;
		this.next = next;
	}

	@Override
	public final void run() {
		table.pendingAction = null;
		table.setCountdown(delayMillis);
		if (next != null) next.run();
	}
}
