/*
 * Calls registerListener on the tutorial fragment and then resets the game activity's screen, but
 * only when the fragment returns a game activity.
 */
package com.lannetia.pokerist.game;

import android.view.View;

import com.lannetia.pokerist.BaseGameActivity;

final class ResetClickListener implements View.OnClickListener {
    private DeskTutorialFragment table;

    ResetClickListener(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        table.registerListener();
        BaseGameActivity activity = table.getGameActivity();
        // When getGameActivity returns null, the reset is skipped; registerListener has already
        // run either way.
        if (activity != null) {
            activity.getScreen().reset();
        }
    }
}
