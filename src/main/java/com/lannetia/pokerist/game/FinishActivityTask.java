package com.lannetia.pokerist.game;

/**
 * Closes the notification activity.
 */
final class FinishActivityTask implements Runnable {

    /**
     * The activity to close.
     */
    private ReturnFromNotification activity;

    /**
     * The activity is finished each time this task runs.
     */
    FinishActivityTask(ReturnFromNotification activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
