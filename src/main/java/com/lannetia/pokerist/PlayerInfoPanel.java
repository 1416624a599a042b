package com.lannetia.pokerist;

import android.view.View;

import com.lannetia.pokeristPitaya.R;

import unnamed.AvatarNameHolder;
import unnamed.PlayerInfoBinder;
import unnamed.PlayerProperties;

/**
 * The lobby's panel of the player: avatar, nick, chips and gold, kept up to date.
 */
public final class PlayerInfoPanel {
    private final PlayerInfoBinder binder;

    public PlayerInfoPanel(View contentView, GameApplication application, PlayerProperties player) {
        // Binds the R.id.Profile view to this player now; later players come through setPlayer.
        binder = new PlayerInfoBinder(new AvatarNameHolder(contentView.findViewById(R.id.Profile)));
        binder.setPlayer(player);
    }

    public final void setPlayer(PlayerProperties player) {
        binder.setPlayer(player);
    }

    // Stops following the player's changes
    public final void unregister() {
        binder.setPlayer(null);
    }
}
