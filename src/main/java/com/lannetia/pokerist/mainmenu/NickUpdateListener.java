/*
 * Passes a nickname change, read as a String from the third argument slot, to the fragment so both
 * name views show it.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.MessageBusListener;

final class NickUpdateListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    NickUpdateListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        final String nick = (String)extra[2];
        fragment.setNameViews(nick);
        return false;
    }
}
