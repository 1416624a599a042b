package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

/**
 * Shows the start attention action and updates the bet buttons.
 */
final class ShowAttentionTutorialTask implements Runnable {

    /**
     * Table to show tutorial on.
     */
    private DeskTutorialFragment table;

    /**
     * Initializes the task with the table.
     * @param table Table to show the tutorial on.
     */
    ShowAttentionTutorialTask(DeskTutorialFragment table) {
        this.table = table;
    }

    @Override
    public final void run() {
        // Skips all work if the tutorial fragment is no longer active when the task runs.
        if (table.isInactive()) {
            return;
        }

        DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 6, 120);
        table.updateBetButtons(true, null, 40L, 100L, null);
        // Next is enabled only after the turn and bet buttons have been updated.
        table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
    }
}
