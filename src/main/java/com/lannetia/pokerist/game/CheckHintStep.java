/*
 * Tutorial step that reports a CHECK stake with a null bet amount and the fixed values 2, 100 and
 * 40, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class CheckHintStep implements Runnable {
    private DeskTutorialFragment table;

    CheckHintStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CHECK, 2, null, 100l, 40l);
        }
    }
}
