package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import unnamed.ProgressDialog;
import unnamed.ResponseListener;

final class BitmapLoadCallback implements ResponseListener {
    private AvatarBoundsSelectorActivity activity;
    private ProgressDialog loader;

    BitmapLoadCallback(AvatarBoundsSelectorActivity activity,
                       ProgressDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object data) {
        Bitmap bitmap = (Bitmap) data;
        loader.dismissSafely();
        activity.setUpAvatarSelectionView(bitmap);
    }
}
