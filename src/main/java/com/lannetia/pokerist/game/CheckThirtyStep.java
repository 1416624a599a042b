/*
 * Tutorial step that reports a CHECK stake with a null bet amount and the fixed values 0, 30 and
 * 0, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class CheckThirtyStep implements Runnable {
    private DeskTutorialFragment table;

    CheckThirtyStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CHECK, 0, null, 30l, 0l);
        }
    }
}
