/*
 * Tutorial step that, while the table is active, passes START_ATTENTION with figures 6 and 120 to
 * onPlayerTurnAccess, sets the bet buttons from fixed amounts 40, 100 and 20, and enables the Next
 * button.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class StartAttentionTutorialStep implements Runnable {


    public void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 6, 120);
            table.updateBetButtons(false, null, Long.valueOf(40L), Long.valueOf(100L), Long.valueOf(20L));
            android.view.View view = table.deskArea.findViewById(R.id.TutorialNext);
            view.setEnabled(true);
        }
    }

    private DeskTutorialFragment table;

    StartAttentionTutorialStep(DeskTutorialFragment table) {
        this.table = table;
    }
}
