/*
 * Resumes the desk by calling onDeskResume on the held DeskFragment whenever its view is clicked.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
    private DeskFragment panel;

    PanelClickListener(DeskFragment deskFragment) {
        panel = deskFragment;
    }

    @Override
    public final void onClick(View view) {
        panel.onDeskResume();
    }
}
