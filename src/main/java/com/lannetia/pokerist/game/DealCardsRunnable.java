/*
 * Deferred step that joins the owner's assigned seat with the given card indices; it is skipped if
 * the owner is inactive when it runs.
 */
package com.lannetia.pokerist.game;

final class DealCardsRunnable implements Runnable {

	private GameDeskFragment owner;
	private int[] cardIndices;

	DealCardsRunnable(final GameDeskFragment owner, final int[] cardIndices) {
		this.owner = owner;
		this.cardIndices = cardIndices;
	}

	@Override
	public final void run() {
		if (!owner.isInactive()) owner.joinAssignedSeat(cardIndices);
	}
}
