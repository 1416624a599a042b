/*
 * Drives a chip bubble and a countdown label inside an AbsoluteLayout. setCountdown shows or hides
 * both, and flyBubble animates a temporary chip view between two views' hit rectangles, handing it
 * to hideBubble and a callback through TransitionEndListener when the flight ends. showBubble
 * flies a chip into the resident bubble and keeps that flying view in animatingView, so that
 * moveBubbleTo can cancel it and send a chip from the bubble to a new target. copyStateFrom must
 * run before swapCountdown, because it fills nextCountdown and savedText, which swapCountdown then
 * hands to the fade runnables.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import unnamed.CardChipViews;
import unnamed.DimensUtil;
import unnamed.CoinFormat;

public final class ActionTimerBubble {

	/**
	 * Side of the square chip view in pixels, used both for its layout size and for centring the
	 * flight path.
	 */
	private static final int		bubbleSize	= DimensUtil.dpToPixels(16);
	final AbsoluteLayout	layout;
	private final View				bubble;
	private final DelayedVisibility	positioner;
	private TextView				countdownText;
	private TextView				nextCountdown;
	private CharSequence			savedText;
	/**
	 * Chip flying in from showBubble; null when nothing is in flight or after moveBubbleTo has
	 * cancelled it.
	 */
	View				animatingView;

	public ActionTimerBubble(AbsoluteLayout layout, int countdownTextId,
	        int bubbleId) {
		this.layout = layout;
		countdownText = (TextView)layout.findViewById(countdownTextId);
		countdownText.setVisibility(View.INVISIBLE);
		bubble = layout.findViewById(bubbleId);
		bubble.setBackgroundDrawable(CardChipViews.createChipDrawable(layout.getResources()));
		bubble.setVisibility(View.INVISIBLE);
		positioner = new ViewFader(bubble);
	}

	/**
	 * selfAnimation is the value drawn on the chip; zero flies nothing, returns null and never
	 * runs callback.
	 */
	public final View flyBubble(View source, View targetView, long selfAnimation, Runnable callback) {
		final View animationView;
		if (selfAnimation == 0) {
			animationView = null;
		} else {
			Context context = layout.getContext();
			Rect sourceRect = new Rect();
			Rect targetRect = new Rect();
			source.getHitRect(sourceRect);
			targetView.getHitRect(targetRect);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bubbleSize,
			        bubbleSize);
			animationView = new View(context);
			animationView.setBackgroundDrawable(CardChipViews.createChipDrawable(context
			        .getResources()));
			CardChipViews.setChipValue(animationView, selfAnimation);
			layout.addView(animationView, layoutParams);

			// Centres the chip in each rect: for a rect spanning 100 to 148 and a 16 px chip, x =
			// 100 + (48 - 16) / 2 = 116.
			int x = sourceRect.left +
                (sourceRect.right - sourceRect.left - bubbleSize) / 2;
			int y = sourceRect.top +
                (sourceRect.bottom - sourceRect.top - bubbleSize) / 2;
			int x2 = targetRect.left +
                (targetRect.right - targetRect.left - bubbleSize) / 2;
			int y2 = targetRect.top +
                (targetRect.bottom - targetRect.top - bubbleSize) / 2;
			int bubbleAnimDuration = 300;

			TranslateAnimation translateAnim = new TranslateAnimation(x, x2, y, y2);
			translateAnim.setDuration(bubbleAnimDuration);
			// The listener hides the flying view and then runs callback once the 300 ms flight
			// ends.
			translateAnim.setAnimationListener(new TransitionEndListener(this, animationView, callback));
			animationView.startAnimation(translateAnim);
		}
		return animationView;
	}

	public final void moveBubbleTo(View targetView, long animationDuration,
	        Runnable callback) {
		// A chip still flying in is replaced: a new flight starts from the resident bubble, and
		// the old one is cancelled without running its callback.
		if (animatingView != null) {
			flyBubble(bubble, targetView, animationDuration, callback);
			hideBubble(animatingView);
			animatingView = null;
		} else if (bubble.getVisibility() == View.VISIBLE) {
			flyBubble(bubble, targetView, animationDuration, callback);
		}
		// The resident bubble and label are hidden in every case, even when nothing flew.
		hide();
	}

	void hideBubble(View bubble) {
		Animation anim = bubble.getAnimation();
		if (anim != null) {
			// Dropping the listener before clearAnimation keeps a cancelled flight from reaching
			// TransitionEndListener, which would hide it again and run its callback.
			anim.setAnimationListener(null);
			bubble.clearAnimation();
		}
		bubble.setVisibility(View.INVISIBLE);
		// Posts a TableViewRemover for this view to run 500 ms later.
		layout.postDelayed(new TableViewRemover(this, bubble), 500);
	}

	public final void setCountdown(long millis) {
		// Zero or negative hides the chip and label and stops any animation on them; a positive
		// value sets the chip value and the formatted label.
		if (millis > 0) {
			CardChipViews.setChipValue(bubble, millis);
			bubble.setVisibility(View.VISIBLE);
			countdownText.setText(CoinFormat.formatMoney(millis));
			countdownText.setVisibility(View.VISIBLE);
		} else {
			bubble.clearAnimation();
			bubble.setVisibility(View.INVISIBLE);
			countdownText.clearAnimation();
			countdownText.setVisibility(View.INVISIBLE);
		}
	}

	public final void hide() {
		bubble.setVisibility(View.INVISIBLE);
		countdownText.setVisibility(View.INVISIBLE);
	}

	public final void showBubble(View go2, long show_delay, long hide_delay,
	        Runnable hide) {
		DelayedCallback callback = new DelayedCallback(this, hide_delay, hide);
		// show_delay becomes the chip value, so zero leaves animatingView null and nothing flies;
		// DelayedCallback gets hide_delay and hide.
		animatingView = flyBubble(go2, bubble, show_delay, callback);
	}

	public final void swapCountdown(long hideAfter) {
		positioner.hideAfter(hideAfter);
		TextView oldCountdown = countdownText;
		TextView newCountdown = nextCountdown;
		CharSequence text = savedText;
		// Takes over the view that copyStateFrom supplied, so from here on this instance's label
		// is the other instance's label.
		countdownText = nextCountdown;
		// If the old label is not visible, nothing is scheduled and the saved text is not passed
		// on.
		if (oldCountdown.getVisibility() == View.VISIBLE) {
			if (hideAfter <= 0) {
				oldCountdown.setVisibility(View.INVISIBLE);
				oldCountdown.post(new TextShowRunnable(this, newCountdown, text));
			} else {
				Animation anim = AnimationUtils.loadAnimation(oldCountdown
				        .getContext(), R.anim.fade_out_300);
				oldCountdown.startAnimation(anim);
				// The fade-out still plays after the view is set INVISIBLE; the new label is
				// started hideAfter ms later.
				oldCountdown.setVisibility(View.INVISIBLE);
				oldCountdown.postDelayed(new TextFadeInRunnable(this, newCountdown, oldCountdown, text), hideAfter);
			}
		}
	}

	public final View getBubble() {
		return bubble;
	}

	public final void copyStateFrom(ActionTimerBubble bubble2) {
		// Copies the other bubble's layout params to the positioner, adopts its label as the next
		// label and saves this label's current text for swapCountdown.
		positioner.setRestoreParams(bubble2.bubble.getLayoutParams());
		nextCountdown = bubble2.countdownText;
		savedText = countdownText.getText();
	}
}
