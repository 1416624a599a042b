package com.lannetia.pokerist.game;

import unnamed.Predicate;
import unnamed.Seat;

/**
 * Returns a value indicating whether the player with the provided seat is the local player.
 */
final class TableCardFilter implements Predicate {

    /**
     * Table to find local player on.
     */
    private DeskTutorialFragment table;

    /**
     * Initializes the filter.
     * @param table Table to use as the seat owner.
     */
    TableCardFilter(DeskTutorialFragment table) {
        this.table = table;
    }

    @Override
    public final boolean test(Object val) {
        // Any value other than a Seat throws ClassCastException; null passes the cast and goes to
        // isLocalPlayer.
        Seat seat = (Seat)val;
        return table.isLocalPlayer(seat);
    }
}
