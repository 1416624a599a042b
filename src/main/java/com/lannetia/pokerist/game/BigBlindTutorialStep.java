/*
 * Tutorial step that, unless the table is inactive, passes a big-blind action with fixed figures
 * 2, 20, 180 and 20 to onStakeAccess.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class BigBlindTutorialStep implements Runnable {


    public void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.BIG_BLIND, 2, 20L, 180L, 20L);
            // Enabling the Next button happens only on the active-table path.
            android.view.View view = table.deskArea.findViewById(R.id.TutorialNext);
            view.setEnabled(true);
        }
    }

    private DeskTutorialFragment table;

    BigBlindTutorialStep(DeskTutorialFragment table) {
        this.table = table;
    }
}
