/*
 * Click handler that hides a ChatBalloon's text at once and plays its fade-out animation.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class HideOnClickListener implements View.OnClickListener {

	private ChatBalloon	owner;

	HideOnClickListener(ChatBalloon owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		TextView view2 = owner.textView;
		Animation anim2 = view2.getAnimation();
		// Acts only when no animation is set or it has not started; removing hideRunnable stops
		// the timed hide from firing later.
		if (anim2 == null || !anim2.hasStarted()) {
			view2.removeCallbacks(owner.hideRunnable);
			view2.setVisibility(View.GONE);
			view2.startAnimation(owner.fadeOutAnimation);
		}
	}

}
