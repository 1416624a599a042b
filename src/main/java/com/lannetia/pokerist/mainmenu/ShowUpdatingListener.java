/*
 * Shows the profile's progress overlay when an avatar upload starts; the overlay stays until the
 * matching finished message hides it.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.MessageBusListener;

final class ShowUpdatingListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    ShowUpdatingListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        fragment.views.getProgress().setVisibility(View.VISIBLE);
        return false;
    }
}
