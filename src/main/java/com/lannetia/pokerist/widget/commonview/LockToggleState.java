/*
 * State that draws each anchor child at half size around that anchor's pivot and leaves overlay
 * parts untransformed. It starts with a TapGesture delegate, and on attach it wires the lock
 * toggle overlay to flip the delegate and update its icon.
 */
package com.lannetia.pokerist.widget.commonview;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.lannetia.pokeristPitaya.R;

public class LockToggleState extends ViewState {

    private final View.OnClickListener clickListener;

    public LockToggleState() {
        super(new TapGesture());
        clickListener = new LockToggleClickListener(this);
    }

    @Override
    public boolean equals(Object other) {
        // All instances are equal, so switching between two of them is not a state change.
        return other instanceof LockToggleState;
    }

    @Override
    public final boolean transformToAnchor(float w, float h, Anchor zone, View view, Transformation t ) {
        float x = zone.pivotX(w);
        float y = zone.pivotY(h);

        Matrix m = t.getMatrix();
        // Halving around the pivot moves each point halfway toward it: with pivot x 0, a point at
        // x 1000 draws at 500.
        m.setScale(.5f, .5f, x, y);
        return true;
    }

    @Override
    public final boolean transformToPart(float w, float h, OverlayPart partView, View view, Transformation t ) {
        return false;
    }


    @Override
    public final void onAttach(CommonView view) {
        ImageView lockToggle = (ImageView) OverlayPart.LOCK_UNLOCK_THUMBNAILS.findView(view);
        if (lockToggle != null) {
            lockToggle.setOnClickListener(clickListener);
            updateLockIcon(lockToggle);
        }
    }


    /**
     * TapGesture shows the unlocked icon; any other delegate shows the locked one.
     */
    void updateLockIcon(ImageView lockToggle) {
        if (getDelegate() instanceof TapGesture) {
            lockToggle.setImageResource(R.drawable.screens_unlocked);
        } else {
            lockToggle.setImageResource(R.drawable.screens_locked);
        }
    }
}
