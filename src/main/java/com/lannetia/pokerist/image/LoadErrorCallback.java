package com.lannetia.pokerist.image;

import unnamed.ErrorListener;
import unnamed.ErrorLogger;
import unnamed.NetworkError;
import unnamed.ProgressDialog;

final class LoadErrorCallback implements ErrorListener {
    private ProgressDialog loader;

    LoadErrorCallback(AvatarBoundsSelectorActivity activity, ProgressDialog loader) {
        this.loader = loader;
    }

    @Override
    public final void onError(NetworkError error) {
        ErrorLogger.log(error);
        loader.dismissSafely();
    }
}
