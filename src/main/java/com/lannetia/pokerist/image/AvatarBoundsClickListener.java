/*
 * Click handler that forwards every click to AvatarBoundsSelectorActivity.saveSelection for the
 * activity it was built with; the clicked view is ignored.
 */
package com.lannetia.pokerist.image;

import android.view.View;

final class AvatarBoundsClickListener implements View.OnClickListener {
    private AvatarBoundsSelectorActivity activity;

    AvatarBoundsClickListener(AvatarBoundsSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AvatarBoundsSelectorActivity.saveSelection(activity);
    }
}
