/*
 * Tutorial step that starts the START_ATTENTION prompt through onPlayerTurnAccess with values 6
 * and 30, doing nothing once the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionPromptBrief implements Runnable {
    private DeskTutorialFragment table;

    AttentionPromptBrief(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 6, 30);
        }
    }
}
