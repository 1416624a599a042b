/*
 * When run, sets the text and makes the view visible at once, with no animation.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.widget.TextView;

final class TextShowRunnable implements Runnable {

	private TextView textView;
	private CharSequence text;

	TextShowRunnable(final ActionTimerBubble caller, final TextView textView, final CharSequence text) {
		this.textView = textView;
		this.text = text;
	}

	@Override
	public final void run() {
		textView.setText(text);
		textView.setVisibility(View.VISIBLE);
	}
}
