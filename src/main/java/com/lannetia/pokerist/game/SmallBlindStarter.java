/*
 * Unless the table is inactive, passes a small-blind action with fixed figures 0, 10, 230 and 10
 * to onStakeAccess on the tutorial table.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class SmallBlindStarter implements Runnable {


    public void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.SMALL_BLIND, 0, 10L, 230L, 10L);
        }
    }

    private DeskTutorialFragment table;

    SmallBlindStarter(DeskTutorialFragment table) {
        this.table = table;
    }
}
