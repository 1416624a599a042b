/*
 * Tutorial step that calls onPlayerTurnAccess with START_ATTENTION and the fixed values 0 and 30,
 * doing nothing while the fragment is inactive.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class AttentionPromptZeroSecond implements Runnable {
    private DeskTutorialFragment table;

    AttentionPromptZeroSecond(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 0, 30);
        }
    }
}
