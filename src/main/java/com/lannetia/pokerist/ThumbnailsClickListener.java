/*
 * Click handler that asks the activity's screen to show its screens; the menu argument is not
 * kept, and the activity must be a ThumbnailsGameActivity or the cast throws.
 */
package com.lannetia.pokerist;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ThumbnailsClickListener implements View.OnClickListener {

    private FragmentActivity activity;

    ThumbnailsClickListener(TournamentTypeMenu menu, FragmentActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((ThumbnailsGameActivity)activity).getScreen().showScreens();
    }
}
