/*
 * Tutorial step that calls onPlayerTurnAccess with START_ATTENTION and fixed values 2 and 30 when
 * the fragment is not inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionPromptSet implements Runnable {
    private DeskTutorialFragment table;

    AttentionPromptSet(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 2, 30);
        }
    }
}
