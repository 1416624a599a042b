/*
 * Receives the server response to a nickname change made in the profile editor, holding the
 * application and the requested nickname until the reply comes.
 */
package com.lannetia.pokerist.mainmenu;

import android.widget.Toast;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import unnamed.Response;
import unnamed.ValueListener;

final class NicknameUpdateCallback implements ValueListener {
    private GameApplication application;
    private String newNickname;

    NicknameUpdateCallback(final GameApplication application, final String newNickname) {
        this.application = application;
        this.newNickname = newNickname;
    }

    @Override
    public void accept(Response response) {

        // On success the requested nick is stored on the player, and a long toast confirms it.
        if (response.isOk) {
            application.editPlayer().setNick(newNickname);
            Toast.makeText(
                    application,
                    application.getString(R.string.nickname_changed, newNickname),
                    Toast.LENGTH_LONG).show();
        } else {
            // On failure the nick already held by the player is written back unchanged.
            application.editPlayer().setNick(application.getPlayer().getNick());
        }
    }
}
