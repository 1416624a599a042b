/*
 * Shows a button's radio group as an animated overlay inside an anchor container found by id in
 * the button's root view. The first show adds the group there with wrap-content size, placed just
 * below the button by margins. Later shows only replay the grow animation and make the group
 * visible. Dismiss plays the shrink animation and hides the group with GONE.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.lannetia.pokeristPitaya.R;

/**
 * Dropdown presenter that uses a simple Android animation. 
 */
final class AnimatedDropDownPresenter implements DropDownPresenter {
    private final int anchorId;
    private Animation showAnimation;
    private Animation hideAnimation;

    AnimatedDropDownPresenter(Context context, int anchorId) {
        this.anchorId = anchorId;
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.grow_from_topleft_to_bottomright);
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.shrink_from_bottomright_to_topleft);
    }

    @Override
    public final void show(DropDownButton owner) {
        RadioGroup group = owner.group;
        if (group.getParent() == null) {
            ViewGroup container = (ViewGroup) owner.getRootView().findViewById(this.anchorId);
            ViewGroup.MarginLayoutParams params;
            // Top-left gravity makes a frame layout measure the margins from its top-left corner.
            if (container instanceof FrameLayout) {
              params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.LEFT;
            } else {
              params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            
            int[] xy = new int[2];
            owner.getLocationInWindow(xy);
            // For a button at window point (120, 300) that is 48 pixels tall, the margins become
            // 120 and 348.
            params.leftMargin = xy[0];
            params.topMargin = xy[1] + owner.getHeight();
            container.addView(group, params);
        }
        else if (group.getVisibility() == View.VISIBLE) {
            return;
        }
        group.startAnimation(this.showAnimation);
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public final void dismiss(DropDownButton owner) {
        RadioGroup group = owner.group;
        group.startAnimation(this.hideAnimation);
        group.setVisibility(View.GONE);
    }
}
