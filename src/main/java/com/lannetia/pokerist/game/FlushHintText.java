/*
 * Tutorial step that, while the fragment is not inactive, replaces the tutorial text with the
 * flush hint string and then enables the TutorialNext view so the user can go on.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

final class FlushHintText implements Runnable {
    private DeskTutorialFragment table;

    FlushHintText(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            table.tutorialText.setText(R.string.We_have_got_a_Flush___a_strong_combination_of_cards__you_can_raise_the_bet_now_);
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
        }
    }
}
