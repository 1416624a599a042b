/*
 * Shows a gift image from the gifts cache as this text view's top compound drawable, loaded
 * through a GiftTextLoader. setImageId forwards to the loader, and detaching from the window
 * releases it.
 */
package com.lannetia.pokerist.widget.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.StyleableAttrs;
import com.lannetia.pokerist.image.GiftsCache;
import com.lannetia.pokerist.widget.MultilineAdjustableTextView;

public class GiftItemTextView extends MultilineAdjustableTextView {
    private final ImageLoader imageLoader;

    public GiftItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int width = 0, height = 0;
        // Without attributes, as when the view is built in code, width and height stay 0 and the
        // loader leaves its drawables unsized.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS);
            width = a.getDimensionPixelOffset(0, 0);
            height = a.getDimensionPixelOffset(1, 0);
            a.recycle();
        }
        GameApplication application = (GameApplication) context.getApplicationContext();
        // The top compound drawable set by the layout, which may be null, acts as the placeholder
        // while no image is loaded.
        Drawable drawable = getCompoundDrawables()[1];
        imageLoader = new GiftTextLoader(this, application, drawable, GiftsCache.requestType, GiftsCache.responseType, width, height);
    }

    public final void setImageId(int id) {
        imageLoader.setImageId(id);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        imageLoader.release();
    }
}
