/*
 * Lays out the chat balloons again and, when the player is seated, rotates the seats around the
 * player's index and refreshes every seat.
 */
package com.lannetia.pokerist.game;

final class TableUpdateRunnable implements Runnable {

	private GameDeskFragment owner;

	TableUpdateRunnable(final GameDeskFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.chatOverlay.layoutBalloons();
		if (owner.player.isSeated()) {
			owner.cardManager.rotateSeats(owner.player.getIndex(), false, true);
			owner.cardManager.refreshAllSeats();
		}
	}
}
