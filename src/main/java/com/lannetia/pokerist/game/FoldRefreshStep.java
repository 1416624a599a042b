/*
 * Tutorial step that, unless the fragment is inactive, reports a FOLD stake with null first and
 * last amounts and 320 between them, clears the shown actions, and then restarts the
 * START_ATTENTION prompt with 0 and 30.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class FoldRefreshStep implements Runnable {
    private DeskTutorialFragment table;

    FoldRefreshStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.FOLD, 6, null, 320l, null);
            // Actions are cleared before the prompt starts, so the new prompt begins on an empty
            // action display.
            table.clearActions();
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 0, 30);
        }
    }
}
