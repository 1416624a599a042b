/*
 * After a login completes, drops the cached VIP prices and redraws the VIP status from the
 * player's current data. It then requests fresh prices through the fragment.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.MessageBusListener;

final class LoginCompletedListener implements MessageBusListener
{
	private VipFragment		fragment;
	
	LoginCompletedListener(VipFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean handle(Object[] msg)
	{
		fragment.vipInfo = null;
		fragment.view.showVipStatus(fragment.app, fragment.user.isVip()
			, fragment.user.getVipExpires());
		fragment.requestVip(fragment.view);
		return false;
	}
}
