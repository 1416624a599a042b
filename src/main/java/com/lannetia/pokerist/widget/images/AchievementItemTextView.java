/*
 * Shows an achievement image as this text view's top compound drawable, leaving all loading to an
 * AchievementTextLoader built in the constructor. Callers choose the image with setImageId, and
 * detaching from the window releases the loader so its pending request is cancelled.
 */
package com.lannetia.pokerist.widget.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.StyleableAttrs;
import com.lannetia.pokerist.image.AchievementsCache;
import com.lannetia.pokerist.widget.MultilineAdjustableTextView;

public class AchievementItemTextView extends MultilineAdjustableTextView {
    private final ImageLoader imageLoader;

    public AchievementItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS);
        // Width and height come from the first two entries of StyleableAttrs.ATTRS, in pixels. A
        // value of 0 leaves the placeholder and the loaded images unsized.
        int width = a.getDimensionPixelOffset(0, 0);
        int height = a.getDimensionPixelOffset(1, 0);
        a.recycle();
        GameApplication application = (GameApplication) context.getApplicationContext();
        // Index 1 of getCompoundDrawables is the top slot, and whatever the layout put there
        // becomes the placeholder shown while loading.
        Drawable drawable = getCompoundDrawables()[1];
        imageLoader = new AchievementTextLoader(this, application, drawable, AchievementsCache.requestType, AchievementsCache.responseType, width, height);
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
