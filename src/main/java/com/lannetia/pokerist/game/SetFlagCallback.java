package com.lannetia.pokerist.game;

import unnamed.ResponseListener2;

final class SetFlagCallback implements ResponseListener2 {
    private GameDeskFragment table;

    SetFlagCallback(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final boolean handle(Object[] params) {
        table.markNeedsRefresh();
        return false;
    }
}
