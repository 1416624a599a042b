/*
 * Reply handler that shows an error dialog with the server's message when a request fails and does
 * nothing on success.
 */
package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.Response;
import unnamed.ValueListener;

final class PurchaseErrorCallback implements ValueListener
{
	private VipFragment	fragment;
	
	PurchaseErrorCallback(VipFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void accept(Response response)
	{
		if (!response.isOk)
			BaseDialog.show(fragment.getActivity()
					, fragment.getString(R.string.Error), response.serverMessage);
	}
}
