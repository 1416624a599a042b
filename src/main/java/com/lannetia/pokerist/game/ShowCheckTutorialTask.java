package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

/**
 * Shows the check tutorial option on the specified table.
 */
final class ShowCheckTutorialTask implements Runnable {

    /**
     * Table to show the tutorial on.
     */
    private DeskTutorialFragment table;

    /**
     * Initializes the task with the table.
     * @param table Table to use.
     */
    ShowCheckTutorialTask(DeskTutorialFragment table) {
        this.table = table;
    }

    @Override
    public final void run() {
        // Skips all work if the tutorial fragment is no longer active when the task runs.
        if (table.isInactive()) {
            return;
        }

        DeskTutorialFragment.onStakeAccess(table, BetAction.CHECK, 2, 20L, 180L, 20L);
        table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
    }
}
