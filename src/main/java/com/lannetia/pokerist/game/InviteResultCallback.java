/*
 * Reply handler for one invite sent from InviteToGameDialog. It keeps the friend, list and row
 * position so that it can update that row's status text, and it schedules the friend's removal
 * from the pending set.
 */
package com.lannetia.pokerist.game;

import android.widget.AdapterView;

import unnamed.PlayerInfo;
import unnamed.Response;
import unnamed.ValueListener;

final class InviteResultCallback
    implements ValueListener {

    final PlayerInfo friend;
    private AdapterView view;
    private int position;
    final InviteToGameDialog owner;

    InviteResultCallback(
        final InviteToGameDialog owner,
        final PlayerInfo friend,
        final AdapterView view,
        final int position
    ) {
        this.owner = owner;
        this.friend = friend;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void accept(final Response response) {
        // the friend can be invited again after 20 seconds
        owner.dialogViews.getRoot().postDelayed(new RemovePendingInviteRunnable(this), 0x4e20L);
        // On success the send is counted with the tracker and the row shows the invited text;
        // otherwise the row shows the error text. The delayed removal above is queued in both
        // cases.
        if (response.isOk) {
            owner.application.getTracker().a("Communications", "FriendInviteSent", null, Long.valueOf(1L));
            InviteToGameDialog.setItemStatus(view, position, owner.invitedText, -256);
            return;
        }
        InviteToGameDialog.setItemStatus(view, position, owner.errorText, -65536);
    }
}
