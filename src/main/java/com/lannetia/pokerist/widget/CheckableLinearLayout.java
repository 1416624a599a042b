/*
 * Linear layout that implements Checkable and adds the checked state to its drawable state, so
 * state-list drawables on it reflect whether it is checked.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout
        implements Checkable {
    private static final int[] checkedStateSet = { android.R.attr.state_checked };

    private boolean checked;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Rebuilds the drawable state so that onCreateDrawableState runs again with the new value.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so the checked state can be merged into the array returned by
        // the base class.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }
}
