/*
 * Tutorial step that reports a CALL stake through onStakeAccess with the fixed arguments 6, 10,
 * 320 and 30, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class CallBetStep implements Runnable {
    private DeskTutorialFragment table;

    CallBetStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CALL, 6, 10l, 320l, 30l);
        }
    }
}
