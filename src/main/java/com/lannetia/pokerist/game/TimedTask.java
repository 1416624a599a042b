package com.lannetia.pokerist.game;

import unnamed.UiTask;
import unnamed.UiTaskQueue;

abstract class TimedTask extends UiTask {

    protected final void postAfter(long l) {
        table.handler.postDelayed(new TaskRunnable(this), l);
    }

    private DeskTutorialFragment table;

    public TimedTask(DeskTutorialFragment deskfragment, UiTaskQueue uitaskqueue) {
        super(uitaskqueue);
        table = deskfragment;
    }
}
