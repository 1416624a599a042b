/*
 * Click listener that treats a tap as the back action of the thumbnails game activity by calling
 * its onBackPressed.
 */
package com.lannetia.pokerist.game;

import android.view.View;

import com.lannetia.pokerist.ThumbnailsGameActivity;

final class ChatButtonClickListener implements View.OnClickListener {


    public void onClick(View view) {
        activity.onBackPressed();
    }

    private ThumbnailsGameActivity activity;

    ChatButtonClickListener(DeskFragment deskfragment, ThumbnailsGameActivity thumbnailsgameactivity) {
        activity = thumbnailsgameactivity;
    }
}
