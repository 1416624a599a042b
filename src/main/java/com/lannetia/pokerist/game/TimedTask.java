/*
 * Command base for tutorial steps that end after a delay: postAfter schedules finish() on the
 * table's handler after the given number of milliseconds.
 */
package com.lannetia.pokerist.game;

import unnamed.Command;
import unnamed.UiTaskQueue;

abstract class TimedTask extends Command {

    protected final void postAfter(long l) {
        table.handler.postDelayed(new TaskRunnable(this), l);
    }

    private DeskTutorialFragment table;

    public TimedTask(DeskTutorialFragment deskfragment, UiTaskQueue uitaskqueue) {
        super(uitaskqueue);
        table = deskfragment;
    }
}
