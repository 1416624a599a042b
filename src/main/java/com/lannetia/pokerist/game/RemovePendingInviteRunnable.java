/*
 * Posted by InviteResultCallback; when run it removes the friend from the dialog's pendingInvites
 * so the friend can be invited again.
 */
package com.lannetia.pokerist.game;

final class RemovePendingInviteRunnable
    implements Runnable {

    private InviteResultCallback invite;

    RemovePendingInviteRunnable(
        final InviteResultCallback invite
    ) {
        this.invite = invite;
    }

    @Override
    public final void run() {
        invite.owner.pendingInvites.remove(invite.friend);
    }
}
