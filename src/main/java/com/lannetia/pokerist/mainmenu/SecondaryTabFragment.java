/*
 * Property store fragment whose dialog cancellation goes to the parent tab's title-click handler.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.PlayerProperties;
import unnamed.PropertyStoreFragmentBase;

final class SecondaryTabFragment extends PropertyStoreFragmentBase
{
	private SecondaryTab	parentTab;
	
	SecondaryTabFragment(SecondaryTab parentTab, PlayerProperties source)
	{
		super(source);
		this.parentTab = parentTab;
	}
	
	@Override
	protected final void cancelDialog()
	{
		parentTab.onTitleClicked();
	}
}
