/*
 * Tutorial step that pushes one amount, fixed at construction, to both the desk amount text and
 * the desk chip, unless the fragment is inactive.
 */
package com.lannetia.pokerist.game;

final class DelayedDispatchTask implements Runnable {
    private DeskTutorialFragment table;
    /**
     * Set only by the constructor, and passed unchanged to updateDeskAmountText and
     * updateDeskChip.
     */
    private long delay;

    DelayedDispatchTask(DeskTutorialFragment tutorialFragment, long start) {
        table = tutorialFragment;
        delay = start;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            table.updateDeskAmountText(delay);
            table.updateDeskChip(delay);
        }
    }
}
