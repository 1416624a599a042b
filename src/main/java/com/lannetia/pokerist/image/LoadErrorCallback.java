/*
 * Error path of the selector's image download: it logs the Volley error and closes the progress
 * dialog.
 */
package com.lannetia.pokerist.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.ErrorLogger;
import unnamed.GameProgressDialog;

final class LoadErrorCallback implements Response.ErrorListener {
    private GameProgressDialog loader;

    LoadErrorCallback(AvatarBoundsSelectorActivity activity, GameProgressDialog loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ErrorLogger.error(error);
        loader.dismissSafely();
    }
}
