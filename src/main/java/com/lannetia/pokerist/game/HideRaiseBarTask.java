package com.lannetia.pokerist.game;

/**
 * Re-enables raise button touches after the raise bar was hidden.
 */
final class HideRaiseBarTask implements Runnable {

    private RaiseBarPanel panel;

    HideRaiseBarTask(RaiseBarPanel panel) {
        this.panel = panel;
    }

    /**
     * HideRaiseBarTask is posted by RaiseBarPanel.hide() with a 300 ms delay, which ends touch
     * blocking.
     */
    @Override
    public final void run() {
        panel.ignoreTouches = false;
    }
}
