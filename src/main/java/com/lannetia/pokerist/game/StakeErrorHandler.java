/*
 * Reacts to a failed stake request by refreshing the action state for the player and the acting
 * seat.
 */
package com.lannetia.pokerist.game;

import unnamed.Response;
import unnamed.ValueListener;

final class StakeErrorHandler implements ValueListener {
    private GameDeskFragment table;

    StakeErrorHandler(final GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void accept(final Response r) {
        if (!r.isOk) {
            boolean retry = false;
            String msg = r.serverMessage;
            // Only these two server messages, compared ignoring case, trigger the refresh; a null
            // message matches neither, and successful replies do nothing.
            if ("INVALID STAKE".equalsIgnoreCase(msg)
            ||  "Bad parameters".equalsIgnoreCase(msg)) {
                retry = true;
            }
            if (retry) {
                table.updateActionState(table.player, table.actingSeat);
            }
        }
    }
}
