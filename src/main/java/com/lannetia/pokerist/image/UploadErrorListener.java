/*
 * Handles a failed avatar POST. An SSL handshake failure reported as a NoConnectionError triggers
 * another post through uploadWithParams with the same bitmap. Any other error is logged and ends
 * the upload.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import javax.net.ssl.SSLHandshakeException;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.ErrorLogger;
import unnamed.UrlBuilder;

final class UploadErrorListener implements Response.ErrorListener {
    private AvatarUploader uploader;

    private Bitmap bitmap;
    private UrlBuilder params;

    UploadErrorListener(AvatarUploader uploader, Bitmap bitmap, UrlBuilder params) {
        this.uploader = uploader;
        this.bitmap = bitmap;
        this.params = params;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        if ((e instanceof NoConnectionError) && (e.getCause() instanceof SSLHandshakeException)) {
            uploader.uploadWithParams(bitmap, params.scheme("http"));
        } else {
            ErrorLogger.error(e);
            uploader.notifyFinished();
        }
    }
}
