package com.lannetia.pokerist.mainmenu;

import unnamed.ResponseListener2;

final class StatusListener implements ResponseListener2 {
    private PlayerProfileFragment fragment;

    StatusListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        final String status = (String)extra[2];
        fragment.views.getNameInput().setText(status);
        return false;
    }
}
