/*
 * Forwards every click on its view to the tutorial fragment's registerListener, no matter which
 * view was clicked.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class AcknowledgeClickListener implements View.OnClickListener {
    private DeskTutorialFragment table;

    AcknowledgeClickListener(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        table.registerListener();
    }
}
