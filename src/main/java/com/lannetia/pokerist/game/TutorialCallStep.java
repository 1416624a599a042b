/*
 * Tutorial step that, unless the fragment is inactive, reports a CALL stake with the arguments 6,
 * 40, 140 and 40, clears the shown actions, and enables TutorialNext.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class TutorialCallStep implements Runnable {
    private DeskTutorialFragment table;

    TutorialCallStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CALL, 6, 40l, 140l, 40l);
            table.clearActions();
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
        }
    }
}
