/*
 * A tutorial step: unless the tutorial fragment is inactive, it plays a call through onStakeAccess
 * with the arguments 0, 20, 90 and 40.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class SecondRoundCallSmallStep implements Runnable {
    private DeskTutorialFragment table;

    SecondRoundCallSmallStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CALL, 0, 20l, 90l, 40l);
        }
    }
}
