/*
 * Property grid page built for the game activity and application, always constructed with the flag
 * false.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;

import unnamed.PropertyGridPage;

final class PlayerRankAdapter extends PropertyGridPage {

    PlayerRankAdapter(PlayerInfoDialog dialog, BaseGameActivity $activity, GameApplication $application, boolean $ignored) {
        super($activity, $application, false);
    }
}
