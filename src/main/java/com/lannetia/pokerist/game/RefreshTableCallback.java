package com.lannetia.pokerist.game;

import unnamed.ResponseListener2;

final class RefreshTableCallback implements ResponseListener2 {
    private GameDeskFragment table;

    RefreshTableCallback(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final boolean handle(Object[] params) {
        table.player.copyTo(table.application.getPlayer(), null);
        table.connectToDesk();
        return false;
    }
}
