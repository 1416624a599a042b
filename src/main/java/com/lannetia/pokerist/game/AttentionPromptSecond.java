/*
 * Tutorial step that starts the START_ATTENTION prompt with values 2 and 30 through
 * onPlayerTurnAccess, doing nothing if the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionPromptSecond implements Runnable {
    private DeskTutorialFragment table;

    AttentionPromptSecond(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 2, 30);
        }
    }
}
