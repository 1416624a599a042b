/*
 * Backed by the gifts cache, this puts each drawable in the top compound slot of a
 * GiftItemTextView and keeps the width and height it was given.
 */
package com.lannetia.pokerist.widget.images;

import android.graphics.drawable.Drawable;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.BitmapCache;

final class GiftTextLoader extends ImageLoader {
    private GiftItemTextView textView;

    GiftTextLoader(GiftItemTextView view, GameApplication application, Drawable drawable, Object trigger, Object request, int width, int height) {
        super(application, drawable, trigger, request, width, height);
        this.textView = view;
    }

    @Override
    protected final BitmapCache getCache() {
        return application.getGiftsCache();
    }

    @Override
    protected final void showDrawable(Drawable drawable) {
        // Passing null for the other three sides clears them, and the drawable is laid out at its
        // intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
