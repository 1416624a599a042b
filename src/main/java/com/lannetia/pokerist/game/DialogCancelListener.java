/*
 * Click listener that cancels the given hand-ranking dialog, attached to that dialog's cancel
 * button.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

	private HandRankingDialog dialog;

	DialogCancelListener(final HandRankingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
