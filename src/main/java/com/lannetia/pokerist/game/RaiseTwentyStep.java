/*
 * Tutorial step that reports a RAISE stake through onStakeAccess with the fixed arguments 2, 20,
 * 80 and 20, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class RaiseTwentyStep implements Runnable {
    private DeskTutorialFragment table;

    RaiseTwentyStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.RAISE, 2, 20l, 80l, 20l);
        }
    }
}
