/*
 * Handles the VIP price reply. It clears the fragment's in-flight flag, then either caches the
 * prices and shows them on the card, or puts the card into its error state and shows a dialog with
 * the server message.
 */
package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.Response;
import unnamed.ValueListener;
import unnamed.VipInfoHandler;

final class VipPurchaseCallback implements ValueListener
{
	private VipFragment		fragment;
	private VipPurchaseCard	view;
	
	VipPurchaseCallback(VipFragment fragment, VipPurchaseCard ui)
	{
		this.fragment = fragment;
		view = ui;
	}
	
	@Override
	public final void accept(Response response)
	{
		fragment.purchasing = false;
		if (response.isOk)
        {
            fragment.vipInfo = (VipInfoHandler)response.body;
			view.showPrices(fragment.app, fragment.vipInfo);
		}
		else
		{
			view.showError();
			BaseDialog.show(fragment.getActivity(), fragment.getString(R.string.Error)
					, response.serverMessage);
		}
	}
}
