/*
 * Success path of the selector's image download: it closes the progress dialog, then hands the
 * decoded bitmap to AvatarBoundsSelectorActivity.showLoadedBitmap.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.android.volley.Response;

import unnamed.GameProgressDialog;

final class BitmapLoadCallback implements Response.Listener {
    private AvatarBoundsSelectorActivity activity;
    private GameProgressDialog loader;

    BitmapLoadCallback(AvatarBoundsSelectorActivity activity,
                       GameProgressDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object data) {
        Bitmap bitmap = (Bitmap) data;
        loader.dismissSafely();
        AvatarBoundsSelectorActivity.showLoadedBitmap(activity, bitmap);
    }
}
