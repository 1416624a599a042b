/*
 * Gesture listener for the chat list whose only action is to dismiss the owning ChatDialog on a
 * single tap.
 */
package com.lannetia.pokerist.game;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DismissGestureListener implements GestureDetector.OnGestureListener {

	private ChatDialog owner;

	DismissGestureListener(ChatDialog owner) {
		this.owner = owner;
	}

	public final boolean    onSingleTapUp(MotionEvent event) {
		owner.dismiss();
		// Returning false, like every other callback here, leaves each gesture unconsumed.
		return false;
	}

	public final void	    onShowPress(MotionEvent event) {}

	public final boolean	onScroll(MotionEvent motionevent,
			MotionEvent motionevent1, float f, float f1) {
		return false;
	}

	public final void onLongPress(MotionEvent motionevent) {}

	public final boolean	onFling(MotionEvent motionevent,
	        MotionEvent motionevent1, float f, float f1) {
		return false;
	}

	public final boolean onDown(MotionEvent motionevent) {
		return false;
	}
}
