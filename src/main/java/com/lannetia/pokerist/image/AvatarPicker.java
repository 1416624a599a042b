/*
 * Opens the avatar cropping screen and uploads what it returns. openSelector starts the VIP or the
 * standard selector activity with request code 1. The EventBus registration in the constructor
 * lets onEvent receive the ActivityResult, and any bitmap in the result is handed to a new
 * AvatarUploader.
 */
package com.lannetia.pokerist.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;

import de.greenrobot.event.EventBus;

import unnamed.ActivityResult;

public final class AvatarPicker {
    private final GameApplication application;
    private final BaseGameActivity context;

    public AvatarPicker(BaseGameActivity context, GameApplication application) {
        this.application = application;
        this.context = context;
        EventBus.getDefault().register(this);
    }

    public final void openSelector() {
        Intent intent;
        if (application.isVipTheme()) {
            intent = new Intent(context, VIPAvatarBoundsSelectorActivity.class);
        } else {
            intent = new Intent(context, AvatarBoundsSelectorActivity.class);
        }
        context.startActivityForResult(intent, 1);
    }

    public final void onEvent(ActivityResult result) {
        Activity activity = result.getActivity();
        int requestCode = result.getRequestCode();
        int resultCode = result.getResultCode();

        // Results for another activity, another request code, or a non-OK result code are ignored,
        // so results meant for other screens pass through untouched.
        if (context != activity) return;
        if (requestCode != 1) return;
        if (resultCode != Activity.RESULT_OK) return;

        Intent data = result.getData();
        Bundle extras = data.getExtras();
        // A result without a "bitmap" extra ends here without an upload.
        Parcelable storedBitmap = extras.getParcelable("bitmap");
        if (storedBitmap != null) {
            Bitmap bitmap = (Bitmap) storedBitmap;
            AvatarUploader uploader = new AvatarUploader(application);
            uploader.upload(bitmap);
        }
    }
}
