/*
 * Dialog button handler that shows the bottom of the right panel when the activity's screen is a
 * PanelNavigator, then dismisses the dialog whatever the screen type.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

import unnamed.PanelNavigator;
import unnamed.PanelPresenter;

final class DeclineActionListener implements DialogInterface.OnClickListener {

    private GameDialogs owner;

    DeclineActionListener(GameDialogs dialogs) {
        this.owner = dialogs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PanelPresenter screen = owner.activity.getScreen();
        if (screen instanceof PanelNavigator) {
            ((PanelNavigator)screen).showRightPanelBottom();
        }
        dialog.dismiss();
    }
}
