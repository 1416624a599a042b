/*
 * Tutorial step that animates the CALL bet action on the fragment and skips the animation if the
 * fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class CallActionStep implements Runnable {
    private DeskTutorialFragment table;

    CallActionStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.animateBetActionAccess(table, BetAction.CALL);
        }
    }
}
