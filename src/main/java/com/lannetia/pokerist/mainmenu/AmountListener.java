package com.lannetia.pokerist.mainmenu;

import unnamed.ResponseListener2;

final class AmountListener implements ResponseListener2 {
    private PlayerProfileFragment fragment;

    AmountListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        fragment.updateChips(((Long)extra[2]).longValue());
        return false;
    }
}
