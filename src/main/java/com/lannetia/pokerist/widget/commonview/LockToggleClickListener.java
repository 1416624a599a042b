/*
 * Each click swaps the owner's touch delegate between a ScaledCornerTouchHandler and a TapGesture,
 * then refreshes the clicked view, which must be an ImageView, to match.
 */
package com.lannetia.pokerist.widget.commonview;

import android.view.View;
import android.widget.ImageView;

final class LockToggleClickListener implements View.OnClickListener {

    private LockToggleState owner;

    LockToggleClickListener(LockToggleState owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.getDelegate() instanceof ScaledCornerTouchHandler) {
            owner.setDelegate(new TapGesture());
        } else {
            owner.setDelegate(new ScaledCornerTouchHandler());
        }
        owner.updateLockIcon((ImageView) v);
    }
}
