package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokeristPitaya.R;

import unnamed.AlertDialog;
import unnamed.Response;
import unnamed.ResponseCallback;
import unnamed.VipInfoHandler;

final class VipPurchaseCallback implements ResponseCallback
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
			view.showVipInfo(fragment.app, fragment.vipInfo);
		}
		else
		{
			view.showError();
			AlertDialog.showMessage(fragment.getActivity(), fragment.getString(R.string.Error)
					, response.serverMessage);
		}
	}
}
