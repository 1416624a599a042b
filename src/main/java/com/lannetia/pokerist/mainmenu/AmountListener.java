/*
 * Forwards each chip-amount change from the message bus to the profile fragment, reading the new
 * amount as a Long from the third argument slot.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.MessageBusListener;

final class AmountListener implements MessageBusListener {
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
