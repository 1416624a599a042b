/*
 * Tutorial step that reports a CHECK stake with a null bet amount and the fixed values 2, 80 and
 * 0, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class CheckEightyStep implements Runnable {
    private DeskTutorialFragment table;

    CheckEightyStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CHECK, 2, null, 80l, 0l);
        }
    }
}
