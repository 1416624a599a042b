/*
 * Tab that builds a SecondaryTabFragment for the given player and posts a TitleClickedEvent on
 * EventBus when its title is clicked. That fragment cancels its dialog the same way.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;

import unnamed.BaseTab;
import de.greenrobot.event.EventBus;
import unnamed.PlayerProperties;

final class SecondaryTab extends BaseTab
{
	private final PlayerProperties	source;
	
	protected SecondaryTab(PlayerProperties source)
	{
		this.source = source;
	}
	
	@Override
	protected final Fragment createFragment()
	{
		return new SecondaryTabFragment(this, source);
	}
	
	@Override
	protected final void onTitleClicked()
	{
		EventBus.getDefault().post(new TitleClickedEvent());
	}
}
