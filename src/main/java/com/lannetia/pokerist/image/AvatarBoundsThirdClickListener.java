/*
 * Click handler that hands the stored activity to AvatarBoundsSelectorActivity.rotateImage
 * whenever its view is clicked.
 */
package com.lannetia.pokerist.image;

import android.view.View;

final class AvatarBoundsThirdClickListener implements View.OnClickListener {
    private AvatarBoundsSelectorActivity activity;

    AvatarBoundsThirdClickListener(AvatarBoundsSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AvatarBoundsSelectorActivity.rotateImage(activity);
    }
}
