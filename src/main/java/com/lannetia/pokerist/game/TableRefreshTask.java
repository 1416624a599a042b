/*
 * Runnable that makes the table leave with an alert.
 */
package com.lannetia.pokerist.game;

final class TableRefreshTask implements Runnable {
    private GameDeskFragment table;

    TableRefreshTask(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void run() {
        table.leaveWithAlert();
    }
}
