/*
 * Tutorial step that starts the START_ATTENTION prompt with values 0 and 30 through
 * onPlayerTurnAccess, but only when the fragment is not inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionPromptNoDelay implements Runnable {
    private DeskTutorialFragment table;

    AttentionPromptNoDelay(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 0, 30);
        }
    }
}
