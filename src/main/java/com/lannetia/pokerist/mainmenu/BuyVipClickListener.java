/*
 * Confirms a coin purchase of VIP status. It closes the dialog, disables the card's second button
 * and labels it as buying, then requests VIP group info and sends the reply to VipRefreshCallback.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.DialogInterface;

import com.lannetia.pokeristPitaya.R;

final class BuyVipClickListener implements DialogInterface.OnClickListener
{
	private VipFragment		fragment;
	private	VipPurchaseCard	view;
	
	BuyVipClickListener(VipFragment fragment, VipPurchaseCard view)
	{
		this.fragment = fragment;
		this.view = view;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		view.getButtonTwo().setEnabled(false);
		view.getButtonTwo().setText(R.string.Buying_VIP_status);
		fragment.app.getProtocolClient().getVipGroupInfo(new VipRefreshCallback(fragment, view));
	}
}
