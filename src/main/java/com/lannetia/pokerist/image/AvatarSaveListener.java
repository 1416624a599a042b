/*
 * Final step of the avatar upload chain, run on the reply to the profile request.
 */
package com.lannetia.pokerist.image;

import com.lannetia.pokerist.GameApplication;

import unnamed.PlayerProperties;
import unnamed.ProfileParser;
import unnamed.Response;
import unnamed.ValueListener;

final class AvatarSaveListener implements ValueListener {
    private AvatarUploader uploader;

    AvatarSaveListener(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void accept(Response value) {
        // On success it calls copyTo on the app's player with the fetched profile's player, then
        // publishes a reload request and the finished event; a failed reply only signals the end.
        if (value.isOk) {
            GameApplication app = uploader.application;
            PlayerProperties player = app.getPlayer();
            PlayerProperties otherPlayer = ((ProfileParser) value.body).getPlayer();
            player.copyTo(otherPlayer, app.getMessageSource());
            // The hash is read after copyTo, so the request carries whatever hash the player holds
            // after that call.
            app.dispatchEvent(player.getId(), player.getAvatarHash(),
                    AvatarCache.requestType);
            app.dispatchEvent(AvatarUploadEvent.AVATAR_UPLOADING_FINISHED);
        } else {
            uploader.notifyFinished();
        }
    }
}
