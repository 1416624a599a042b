/*
 * Reads the upload reply text: exactly "OK" moves on to saving the avatar through the protocol
 * client, and any other text ends the upload.
 */
package com.lannetia.pokerist.image;

import com.lannetia.pokerist.GameApplication;

import com.android.volley.Response;

final class UploadResponseListener implements Response.Listener {
    private AvatarUploader uploader;

    UploadResponseListener(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onResponse(Object data) {
        String result = (String) data;
        GameApplication app = uploader.application;
        // The comparison is case-sensitive, and a null reply counts as a failure.
        if (("OK").equals(result)) {
            app.getProtocolClient().saveAvatar(new UploadSuccessListener(uploader));
        } else {
            uploader.notifyFinished();
        }
    }
}
