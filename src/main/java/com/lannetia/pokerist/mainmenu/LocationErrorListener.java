/*
 * Replaces the profile location label with the location-error title when the location tracker's
 * error message is posted; the event arguments are ignored.
 */
package com.lannetia.pokerist.mainmenu;

import com.lannetia.pokeristPitaya.R;

import unnamed.MessageBusListener;

final class LocationErrorListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    LocationErrorListener(PlayerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        fragment.views.getLabel().setText(R.string.share_location_error_title);
        return false;
    }
}
