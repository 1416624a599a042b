package com.lannetia.pokerist.game;

import unnamed.ResponseListener2;

final class RefreshTableCallback implements ResponseListener2 {
    private GameDeskFragment table;

    RefreshTableCallback(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final boolean handle(Object[] params) {
        table.player.refresh(table.application.getTable(), table.application.getUserId());
        table.connectToDesk();
        return false;
    }
}
