/*
 * A tutorial step: unless the tutorial fragment is inactive, it runs the fragment's call
 * bet-action animation.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class SecondRoundCallStep implements Runnable {
    private DeskTutorialFragment table;

    SecondRoundCallStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.animateBetActionAccess(table, BetAction.CALL);
        }
    }
}
