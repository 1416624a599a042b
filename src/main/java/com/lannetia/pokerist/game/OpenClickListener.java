/*
 * Opens the tutorial by passing the held fragment to DeskTutorialFragment.openAccess on every
 * click.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class OpenClickListener implements View.OnClickListener {
    private DeskTutorialFragment table;

    OpenClickListener(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        DeskTutorialFragment.openAccess(table);
    }
}
