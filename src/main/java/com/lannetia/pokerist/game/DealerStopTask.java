/*
 * Shows the fragment's bet panel each time it runs; there is no inactive check before the call.
 */
package com.lannetia.pokerist.game;

final class DealerStopTask implements Runnable {
    private DeskTutorialFragment table;

    DealerStopTask(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        table.betPanel.show();
    }
}
