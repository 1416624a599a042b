/*
 * Passes gold-amount changes from the message bus to the fragment's setCoins, unboxing the new
 * value from the third argument slot; a null there throws when unboxed.
 */
package com.lannetia.pokerist.mainmenu;

import unnamed.MessageBusListener;

final class GoldAmountListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    GoldAmountListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        final long goldAmount = (Long)extra[2];
        fragment.setCoins(goldAmount);
        return false;
    }
}
