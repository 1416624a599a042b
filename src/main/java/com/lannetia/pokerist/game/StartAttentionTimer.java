/*
 * Unless the table is inactive, passes a START_ATTENTION action with fixed figures 2 and 30 to
 * onPlayerTurnAccess on the tutorial table.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class StartAttentionTimer implements Runnable {


    public void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 2, 30);
        }
    }

    private DeskTutorialFragment table;

    StartAttentionTimer(DeskTutorialFragment table) {
        this.table = table;
    }
}
