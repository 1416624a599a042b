/*
 * Tutorial step that, unless the fragment is inactive, reports a CHECK stake with a null bet
 * amount and the values 2, 180 and 20, and then enables TutorialNext.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class TutorialCheckHint implements Runnable {
    private DeskTutorialFragment table;

    TutorialCheckHint(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.CHECK, 2, null, 180l, 20l);
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
        }
    }
}
