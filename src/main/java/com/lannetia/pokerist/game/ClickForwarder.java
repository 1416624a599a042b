package com.lannetia.pokerist.game;

import android.view.View;

/**
 * Forwards clicks to the desk fragment.
 */
final class ClickForwarder implements View.OnClickListener {

    /**
     * The fragment to forward clicks to.
     */
    private DeskFragment owner;

    /**
     * Initializes the forwarder to transfer all clicks to the DeskFragment.onDeskStart method.
     * @param owner Owner fragment to handle clicks.
     */
    ClickForwarder(DeskFragment owner) {
        this.owner = owner;
    }

    /**
     * Any click on the attached view starts the desk; which view was clicked is never passed on.
     */
    @Override
    public final void onClick(View v) {
        owner.onDeskStart();
    }
}
