/*
 * An ExpandableTextView that shows or hides a separate linked view, found by a resource id from
 * its attributes. Its ButtonClickListener is stored as the parent class's post-toggle listener, so
 * each accepted click first flips the state and then runs showLinkedView or hideLinkedView and
 * notifies the ExpandListener. attachLinkedView has to be called, as ExpandableScrollView does,
 * before the button is clicked or set expanded. The caller's own click listener is kept apart and
 * called last.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.lannetia.pokerist.StyleableAttrs;

import java.security.InvalidParameterException;

public class LinkedExpandingButton extends ExpandableTextView {
    View linkedView;
    ExpandListener expandListener;
    private final Animation collapseAnimation;
    private final Animation expandAnimation;
    private final int linkedViewId;
    View.OnClickListener clickListener2;

    public LinkedExpandingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.LINKED_EXPANDING_BUTTON);
        // Styled attribute index 0 holds the linked view id, and 0 means it is missing, so
        // construction fails.
        this.linkedViewId = a.getResourceId(0, 0);
        a.recycle();
        if (this.linkedViewId == 0) {
            throw new InvalidParameterException("linkedViewID must be valid");
        } else {
            // The expand slide moves the linked view from one full own height above its place down
            // to its place; the collapse slide below does the reverse, from 0 to -1 height.
            TranslateAnimation aTween = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                                                               Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            aTween.setDuration(this.getDuration());
            aTween.setInterpolator(new LinearInterpolator());
            this.expandAnimation = aTween;
            aTween = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                                            Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
            aTween.setDuration(this.getDuration());
            aTween.setInterpolator(new LinearInterpolator());
            this.collapseAnimation = aTween;
            this.collapseAnimation.setAnimationListener(new HideAnimationListener(this));
            // The parent class's override only stores this listener; the real click handler stays
            // ExpandClickListener, which calls it after toggling.
            super.setOnClickListener(new ButtonClickListener(this));
        }
    }

    public final void attachLinkedView(ViewGroup parent) {
        View view = parent.findViewById(this.linkedViewId);
        if (view == null) {
            throw new RuntimeException("Can not find Linked View");
        } else {
            // The visibility is set from the current expanded state so that the layout matches the
            // arrow from the start.
            view.setVisibility(this.isExpanded()? View.VISIBLE: View.GONE);
            this.linkedView = view;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener2 = listener;
    }

    public final void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    @Override
    public final void setExpanded(boolean isExpanded) {
        // These paths run without animation and never notify the ExpandListener, so views below
        // and the scroll position are not animated here.
        super.setExpanded(isExpanded);
        if (isExpanded) {
            this.showLinkedView(false);
        } else {
            this.hideLinkedView(false);
        }

    }

    final void showLinkedView(boolean isAnimated) {
        View v = this.linkedView;
        v.setVisibility(View.VISIBLE);
        if (isAnimated) {
            v.startAnimation(this.expandAnimation);
        }

        // The parent is measured with its current exact width and an unbounded height, so the
        // linked view's measured size, read next by ButtonClickListener, already includes its
        // content. Calling this requires the linked view's parent to be a View.
        View p = (View)v.getParent();
        int _width = p.getWidth();
        int _specW = View.MeasureSpec.makeMeasureSpec(_width, MeasureSpec.EXACTLY);
        int _specH = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        p.measure(_specW, _specH);
    }

    final void hideLinkedView(boolean isAnimated) {
        View v = this.linkedView;
        if (isAnimated) {
            // With animation, the view goes GONE only when HideAnimationListener runs at the end
            // of the slide.
            v.startAnimation(this.collapseAnimation);
        } else {
            v.setVisibility(View.GONE);
        }

    }
}
