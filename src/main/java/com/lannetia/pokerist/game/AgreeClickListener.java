/*
 * Moves the tutorial forward by calling advanceTutorial on the held fragment for each click it
 * receives.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class AgreeClickListener implements View.OnClickListener {
    private DeskTutorialFragment table;

    AgreeClickListener(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        table.advanceTutorial();
    }
}
