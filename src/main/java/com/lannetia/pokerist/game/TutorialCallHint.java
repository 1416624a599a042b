/*
 * Tutorial step that, while the fragment is not inactive, reports a CALL stake with the fixed
 * arguments 0, 70, 110 and 70, and then enables TutorialNext.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class TutorialCallHint implements Runnable {
    private DeskTutorialFragment table;

    TutorialCallHint(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CALL, 0, 70l, 110l, 70l);
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
        }
    }
}
