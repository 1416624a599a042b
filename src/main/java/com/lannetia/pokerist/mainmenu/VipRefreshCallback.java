/*
 * Handles the reply to the VIP group request sent from the coin purchase dialog. A failure is
 * reported in an error dialog. Either way it then redraws the card's coin section from the cached
 * gold cost and expiration, using 0 for both when no prices are cached.
 */
package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.Response;
import unnamed.ValueListener;

final class VipRefreshCallback implements ValueListener
{
	private VipFragment			fragment;
	private VipPurchaseCard		view;
	
	VipRefreshCallback(VipFragment	fragment, VipPurchaseCard view)
	{
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void accept(Response response)
	{
		if (!response.isOk)
			BaseDialog.show(fragment.getActivity()
					, fragment.getString(R.string.Error), response.serverMessage);
		
		long	cost = fragment.vipInfo != null ? fragment.vipInfo.getGoldCost() : 0;
		int	expires = (fragment.vipInfo) != null ? (fragment.vipInfo).getGoldExpiration() : 0;
		
		view.showCoins(fragment.app, cost, expires);
	}
}
