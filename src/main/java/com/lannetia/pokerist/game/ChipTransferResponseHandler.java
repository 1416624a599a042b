/*
 * Handles the server reply to a chip exchange, using the three balances captured when the handler
 * was created.
 */
package com.lannetia.pokerist.game;

import unnamed.Response;
import unnamed.ValueListener;

final class ChipTransferResponseHandler implements ValueListener {
    private GameDeskFragment table;
    private long chips;
    private long freeChips;
    private long gameChips;

    ChipTransferResponseHandler(GameDeskFragment table, long chips, long freeChips, long gameChips) {
        this.table = table;
        this.chips = chips;
        this.freeChips = freeChips;
        this.gameChips = gameChips;
    }

    @Override
    public final void accept(Response response) {
        // These flags and the progress indicator are reset before isOk is checked, so a failed
        // exchange also ends the exchange state.
        table.exchangeInProgress = false;
        table.canAutoExchange = true;
        table.hideProgress();
        if (response.isOk) {
            // The new real amount is chips + freeChips - gameChips, so 5000 + 200 - 1000 gives
            // 4200; that value is then written to the application's player too.
            table.player.setRealAmount(Long.valueOf(chips + freeChips - gameChips));
            table.application.editPlayer().setRealAmount(table.player.getIngame());
        }
    }
}
