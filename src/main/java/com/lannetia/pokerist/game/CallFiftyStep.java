/*
 * Tutorial step that reports a CALL stake through onStakeAccess with the fixed arguments 0, 40, 50
 * and 40, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class CallFiftyStep implements Runnable {
    private DeskTutorialFragment table;

    CallFiftyStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CALL, 0, 40l, 50l, 40l);
        }
    }
}
