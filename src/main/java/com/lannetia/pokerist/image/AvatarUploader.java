/*
 * Drives one avatar upload through a chain of callbacks. upload dispatches
 * AVATAR_UPLOADING_STARTED and posts the image with the account credentials. An OK reply leads
 * UploadResponseListener to saveAvatar, then UploadSuccessListener to getProfile, then
 * AvatarSaveListener to refresh the player. Each branch that ends this chain dispatches
 * AVATAR_UPLOADING_FINISHED, either directly or through notifyFinished.
 */
package com.lannetia.pokerist.image;

import android.graphics.Bitmap;

import com.lannetia.pokerist.GameApplication;

import com.android.volley.Request;

import unnamed.AbstractAuthProvider;
import unnamed.PlayerProperties;
import unnamed.UrlBuilder;

public final class AvatarUploader {
    final GameApplication application;
    private final AbstractAuthProvider user;

    final int userId;
    final String userName;

    private static final UrlBuilder uploadParams = UrlBuilder.https()
                .host("base.game.example").path("/poker/set_avatar.php")
                .withParam("hd", 1).withParam("raw", 1);

    /**
     * The player's id and avatar hash are captured here, before any upload, so later steps can
     * evict the old avatar entry.
     */
    public AvatarUploader(GameApplication application) {
        this.application = application;
        user = this.application.getUserAccount();
        PlayerProperties player = this.application.getPlayer();
        userId = player.getId();
        userName = player.getAvatarHash();
    }

    public final void upload(Bitmap bitmap) {
        application.dispatchEvent(AvatarUploadEvent.AVATAR_UPLOADING_STARTED);

        AbstractAuthProvider user = this.user;
        UrlBuilder params = uploadParams.withParam("loginType", user.getProviderId())
                .withParam("login", user.getAccountId())
                .withParam("md5pass", user.getSecret())
                .withParam("token", user.getAuthToken());

        uploadWithParams(bitmap, params);
    }

    final void uploadWithParams(Bitmap bitmap, UrlBuilder params) {
        Request request = new AvatarUploadRequest(this, Request.Method.POST, params.toString(),
                new UploadResponseListener(this),
                new UploadErrorListener(this, bitmap, params), bitmap);
        // The reply is neither read from nor stored in Volley's cache, so each upload reaches the
        // server.
        request.setShouldCache(false);
        application.getRequestQueue().add(request);
    }

    final void notifyFinished() {
        application.dispatchEvent(AvatarUploadEvent.AVATAR_UPLOADING_FINISHED);
    }
}
