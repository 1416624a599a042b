/*
 * Passes a downloaded avatar bitmap to the AvatarUploader it was built with, which makes it the
 * player's avatar.
 */
package com.lannetia.pokerist;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.lannetia.pokerist.image.AvatarUploader;

// The social network's avatar was downloaded: it becomes the player's avatar.
final class AvatarResponseListener implements Response.Listener<Bitmap> {

    private final GameApplication application;
    private final AvatarUploader uploader;

    AvatarResponseListener(final GameApplication application, final AvatarUploader uploader) {
        this.application = application;
        this.uploader = uploader;
    }

    @Override
    public final void onResponse(final Bitmap bitmap) {
        // A null bitmap is skipped, so the player keeps the avatar they had.
        if (bitmap != null) {
            this.uploader.upload(bitmap);
        }
    }
}
