package com.lannetia.pokerist.lobby;

import android.view.View;

/**
 * A filter whose button, when clicked, offers its special action instead of moving to the next option.
 */
abstract class FilterMenuBase extends FilterController {

    FilterMenuBase(View parent, int buttonId, String[] options, String caption) {
        super(parent, buttonId, options, caption);
    }

    /**
     * Does not call super, so a click only runs the special action.
     */
    @Override
    public void onClick(View v) {
        onSpecialSelected();
    }

    protected abstract void onSpecialSelected();
}
