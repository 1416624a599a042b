/*
 * Hides the profile's progress overlay when the avatar-upload-finished message arrives; it uses
 * the fragment's views, so it must be unregistered before those are cleared.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.MessageBusListener;

final class HideUpdatingListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    HideUpdatingListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        fragment.views.getProgress().setVisibility(View.GONE);
        return false;
    }
}
