package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import javax.net.ssl.SSLHandshakeException;

import unnamed.ConnectionError;
import unnamed.ErrorListener;
import unnamed.ErrorLogger;
import unnamed.NetworkError;
import unnamed.UrlBuilder;

final class UploadErrorListener implements ErrorListener {
    private AvatarUploader uploader;

    private Bitmap bitmap;
    private UrlBuilder params;

    UploadErrorListener(AvatarUploader uploader, Bitmap bitmap, UrlBuilder params) {
        this.uploader = uploader;
        this.bitmap = bitmap;
        this.params = params;
    }

    @Override
    public final void onError(NetworkError e) {
        if ((e instanceof ConnectionError) && (e.getCause() instanceof SSLHandshakeException)) {
            uploader.uploadWithParams(bitmap, params.scheme("http"));
        } else {
            ErrorLogger.log(e);
            uploader.notifyFinished();
        }
    }
}
