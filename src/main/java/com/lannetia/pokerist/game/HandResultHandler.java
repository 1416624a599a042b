package com.lannetia.pokerist.game;

import unnamed.PlayerInfo;
import unnamed.PlayerInfoResponse;
import unnamed.Response;
import unnamed.ValueListener;

final class HandResultHandler implements ValueListener {
    private GameDeskFragment table;

    HandResultHandler(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void accept(Response response) {
        table.hideBlocker();
        if (response.isOk) {
            PlayerInfoResponse playerInfoResponse = (PlayerInfoResponse) response.body;
            PlayerInfo playerInfo = playerInfoResponse.getPlayerInfo();
            table.player.setStack(playerInfo.getPlace());
            table.application.getTable().addPlayer(playerInfo, table.application.getUserId());
        }
        table.refreshSeats();
    }
}
