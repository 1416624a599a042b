/*
 * Animates the bet panel's progress from 20 up to about 70 over 2000 ms by reposting itself to the
 * fragment's handler after each step; it stops once more than two seconds have passed or once the
 * fragment is inactive.
 */
package com.lannetia.pokerist.game;

import android.os.SystemClock;

final class ProgressAnimationTask implements Runnable {
    private DeskTutorialFragment table;
    /**
     * Zero until the first run, which records the uptime and sets the amount to 20; later runs
     * measure elapsed time from this value.
     */
    private long startTime;

    ProgressAnimationTask(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            if (startTime == 0) {
                startTime = SystemClock.uptimeMillis();
                table.betPanel.setProgressForAmount(20l);
            } else {
                float time = SystemClock.uptimeMillis() - startTime;
                // Fraction of the 2000 ms span; for example, after 1000 ms the position is 0.5, so
                // the amount is 20 + 50 * 0.5 = 45.
                float position = time / 2000;
                float amount = 20.0f + (50.0f * position);
                // rounds to the nearest amount, NaN becomes 0
                table.betPanel.setProgressForAmount(amount == amount ? (long) Math.floor(0.5f + amount) : 0l);
                // The last update is made with position just over 1, so the final amount can be
                // slightly above 70 before the task stops reposting.
                if (position > 1) {
                    return;
                }
            }
            table.handler.post(this);
        }
    }
}
