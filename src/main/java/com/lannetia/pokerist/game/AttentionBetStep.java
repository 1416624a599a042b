/*
 * Tutorial step that, while the fragment is not inactive, starts the START_ATTENTION prompt and
 * then refreshes the bet buttons with fixed amounts 20 and 140.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionBetStep implements Runnable {
    private DeskTutorialFragment table;

    AttentionBetStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        // If the fragment reports it is inactive, both calls are skipped, so a late post does
        // nothing.
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 6, 120);
            table.updateBetButtons(true, null, 20l, 140l, null);
        }
    }
}
