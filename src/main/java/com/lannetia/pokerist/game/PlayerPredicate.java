/*
 * Predicate that casts each object to Seat and asks the owner whether that seat belongs to the
 * local player.
 */
package com.lannetia.pokerist.game;

import unnamed.Predicate;
import unnamed.Seat;

final class PlayerPredicate implements Predicate {

	private GameDeskFragment owner;

	PlayerPredicate(final GameDeskFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean test(Object o) {
		return owner.isLocalPlayer((Seat) o);
	}
}
