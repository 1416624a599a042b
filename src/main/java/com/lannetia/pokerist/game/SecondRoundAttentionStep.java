/*
 * A tutorial step: unless the tutorial fragment is inactive, it raises the player-turn attention
 * through the fragment's static access method with the arguments 0 and 30.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class SecondRoundAttentionStep implements Runnable {
    private DeskTutorialFragment table;

    SecondRoundAttentionStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 0, 30);
        }
    }
}
