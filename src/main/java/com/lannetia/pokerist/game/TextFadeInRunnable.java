/*
 * When run, starts the fade_in_300 animation on the text view, loaded with the anchor view's
 * context, then sets the text and makes the view visible.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

final class TextFadeInRunnable implements Runnable {

	private TextView textView;
	private TextView anchorView;
	private CharSequence text;

	TextFadeInRunnable(final ActionTimerBubble caller, final TextView textView, final TextView anchorView,
			final CharSequence text) {
		this.textView = textView;
		this.anchorView = anchorView;
		this.text = text;
	}

	@Override
	public final void run() {
		// The animation is loaded again on each run, so every run gets its own instance.
		final Animation animation = AnimationUtils.loadAnimation(anchorView.getContext(),
				R.anim.fade_in_300);
		textView.startAnimation(animation);
		textView.setText(text);
		textView.setVisibility(View.VISIBLE);
	}
}
