/*
 * Message-bus handler for the friends store's CHANGED event: it switches the invite dialog to its
 * list page and refills both lists from the collection friends.scheduleTimeout returns.
 */
package com.lannetia.pokerist.game;

import unnamed.MessageBusListener;

final class InviteRefreshListener
    implements MessageBusListener {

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
