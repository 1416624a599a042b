/*
 * Handles the confirm button of a dialog by closing it, showing a progress message on the lobby
 * and asking the protocol client to create a private desk with the stored stake, seat count and
 * ranked flag.
 */
package com.lannetia.pokerist.lobby;

import android.content.DialogInterface;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

final class CreatePrivateTableClickListener implements DialogInterface.OnClickListener {
    private int seats;
    private long stake;
    private boolean isRanked;
    /**
     * Read by PrivateTableCreateCallback, which hides the progress and acts on the reply.
     */
    final Lobby lobby;

    CreatePrivateTableClickListener(Lobby lobby, long stake, int seats, boolean isRanked) {
        this.lobby = lobby;
        this.stake = stake;
        this.seats = seats;
        this.isRanked = isRanked;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.lobby.showProgress(R.string.Creating_private_table);
        ((GameApplication) this.lobby.getActivity().getApplication()).getProtocolClient().createPrivateDesk(this.stake, this.seats, this.isRanked, new PrivateTableCreateCallback(this));
    }
}
