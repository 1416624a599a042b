/*
 * Message-bus listener that runs table.player.copyTo with the application's player and then
 * reconnects to the desk; it returns false every time.
 */
package com.lannetia.pokerist.game;

import unnamed.MessageBusListener;

final class RefreshTableCallback implements MessageBusListener {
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
