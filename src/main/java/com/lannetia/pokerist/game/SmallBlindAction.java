/*
 * Tutorial step that reports a SMALL_BLIND stake through onStakeAccess with the fixed arguments 2,
 * 10, 170 and 10, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class SmallBlindAction implements Runnable {
    private DeskTutorialFragment table;

    SmallBlindAction(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.SMALL_BLIND, 2, 10l, 170l, 10l);
        }
    }
}
