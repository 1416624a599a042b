/*
 * Confirmation dialog that makes the owner leave its seat once the user confirms.
 */
package com.lannetia.pokerist.game;

import android.content.Context;

final class PrimaryDelayTask extends ConfirmDialog {

	private GameDeskFragment owner;

	PrimaryDelayTask(final GameDeskFragment owner, final Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onConfirmed() {
		owner.leaveSeat();
	}
}
