/*
 * Cancelling the progress dialog cancels its Volley request, after which Volley delivers neither a
 * response nor an error for that request.
 */
package com.lannetia.pokerist.image;

import android.content.DialogInterface;

import com.android.volley.Request;

final class CancelLoadListener implements DialogInterface.OnCancelListener {
    private Request request;

    CancelLoadListener(AvatarBoundsSelectorActivity activity,
                              Request request) {
        this.request = request;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        request.cancel();
    }
}
