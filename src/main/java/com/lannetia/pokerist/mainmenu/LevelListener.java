/*
 * Writes a new player level, read as an Integer from the third argument slot, into the profile's
 * level text field as a decimal string.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.MessageBusListener;

final class LevelListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    LevelListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        final Integer level = (Integer)extra[2];
        fragment.views.getStat5().setText(level.toString());
        return false;
    }
}
