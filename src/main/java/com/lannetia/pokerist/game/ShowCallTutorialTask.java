package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

/**
 * Shows initial tutorial option for Call.
 */
final class ShowCallTutorialTask implements Runnable {

    /**
     * Table to show tutorial on.
     */
    private DeskTutorialFragment table;

    /**
     * Initializes the task for the table.
     * @param table Table to use.
     */
    ShowCallTutorialTask(DeskTutorialFragment table) {
        this.table = table;
    }

    @Override
    public final void run() {
        // Skips all work if the tutorial fragment is no longer active when the task runs.
        if (table.isInactive()) {
            return;
        }

        DeskTutorialFragment.onStakeAccess(table, BetAction.CALL, 6, 20L, 180L, 20L);
        DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 0, 120);
        // Runs after both updates, so it acts on the state they leave behind; Next is enabled
        // last.
        table.clearActions();
        table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
    }
}
