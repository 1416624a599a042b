package com.lannetia.pokerist.game;

import unnamed.ResponseListener2;

final class InviteRefreshListener
    implements ResponseListener2 {

    private InviteToGameDialog owner;

    InviteRefreshListener(
        final InviteToGameDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final boolean handle(final Object[] args) {
        owner.bindCloseButton();
        owner.setFriends(owner.friends.scheduleTimeout());
        return false;
    }
}
