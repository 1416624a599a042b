/*
 * Handles a player-info reply by refreshing the player's in-game amount and the application's
 * player data, then moves on to exchangeOrBuyIn.
 */
package com.lannetia.pokerist.game;

import unnamed.PlayerInfo;
import unnamed.ProfileParser;
import unnamed.Response;
import unnamed.ValueListener;

final class HandResultHandler implements ValueListener {
    private GameDeskFragment table;

    HandResultHandler(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void accept(Response response) {
        table.hideProgress();
        if (response.isOk) {
            // On success the body is a ProfileParser, and its player supplies the in-game amount.
            ProfileParser playerInfoResponse = (ProfileParser) response.body;
            PlayerInfo playerInfo = playerInfoResponse.getPlayer();
            table.player.setRealAmount(playerInfo.getIngame());
            table.application.getPlayer().copyTo(playerInfo, table.application.getMessageSource());
        }
        // Runs whether or not the reply was OK, so the exchange or buy-in step follows even when
        // the refresh failed.
        table.exchangeOrBuyIn();
    }
}
