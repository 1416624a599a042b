package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

/**
 * Shows check action and attention action at once.
 */
final class ShowCheckAttentionTask implements Runnable {

    /**
     * Table to show tutorial options on.
     */
    private DeskTutorialFragment table;

    /**
     * Initializes the task for the specified table.
     * @param table Table to use.
     */
    ShowCheckAttentionTask(DeskTutorialFragment table) {
        this.table = table;
    }

    @Override
    public final void run() {
        // Skips all work if the tutorial fragment is no longer active when the task runs.
        if (table.isInactive()) {
            return;
        }

        // Unlike ShowCheckTutorialTask, this passes null in place of the 20 amount.
        DeskTutorialFragment.onStakeAccess(table, BetAction.CHECK, 6, null, 180L, 20L);
        DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 0, 120);
        table.clearActions();
        table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
    }
}
