/*
 * Deferred retry that calls exchangeOrBuyIn on the owner unless the owner is inactive.
 */
package com.lannetia.pokerist.game;

final class RetryRunnable implements Runnable  {

	private GameDeskFragment owner;

	RetryRunnable(final GameDeskFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.isInactive()) return;
		owner.exchangeOrBuyIn();
	}
}
