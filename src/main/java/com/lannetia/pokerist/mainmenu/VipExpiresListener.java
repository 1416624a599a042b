/*
 * Redraws the VIP status when the player's expiry is set. It reads the new expiry as an Integer
 * from the third slot of the message.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.MessageBusListener;

final class VipExpiresListener implements MessageBusListener
{
	private VipFragment	fragment;
	
	VipExpiresListener(VipFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final boolean handle(Object[] msg)
	{
		fragment.view.showVipStatus(fragment.app, fragment.user.isVip()
				, (Integer)msg[2]);
		return false;
	}
}
