/*
 * Tutorial step that reports a FOLD stake with null first and last amounts and the values 2 and
 * 180, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class TutorialFoldAction implements Runnable {
    private DeskTutorialFragment table;

    TutorialFoldAction(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.FOLD, 2, null, 180l, null);
        }
    }
}
