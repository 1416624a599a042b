/*
 * Ends a chip flight started by ActionTimerBubble.flyBubble: hides the flying view through
 * hideBubble, then runs the end action if one was given.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.view.animation.Animation;

final class TransitionEndListener implements Animation.AnimationListener {

	private ActionTimerBubble	owner;
	private View				view;
	private Runnable            endAction;

	TransitionEndListener(ActionTimerBubble owner, View view, Runnable endAction) {
		this.owner = owner;
		this.view = view;
		this.endAction = endAction;
	}

	public final void onAnimationStart(Animation animation) {}
	public final void onAnimationRepeat(Animation arg0) {}

	public final void onAnimationEnd(Animation animation) {
		owner.hideBubble(view);
		if (endAction != null) {
			endAction.run();
		}
	}
}
