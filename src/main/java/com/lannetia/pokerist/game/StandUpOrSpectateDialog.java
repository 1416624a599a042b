/*
 * Not-enough-chips dialog in which cancelling makes the player stand up, and whose cancel button
 * is labelled according to whether the player is seated.
 */
package com.lannetia.pokerist.game;

import android.content.DialogInterface;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokeristPitaya.R;

import unnamed.NotEnoughChipsDialog;

final class StandUpOrSpectateDialog extends NotEnoughChipsDialog {
    private GameDeskFragment table;

    StandUpOrSpectateDialog(GameDeskFragment table, BaseGameFragment fragment, long stake) {
        super(fragment, stake);
        this.table = table;
    }

    @Override
    public final void onCancel(DialogInterface inquiry) {
        // Cancelling this dialog stands the player up through the table.
        table.standUp();
    }

    @Override
    protected final void addCancelButton() {
        // A seated player sees STANDUP and anyone else sees BE_A_SPECTATOR, and either button uses
        // this dialog as its listener.
        if (table.player.isSeated()) {
            addButton(getContext().getText(R.string.STANDUP), this);
        } else {
            addButton(getContext().getText(R.string.BE_A_SPECTATOR), this);
        }
    }
}
