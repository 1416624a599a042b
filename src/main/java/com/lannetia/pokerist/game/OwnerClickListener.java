/*
 * Click listener that passes the clicked view to the owner's takeScreenshot.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {

	private GameDeskFragment owner;

	OwnerClickListener(final GameDeskFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.takeScreenshot(v);
	}
}
