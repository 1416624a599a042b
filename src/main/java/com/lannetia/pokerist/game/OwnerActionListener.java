/*
 * Click listener that asks the owning desk fragment to confirm leaving.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class OwnerActionListener implements View.OnClickListener {

	private GameDeskFragment owner;

	OwnerActionListener (final GameDeskFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		owner.confirmLeave();
	}
}
