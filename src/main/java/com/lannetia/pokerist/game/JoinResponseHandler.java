/*
 * Handles the server reply to a join request: on success it records the player's seat and shows a
 * waiting message, and on failure it shows an error box.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.MessageBox;
import unnamed.Response;
import unnamed.StateParser;
import unnamed.ValueListener;

final class JoinResponseHandler implements ValueListener {
    private GameDeskFragment table;

    JoinResponseHandler(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void accept(Response response) {
        // Progress is hidden first, even for an inactive table, and everything else is skipped
        // once the table is inactive.
        table.hideProgress();
        if (!table.isInactive()) {
            // The pending seat is cleared on both success and failure.
            table.pendingSeatIndex = -1;
            if (response.isOk) {
                StateParser stateParser = (StateParser) response.body;
                table.player.setIndex(stateParser.getPlace());
                // The seat index comes from StateParser.getPlace; if no seat view exists for it,
                // the folded marking is skipped.
                PlayerSeatView seat = table.cardManager.getSeat(table.player.getIndex());
                if (seat != null) {
                    seat.setFolded(true);
                }
                // A full desk and a desk with free seats show different waiting messages.
                if (table.deskModel.isFull()) {
                    table.showActions(R.string.Please_wait_until_all_seats_are_taken);
                } else {
                    table.showActions(R.string.Please_wait_for_next_hand);
                }
            } else {
                // The raw server message is turned into display text by toErrorMessage.
                String message = table.toErrorMessage(response.serverMessage);
                MessageBox.show(table, table.getString(R.string.Error), message);
            }
        }
    }
}
