/*
 * Clears the fragment's shown actions when it runs, unless the fragment reports it is inactive.
 */
package com.lannetia.pokerist.game;

final class RefreshActionStep implements Runnable {
    private DeskTutorialFragment table;

    RefreshActionStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            table.clearActions();
        }
    }
}
