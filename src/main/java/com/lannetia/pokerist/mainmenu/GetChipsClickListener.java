/*
 * Closes the not-enough-chips dialog and asks the host fragment to show its get-chips screen.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.DialogInterface;

final class GetChipsClickListener implements DialogInterface.OnClickListener
{
	private VipFragment	fragment;
	
	GetChipsClickListener(VipFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		fragment.host.showGetChips();
	}
}
