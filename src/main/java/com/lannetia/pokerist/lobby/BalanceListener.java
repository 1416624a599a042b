/*
 * Refreshes the stake tick only while the lobby is active and its stake spinner holds a
 * StakeValuesAdapter.
 */
package com.lannetia.pokerist.lobby;

import unnamed.MessageBusListener;

// Moves the stakes to the player's new balance
final class BalanceListener implements MessageBusListener {
    private final Lobby lobby;

    BalanceListener(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final boolean handle(Object[] values) {
        if (this.lobby.isActive() && this.lobby.stakeSpinner.getAdapter() instanceof StakeValuesAdapter) {
            this.lobby.updateStakeTick();
        }
        // Returns false for every message, whether or not the tick was refreshed.
        return false;
    }
}
