/*
 * Handles the positive button of the share-location dialog: it closes the dialog, asks the
 * application to start a location update for the fragment's activity, then puts the updating text
 * in the location label.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.DialogInterface;

import com.lannetia.pokeristPitaya.R;

final class LocationDialogClickListener implements DialogInterface.OnClickListener {
    private PlayerProfileFragment fragment;

    LocationDialogClickListener(PlayerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.application.startLocationUpdate(fragment.getActivity());
        fragment.views.getLabel().setText(R.string.Updating_location___);
    }
}
