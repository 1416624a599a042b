/*
 * Message-bus listener that only marks the table as needing a refresh, and returns false every
 * time.
 */
package com.lannetia.pokerist.game;

import unnamed.MessageBusListener;

final class SetFlagCallback implements MessageBusListener {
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
