/*
 * On every dismissal of the dialog, calls BaseGameActivity.clearProgressDialog with the stored
 * activity and null as the second argument.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	private BaseGameActivity activity;

	DialogDismissListener(BaseGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		BaseGameActivity.clearProgressDialog(activity, null);
	}
}
