/*
 * Shows a gift image as this view's background, fetched by a GiftViewLoader from the gifts cache.
 * Each constructor makes the loader after super, so the background from XML is the placeholder.
 * setImageId forwards to the loader and detaching releases it. The loader sets suppressLayout
 * around each background swap so requestLayout skips those passes.
 */
package com.lannetia.pokerist.widget.images;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.GiftsCache;

public class GiftLoaderView extends View {
    final private ImageLoader imageLoader;
    /**
     * Package-private so GiftViewLoader can set it. It is true only while that loader replaces the
     * background.
     */
    boolean suppressLayout;

    public GiftLoaderView(Context context) {
        super(context);
        imageLoader = createLoader();
    }

    public GiftLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = createLoader();
    }

    public GiftLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageLoader = createLoader();
    }

    private ImageLoader createLoader() {
        GameApplication application = (GameApplication) getContext().getApplicationContext();
        return new GiftViewLoader(this, application, getBackground(), GiftsCache.requestType, GiftsCache.responseType);
    }

    public final void setImageId(int id) {
        imageLoader.setImageId(id);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        imageLoader.release();
    }

    // Skips layout passes caused by the loader swapping the background.
    @Override
    public void requestLayout() {
        if (!suppressLayout) {
            super.requestLayout();
        }
    }

}
