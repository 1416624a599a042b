/*
 * Tutorial step that, unless the fragment is inactive, reports a SMALL_BLIND stake, sets the bet
 * buttons with false and the amounts 50, 330 and 10, shows the raised-bet message, and enables
 * TutorialNext so the user can continue.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class SmallBlindRaiseText implements Runnable {
    private DeskTutorialFragment table;

    SmallBlindRaiseText(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.SMALL_BLIND, 2, 30l, 140l, 40l);
            table.updateBetButtons(false, null, 50l, 330l, 10l);
            table.tutorialText.setText(R.string.Smith_has_raised_the_bet_);
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
        }
    }
}
