/*
 * Copies a status change, read as a String from the third argument slot, into the profile's status
 * input field.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.MessageBusListener;

final class StatusListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    StatusListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        final String status = (String)extra[2];
        fragment.views.getStatusInput().setText(status);
        return false;
    }
}
