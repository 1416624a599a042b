/*
 * Tutorial step that reports a CALL stake through onStakeAccess with the fixed arguments 0, 20, 30
 * and 20, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class CallTwentyStep implements Runnable {
    private DeskTutorialFragment table;

    CallTwentyStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CALL, 0, 20l, 30l, 20l);
        }
    }
}
