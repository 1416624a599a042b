/*
 * Handles a click by casting the held activity to ThumbnailsGameActivity and asking its screen to
 * show the screens; any other activity type makes the cast throw.
 */
package com.lannetia.pokerist.lobby;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lannetia.pokerist.ThumbnailsGameActivity;

final class ScreensButtonClickListener implements View.OnClickListener {
    private final FragmentActivity activity;

    ScreensButtonClickListener(Lobby lobby, FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((ThumbnailsGameActivity) activity).getScreen().showScreens();
    }
}
