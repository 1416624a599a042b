package com.lannetia.pokerist.image;

import com.lannetia.pokerist.GameApplication;

import unnamed.ResponseListener;

final class UploadResponseListener implements ResponseListener {
    private AvatarUploader uploader;

    UploadResponseListener(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onResponse(Object data) {
        String result = (String) data;
        GameApplication app = uploader.application;
        if (("OK").equals(result)) {
            app.getLoginManager().fetchAccount(new UploadSuccessListener(uploader));
        } else {
            uploader.notifyFinished();
        }
    }
}
