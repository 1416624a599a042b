/*
 * A TextView that toggles an expanded flag on click and turns its right-hand compound drawable
 * between 0 and 90 degrees to match. The constructor reads the duration and initial state and
 * builds one tween per direction. Clicks go to ExpandClickListener, which drives ArrowRotator.
 * setOnClickListener is overridden so that a caller's listener is stored and called after the
 * toggle, instead of replacing the internal handler.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.lannetia.pokerist.StyleableAttrs;

import unnamed.ValueTween;

public class ExpandableTextView extends TextView {
    final ValueTween expandAnimator;
    final ValueTween collapseAnimator;
    final ArrowRotator arrowRotator;
    RotatingDrawable arrowDrawable;
    boolean expanded;
    private final long duration;
    OnClickListener clickListener;
    private final OnClickListener internalClickListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.internalClickListener = new ExpandClickListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.EXPANDABLE_TEXT_VIEW);
        // Styled attribute index 1 is the duration in milliseconds, default 500; index 0 is the
        // initial expanded state, default false.
        long duration = a.getInt(1, 500);
        boolean isExpanded = a.getBoolean(0, false);
        a.recycle();
        this.duration = duration;
        this.expandAnimator = new ValueTween(new LinearInterpolator(), 0.0F, 90.0F, this.duration);
        this.collapseAnimator = new ValueTween(new LinearInterpolator(), 90.0F, 0.0F, this.duration);
        this.expanded = isExpanded;
        this.arrowRotator = new ArrowRotator(this);
        // The call goes to the base class because this class's own override only stores the
        // listener.
        super.setOnClickListener(this.internalClickListener);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Drawable[] drawables = this.getCompoundDrawables();
        // Index 2 is the right-hand (end) compound drawable; only that slot is wrapped so it can
        // rotate.
        Drawable dr = drawables[2];
        if (dr != null) {
            dr = new RotatingDrawable(dr);
            this.arrowDrawable = (RotatingDrawable)dr;
            this.setCompoundDrawables(drawables[0], drawables[1], dr, drawables[3]);
            // The arrow is set to match the initial state, because the tweens only ever apply
            // deltas from 0 or 90.
            this.updateArrow(this.expanded);
        } else {
            this.arrowDrawable = null;
        }

    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setExpanded(boolean expanded) {
        // Pending rotation frames are dropped and both tweens are ended before the arrow is set
        // directly, so a running rotation does not keep adding deltas afterwards.
        this.removeCallbacks(this.arrowRotator);
        this.expandAnimator.endAtDuration();
        this.collapseAnimator.endAtDuration();
        if (this.expanded != expanded) {
            this.expanded = expanded;
            this.updateArrow(expanded);
        }

    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final long getDuration() {
        return this.duration;
    }

    private void updateArrow(boolean expanded) {
        RotatingDrawable d = this.arrowDrawable;
        if (d != null) {
            if (expanded) {
                // Absolute angles mirror the tween ranges: 90 when expanded, 0 when collapsed.
                d.setRotation(90.0F);
            } else {
                d.setRotation(0.0F);
            }
        }

    }
}
