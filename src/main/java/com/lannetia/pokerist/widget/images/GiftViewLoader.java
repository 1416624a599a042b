/*
 * Backed by the gifts cache, this shows each drawable as the background of a GiftLoaderView, with
 * no fixed size.
 */
package com.lannetia.pokerist.widget.images;

import android.graphics.drawable.Drawable;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.BitmapCache;

final class GiftViewLoader extends ImageLoader {
    private GiftLoaderView view;

    GiftViewLoader(GiftLoaderView view, GameApplication application, Drawable drawable, Object trigger, Object request) {
        super(application, drawable, trigger, request);
        this.view = view;
    }

    @Override
    protected final BitmapCache getCache() {
        return application.getGiftsCache();
    }

    @Override
    protected final void showDrawable(Drawable drawable) {
        // Raising suppressLayout around the swap keeps the view's requestLayout override from
        // starting a layout pass for it.
        view.suppressLayout = true;
        view.setBackgroundDrawable(drawable);
        view.suppressLayout = false;
    }
}
