/*
 * Tutorial step that, unless the fragment is inactive, reports a RAISE stake with the fixed
 * arguments 2, 40, 100 and 40, and then shows the dealt-cards raise message in the tutorial text.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class RaiseDealtText implements Runnable {
    private DeskTutorialFragment table;

    RaiseDealtText(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.RAISE, 2, 40l, 100l, 40l);
            table.tutorialText.setText(R.string.The_cards_have_been_dealt__Smith_has_raised_once_again_);
        }
    }
}
