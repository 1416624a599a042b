/*
 * Feeds each touch on the chat list to the dialog's GestureDetector.
 */
package com.lannetia.pokerist.game;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {

	private ChatDialog owner;

	GestureTouchListener(ChatDialog owner) {
		this.owner = owner;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		owner.gestureDetector.onTouchEvent(motionevent);
		// Returns false so the list still gets the touch and can scroll.
		return false;
	}
}
