package com.lannetia.pokerist.widget;

import android.graphics.Bitmap;

import unnamed.ImageResponse;
import unnamed.ImageResponseListener;
import unnamed.NetworkError;

final class ImageLoadCallback implements ImageResponseListener {
    private HTTPImageView imageView;

    ImageLoadCallback(HTTPImageView view) {
        this.imageView = view;
    }

    @Override
    public final void onImageLoaded(ImageResponse result, boolean immediate) {
        Bitmap bitmap = result.getBitmap();
        if (bitmap == null) {
            this.imageView.showPlaceholder();
        }
        else {
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onImageFailed(NetworkError error) {
        this.imageView.showPlaceholder();
    }
}
