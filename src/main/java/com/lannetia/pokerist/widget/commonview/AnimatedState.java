/*
 * Base for timed states: start runs once, then update runs repeatedly until isRunning is false,
 * while touches go to a no-op handler.
 */
package com.lannetia.pokerist.widget.commonview;

public abstract class AnimatedState extends ViewState {

    AnimatedState() {
        super(new NoOpTouchHandler());
    }

    public abstract void start(CommonView view, long startTime);
    public abstract void update(CommonView view, long now);
    public abstract boolean isRunning();
}
