/*
 * Gift store fragment that routes dialog cancellation to its parent tab's title-click handler,
 * which posts a TitleClickedEvent.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.GiftStoreFragmentBase;
import unnamed.PlayerProperties;
import unnamed.TableSettings;

final class PrimaryTabFragment extends GiftStoreFragmentBase
{
	private PrimaryTab	parentTab;
	
	PrimaryTabFragment(PrimaryTab parentTab, PlayerProperties source
			, TableSettings settings)
	{
		super(source, null);
		this.parentTab = parentTab;
	}
	
	@Override
	protected final void cancelDialog()
	{
		parentTab.onTitleClicked();
	}
}
