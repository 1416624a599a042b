/*
 * After a successful save, it evicts the pre-upload avatar entry, keyed by the id and hash the
 * uploader captured, and then requests the profile; a failed save ends the upload.
 */
package com.lannetia.pokerist.image;

import unnamed.Response;
import unnamed.ValueListener;

final class UploadSuccessListener implements ValueListener {
    private AvatarUploader uploader;

    UploadSuccessListener(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void accept(Response value) {
        if (value.isOk) {
            uploader.application.getImageProvider().evict(uploader.userId, uploader.userName);
            uploader.application.getProtocolClient().getProfile(new AvatarSaveListener(uploader));
        } else {
            uploader.notifyFinished();
        }
    }
}
