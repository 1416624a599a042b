/*
 * Click handler that passes the activity it holds to AvatarBoundsSelectorActivity.takePhoto,
 * ignoring which view was clicked.
 */
package com.lannetia.pokerist.image;

import android.view.View;

final class AvatarBoundsFifthClickListener implements View.OnClickListener {
    private AvatarBoundsSelectorActivity activity;

    AvatarBoundsFifthClickListener(AvatarBoundsSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AvatarBoundsSelectorActivity.takePhoto(activity);
    }
}
