package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;

import unnamed.ContentFragmentHost;
import unnamed.aoj;

public final class PlayersOnlineLogoFragmentFactory extends ContentFragmentHost {
    @Override
    protected final Fragment createContentFragment() {
        return new HandsHelpWebViewHolderFactory();
    }

    @Override
    protected final void onTitleClicked() {
        aoj.a().c(new TitleClickedEvent());
    }
}
