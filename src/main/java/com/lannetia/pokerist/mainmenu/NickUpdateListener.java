package com.lannetia.pokerist.mainmenu;

import unnamed.ResponseListener2;

final class NickUpdateListener implements ResponseListener2 {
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
