/*
 * Tutorial step that, unless the fragment is inactive, starts the START_ATTENTION prompt, sets the
 * bet buttons with false and the amounts 80, 140 and 40, and then enables TutorialNext so the
 * tutorial can be moved on.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class AttentionRaiseStep implements Runnable {
    private DeskTutorialFragment table;

    AttentionRaiseStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 6, 120);
            table.updateBetButtons(false, null, 80l, 140l, 40l);
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
        }
    }
}
