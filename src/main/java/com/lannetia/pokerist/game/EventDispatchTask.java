/*
 * Runnable that passes one transaction to the table's events panel.
 */
package com.lannetia.pokerist.game;

import unnamed.TransactionElement;

final class EventDispatchTask implements Runnable {
    private GameDeskFragment table;
    private TransactionElement transaction;

    EventDispatchTask(GameDeskFragment table, TransactionElement transaction) {
        this.table = table;
        this.transaction = transaction;
    }

    @Override
    public final void run() {
        // Checked when the task runs, not when it is posted: an inactive table or an absent panel
        // drops the transaction.
        if (!table.isInactive() && table.eventsPanel != null) {
            table.eventsPanel.accept(transaction);
        }
    }
}
