/*
 * Passes a Volley image result to its HTTPImageView: a bitmap is shown, and a null bitmap or a
 * load error shows the placeholder instead.
 */
package com.lannetia.pokerist.widget;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class ImageLoadCallback implements ImageLoader.ImageListener {
    private HTTPImageView imageView;

    ImageLoadCallback(HTTPImageView view) {
        this.imageView = view;
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer result, boolean immediate) {
        Bitmap bitmap = result.getBitmap();
        // Volley may first answer with an empty container while the image loads, so the
        // placeholder shows in the meantime.
        if (bitmap == null) {
            this.imageView.showPlaceholder();
        }
        else {
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.imageView.showPlaceholder();
    }
}
