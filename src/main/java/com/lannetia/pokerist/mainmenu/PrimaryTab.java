/*
 * Tab that builds a PrimaryTabFragment for the given player and posts a TitleClickedEvent on
 * EventBus when its title is clicked. The fragment reuses that same path to cancel its dialog.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;

import unnamed.BaseTab;
import de.greenrobot.event.EventBus;
import unnamed.PlayerProperties;

final class PrimaryTab extends BaseTab
{
	private final PlayerProperties	source;
	
	protected PrimaryTab(PlayerProperties	source)
	{
		this.source = source;
	}
	
	@Override
	protected final Fragment createFragment()
	{
		return new PrimaryTabFragment(this, source, null);
	}
	
	@Override
	protected final void onTitleClicked()
	{
		EventBus.getDefault().post(new TitleClickedEvent());
	}
}
