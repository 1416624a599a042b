/*
 * Runnable that finishes the given timed task when run, which ends its delay.
 */
package com.lannetia.pokerist.game;

final class TaskRunnable implements Runnable {


    public void run() {
        task.finish();
    }

    private TimedTask task;

    TaskRunnable(TimedTask timedtask) {
        task = timedtask;
    }
}
