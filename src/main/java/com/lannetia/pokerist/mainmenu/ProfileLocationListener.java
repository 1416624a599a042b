/*
 * Handles both city and country changes with one rule: if the player has no country yet, the new
 * value is taken as the country, otherwise as the city. Example: country FR and value Lyon give
 * setLocation(FR, Lyon).
 */
package com.lannetia.pokerist.mainmenu;

import android.text.TextUtils;

import unnamed.MessageBusListener;

final class ProfileLocationListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    ProfileLocationListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        final String otherProperty = (String)extra[2];
        if(TextUtils.isEmpty(fragment.profile.getCountry())) {
            fragment.setLocation(otherProperty, fragment.profile.getCity());
        } else {
            fragment.setLocation(fragment.profile.getCountry(), otherProperty);
        }
        return false;
    }
}
