package com.lannetia.pokerist.game;

import unnamed.BetAction;

/**
 * Shows the start attention action on the table.
 */
final class StartAttentionRepeatTask implements Runnable {

    /**
     * Table to show the action on.
     */
    private DeskTutorialFragment table;

    /**
     * Initializes the task with table to show actions on.
     * @param table Table to use.
     */
    StartAttentionRepeatTask(DeskTutorialFragment table) {
        this.table = table;
    }

    @Override
    public final void run() {
        if (table.isInactive()) {
            return;
        }

        // Makes the same call as StartAttentionHintTask, after the same inactive check.
        DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 2, 30);
    }
}
