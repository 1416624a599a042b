/*
 * Tutorial step that animates the FOLD bet action on the fragment and skips it while the fragment
 * is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class FoldActionStep implements Runnable {
    private DeskTutorialFragment table;

    FoldActionStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.animateBetActionAccess(table, BetAction.FOLD);
        }
    }
}
