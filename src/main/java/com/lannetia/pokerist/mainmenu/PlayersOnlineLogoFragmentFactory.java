/*
 * Tab whose content fragment is a new HandsHelpWebViewHolderFactory. A title click posts a
 * TitleClickedEvent on the default EventBus.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;

import unnamed.BaseTab;
import de.greenrobot.event.EventBus;

public final class PlayersOnlineLogoFragmentFactory extends BaseTab {
    @Override
    protected final Fragment createFragment() {
        return new HandsHelpWebViewHolderFactory();
    }

    @Override
    protected final void onTitleClicked() {
        EventBus.getDefault().post(new TitleClickedEvent());
    }
}
