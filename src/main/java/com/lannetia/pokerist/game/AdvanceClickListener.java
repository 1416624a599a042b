/*
 * Ends the desk by calling onDeskEnd on the held DeskFragment whenever its view is clicked.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class AdvanceClickListener implements View.OnClickListener {
    private DeskFragment panel;

    AdvanceClickListener(DeskFragment deskFragment) {
        panel = deskFragment;
    }

    @Override
    public final void onClick(View view) {
        panel.onDeskEnd();
    }
}
