/*
 * Positive-button handler for the not-enough-coins dialog. It dispatches a dismiss-dialog event
 * with the wildcard target and then sends the host to the store screen.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.DialogInterface;

import unnamed.DialogEvent;
import unnamed.MessageBus;

final class ChipsDialogCancelListener implements DialogInterface.OnClickListener
{
	private VipFragment	fragment;
	
	ChipsDialogCancelListener(VipFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		fragment.app.dispatchEvent(DialogEvent.DISMISS_DIALOG, MessageBus.WILDCARD);
		fragment.host.showStore();
	}
}
