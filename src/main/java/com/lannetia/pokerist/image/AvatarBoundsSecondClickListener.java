/*
 * Click handler that hands the stored activity to AvatarBoundsSelectorActivity.pickFromGallery;
 * the clicked view plays no part.
 */
package com.lannetia.pokerist.image;

import android.view.View;

final class AvatarBoundsSecondClickListener implements View.OnClickListener {
    private AvatarBoundsSelectorActivity activity;

    AvatarBoundsSecondClickListener(AvatarBoundsSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AvatarBoundsSelectorActivity.pickFromGallery(activity);
    }
}
