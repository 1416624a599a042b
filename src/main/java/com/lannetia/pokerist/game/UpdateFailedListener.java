/*
 * Message-bus handler for a failed friends update in InviteToGameDialog: it shows the message page
 * and fills its text from the event's second argument.
 */
package com.lannetia.pokerist.game;

import android.widget.ViewAnimator;

import unnamed.MessageBusListener;

final class UpdateFailedListener
    implements MessageBusListener {

    private InviteToGameDialog owner;

    UpdateFailedListener(
        final InviteToGameDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final boolean handle(final Object[] args) {
        final ViewAnimator flipper = owner.dialogViews.getFlipper();
        if (flipper.getDisplayedChild() != 1) {
            flipper.setDisplayedChild(1);
        }
        // args[1] must be a String, or the cast throws ClassCastException.
        owner.dialogViews.getEmptyText().setText((String) args[1]);
        return false;
    }
}
