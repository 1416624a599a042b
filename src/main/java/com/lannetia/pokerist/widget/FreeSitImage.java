/*
 * Frame layout with one full-size child view whose background cross-fades between two drawables
 * taken from styled attributes. hide and show toggle that child's visibility with flip animations,
 * except for the first change, which happens without animation. showFirstFace and showSecondFace
 * choose which drawable shows, animating over 300 ms only while this layout is visible. Delayed
 * hiding and restore parameters are handed to a ViewFader.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.lannetia.pokerist.StyleableAttrs;
import com.lannetia.pokerist.game.DelayedVisibility;
import com.lannetia.pokerist.game.ViewFader;
import com.lannetia.pokeristPitaya.R;

import unnamed.CrossfadeDrawable;

public class FreeSitImage extends FrameLayout implements DelayedVisibility {

    private final Animation hideAnimation;
    private final Animation showAnimation;
    /**
     * Makes the first hide or show call, whichever comes first, switch without animation.
     */
    private boolean firstRun = true;
    private final ViewFader helper;
    /**
     * Face currently shown, 0 or 1. Because it starts at 0, showFirstFace does nothing until
     * showSecondFace has run.
     */
    private int state = 0;

    public FreeSitImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setup background
        final View view = new View(context);
        view.setContentDescription(context.getString(R.string.HINT_FREEPLACE_AREA));

        // The layout editor skips the styled attributes and uses the stub resource.
        if (isInEditMode()) {
            view.setBackgroundResource(R.drawable.stub);
        } else {
            TypedArray faceAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.freeSitImage);
            // Indices 0 and 1 follow the attribute order in StyleableAttrs.freeSitImage; the array
            // is recycled as soon as both drawables are read.
            Drawable face0 = faceAttrs.getDrawable(0);
            Drawable face1 = faceAttrs.getDrawable(1);
            faceAttrs.recycle();
            view.setBackgroundDrawable(new CrossfadeDrawable(face0, face1));
        }
        // addViewInLayout adds the child without requesting a layout from the constructor. The
        // child always sits at index 0, which every getChildAt(0) here relies on.
        addViewInLayout(view, 0, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.flip_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.flip_out);
        helper = new ViewFader(this);
    }

    public final void hide() {
        final View view = getChildAt(0);
        // Acts only on a real change, so repeated calls do not restart the animation.
        if (view.getVisibility() == VISIBLE) {
            view.setVisibility(INVISIBLE);
            if (!firstRun) {
                view.startAnimation(hideAnimation);
            } else {
                firstRun = false;
            }
        }
    }

    public final void show() {
        final View view = getChildAt(0);
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
            if (!firstRun) {
                view.startAnimation(showAnimation);
            } else {
                firstRun = false;
            }
        }
    }

    public final void showFirstFace() {
        if (state != 0) {
            state = 0;
            View view = getChildAt(0);
            CrossfadeDrawable crossfadeDrawable = (CrossfadeDrawable) view.getBackground();
            // Checks this layout's visibility, not the child's; when hidden, a duration of 0
            // switches the face with no running animation.
            if (getVisibility() == VISIBLE) {
                crossfadeDrawable.startTransition(1, 0.f, 0, 1.f, 300);
            } else {
                crossfadeDrawable.startTransition(1, 0.f, 0, 1.f, 0);
            }
        }
    }

    public final void showSecondFace() {
        if (state != 1) {
            state = 1;
            View view = getChildAt(0);
            CrossfadeDrawable crossfadeDrawable = (CrossfadeDrawable) view.getBackground();
            if (getVisibility() == VISIBLE) {
                // Same as showFirstFace with the face indices swapped.
                crossfadeDrawable.startTransition(0, 0.f, 1, 1.f, 300);
            } else {
                crossfadeDrawable.startTransition(0, 0.f, 1, 1.f, 0);
            }
        }
    }

    @Override
    public final void hideAfter(long showMS) {
        // Delegated to the ViewFader created for this layout.
        helper.hideAfter(showMS);
    }

    @Override
    public final void setRestoreParams(ViewGroup.LayoutParams params) {
        helper.setRestoreParams(params);
    }

}
