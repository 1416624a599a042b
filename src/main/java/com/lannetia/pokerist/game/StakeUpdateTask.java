/*
 * Runnable that shows one amount on the desk, both as text and as a chip.
 */
package com.lannetia.pokerist.game;

final class StakeUpdateTask implements Runnable {
    private GameDeskFragment table;
    private long amount;

    StakeUpdateTask(GameDeskFragment table, long amount) {
        this.table = table;
        this.amount = amount;
    }

    @Override
    public final void run() {
        table.updateDeskAmountText(amount);
        table.updateDeskChip(amount);
    }
}
