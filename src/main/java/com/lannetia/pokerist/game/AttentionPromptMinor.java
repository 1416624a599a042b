/*
 * Tutorial step that calls onPlayerTurnAccess with START_ATTENTION and the fixed values 2 and 30,
 * skipped entirely while the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionPromptMinor implements Runnable {
    private DeskTutorialFragment table;

    AttentionPromptMinor(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 2, 30);
        }
    }
}
