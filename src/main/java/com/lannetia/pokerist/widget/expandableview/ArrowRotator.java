/*
 * Turns the arrow drawable of an ExpandableTextView step by step while a ValueTween runs. start
 * records the tween's start value and posts this runnable to the view. Each run applies only the
 * change since the previous frame through rotateBy, then reposts itself while the tween is still
 * active.
 */
package com.lannetia.pokerist.widget.expandableview;

import unnamed.ValueTween;

final class ArrowRotator implements Runnable {
    private final ExpandableTextView view;
    private ValueTween animator;
    private float lastValue;

    public ArrowRotator(ExpandableTextView view) {
        this.view = view;
    }

    public final void start(ValueTween anim) {
        // Without an arrow drawable nothing is posted, so the tween is never given a start time
        // here.
        if (this.view.arrowDrawable != null) {
            this.animator = anim;
            this.lastValue = anim.getStartValue();
            anim.setStartTime(System.currentTimeMillis());
            this.view.post(this);
        }

    }

    @Override
    public final void run() {
        this.animator.setStopTime(System.currentTimeMillis());
        float val = this.animator.getCurrentValue();
        // Rotation is applied as a delta because rotateBy accumulates onto the matrix; for
        // example, values 0, 30 and 55 give turns of 30 and then 25.
        float diff = val - this.lastValue;
        this.lastValue = val;
        this.view.arrowDrawable.rotateBy(diff);
        this.view.invalidate();
        if (this.animator.isActive()) {
            this.view.post(this);
        }

    }
}
