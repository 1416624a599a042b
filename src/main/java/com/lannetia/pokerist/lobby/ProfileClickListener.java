/*
 * Switches the activity's screen to the main menu, then posts a ProfileOpenEvent on the default
 * EventBus. It does nothing when the lobby fragment has no activity.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.mainmenu.ProfileOpenEvent;

import de.greenrobot.event.EventBus;

// Opens the player's profile in the main menu
final class ProfileClickListener implements View.OnClickListener {
    private final Lobby lobby;

    ProfileClickListener(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void onClick(View view) {
        final BaseGameActivity activity = (BaseGameActivity) this.lobby.getActivity();
        // getActivity returns null while the fragment is detached, so neither the screen change
        // nor the event happens.
        if (activity == null) {
            return;
        }
        activity.getScreen().showMainMenu();
        EventBus.getDefault().post(new ProfileOpenEvent());
    }
}
