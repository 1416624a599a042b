/*
 * Drives an AnimatedState on the view's message queue: start stamps the start time and posts
 * itself, each run updates the animation with the current time and reposts and redraws while it
 * runs, and at the end it sets the target state on the view.
 */
package com.lannetia.pokerist.widget.commonview;

final class AnimationRunner implements Runnable {

    private CommonView view;

    private AnimatedState animation;
    private ViewState state;

    AnimationRunner(CommonView view) {
        this.view = view;
    }

    public final void start(ViewState state, AnimatedState animation) {
        this.state = state;
        this.animation = animation;

        long now = System.currentTimeMillis();
        this.animation.start(view, now);
        view.post(this);
    }

    @Override
    public final void run() {
        AnimatedState animation = this.animation;
        long now = System.currentTimeMillis();
        animation.update(view, now);

        if (animation.isRunning()) {
            view.post(this);
            view.invalidate();
        } else {
            view.setState(state);
        }
    }


}
