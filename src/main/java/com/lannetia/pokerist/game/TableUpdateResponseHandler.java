/*
 * Handles a server reply by re-enabling auto exchange and hiding progress in every case, then
 * calls returnBuyIn only when the reply is OK.
 */
package com.lannetia.pokerist.game;

import unnamed.Response;
import unnamed.ValueListener;

final class TableUpdateResponseHandler implements ValueListener {
    private GameDeskFragment table;

    TableUpdateResponseHandler(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void accept(Response response) {
        table.canAutoExchange = true;
        table.hideProgress();
        if (response.isOk) {
            table.returnBuyIn();
        }
    }
}
