/*
 * A ScrollView whose first child must be a LinearLayout holding LinkedExpandingButtons, each
 * followed by its linked view. On inflation it wires each button to a shared
 * ScrollViewExpandListener and attaches its linked view. When a button expands or collapses, the
 * views below slide by the linked view's height, and a ScrollAnimator scrolls so the change stays
 * in view.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExpandableScrollView extends ScrollView {
    LinearLayout contentLayout;
    ScrollAnimator scroller;
    private final ExpandListener listener = new ScrollViewExpandListener(this);

    public ExpandableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Slides the visible views below the button's linked view by the linked view's height.
    void animateViewsBelow(LinkedExpandingButton btn, int height) {
        // The button is searched among direct children only; if it is nested deeper, viewIndex
        // stays -1 and nothing is animated.
        int len = this.contentLayout.getChildCount();
        int viewIndex = -1;

        for(int i = 0; i < len; ++i) {
            if (this.contentLayout.getChildAt(i) == btn) {
                viewIndex = i;
                break;
            }
        }

        if (viewIndex != -1) {
            LinearLayout layout = this.contentLayout;
            int count = layout.getChildCount();

            // skip the button itself and its linked view
            for(int i = viewIndex + 2; i < count; ++i) {
                View child = layout.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    float fromY;
                    float toY;
                    // The flag already holds the new state. On expand the linked view is laid out
                    // visible, so the views below start drawn height pixels higher and slide down
                    // into place, for example from -120 to 0. On collapse they slide up from 0 to
                    // -height while the linked view still takes space, before
                    // HideAnimationListener removes it.
                    if (btn.isExpanded()) {
                        fromY = (float)(-height);
                        toY = 0.0F;
                    } else {
                        toY = (float)(-height);
                        fromY = 0.0F;
                    }

                    TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F,
                                                                          Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY);
                    animation.setDuration(btn.getDuration());
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setAnimationListener(new ClearAnimationListener(child));
                    child.startAnimation(animation);
                }
            }
        }
    }

    // Scrolls down so that the expanded linked view becomes visible.
    void scrollToExpanded(LinkedExpandingButton btn, int height) {
        // Worked case: visible height 800, scrollY 0, button bottom 700 and height 200 give an
        // overflow of 100, so the view scrolls from 0 to 100 and the linked view's bottom edge
        // lines up with the visible bottom.
        int visibleHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int scrollY = this.getScrollY();
        int overflow = btn.getBottom() + height - scrollY - visibleHeight;
        if (overflow > 0) {
            this.scroller.startScroll(scrollY, overflow + scrollY, btn.getDuration());
        }
    }

    // Scrolls up when the collapsed content no longer fills the space below the current position.
    void scrollAfterCollapse(LinkedExpandingButton btn, int height) {
        int contentHeight = this.contentLayout.getMeasuredHeight();
        int visibleHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int scrollY = this.getScrollY();
        // remaining is the content left below the visible area. Worked case: content 2000, visible
        // 800, scrollY 1100 and height 300 give a remaining of 100, so the view scrolls to 1100 +
        // 100 - 300 = 900. Content no taller than the viewport never scrolls.
        int remaining = contentHeight - scrollY - visibleHeight;
        if (contentHeight > visibleHeight && remaining < height) {
            this.scroller.startScroll(scrollY, remaining - height + scrollY, btn.getDuration());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast throws if the first child is not a LinearLayout.
        this.contentLayout = (LinearLayout)this.getChildAt(0);
        this.scroller = new ScrollAnimator(this, new LinearInterpolator());
        // Scroll positions are set frame by frame through scrollTo by the ScrollAnimator.
        this.setSmoothScrollingEnabled(false);
        this.initButtons(this.contentLayout);
    }

    private void initButtons(LinearLayout layout) {
        int len = layout.getChildCount();

        for(int i = 0; i < len; ++i) {
            View child = layout.getChildAt(i);
            if (child instanceof LinkedExpandingButton) {
                LinkedExpandingButton btn = (LinkedExpandingButton)child;
                btn.setExpandListener(this.listener);
                // attachLinkedView must run before any click, because the click and show/hide
                // paths read linkedView without a null check.
                btn.attachLinkedView(layout);
            }
        }

    }
}
