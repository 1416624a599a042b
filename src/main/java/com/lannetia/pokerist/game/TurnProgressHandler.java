package com.lannetia.pokerist.game;

import android.os.Handler;
import android.os.Message;

/**
 * Handles messages that tell the progress bar to update the progress.
 */
final class TurnProgressHandler extends Handler {

    /**
     * The associated progress bar.
     */
    private TurnProgressBar bar;

    /**
     * Initializes the handler for the progress bar object.
     * @param bar Progress bar to handle messages for.
     */
    TurnProgressHandler(TurnProgressBar bar) {
        this.bar = bar;
    }

    /**
     * Advances the progress bar when message 1 arrives.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Other message codes are ignored; each message with code 1 advances the bar once.
        if (msg.what == 1) {
            TurnProgressBar.updateProgress(bar);
        }
    }
}
