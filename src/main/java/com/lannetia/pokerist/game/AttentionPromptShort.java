/*
 * Tutorial step that starts the START_ATTENTION prompt through onPlayerTurnAccess with values 2
 * and 30, skipped once the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionPromptShort implements Runnable {
    private DeskTutorialFragment table;

    AttentionPromptShort(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 2, 30);
        }
    }
}
