/*
 * Moves the profile level bar when a tnl message arrives: the Float fraction in the third slot
 * times the bar maximum, truncated, becomes the progress, so 0.999 on a bar of 100 gives 99.
 */
package com.lannetia.pokerist.mainmenu;

import android.widget.ProgressBar;

import unnamed.MessageBusListener;

final class TnlProgressListener implements MessageBusListener {
    private PlayerProfileFragment fragment;

    TnlProgressListener(PlayerProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handle(Object[] extra) {
        final Float tnl = (Float)extra[2];
        final ProgressBar statBar = fragment.views.getStatBar();
        final float max = fragment.views.getStatBar().getMax();
        statBar.setProgress((int)(tnl * max));
        return false;
    }
}
