/*
 * Shows an achievement image as this view's background, loaded through an AchievementViewLoader.
 * Each constructor creates the loader after super has run, so the background from XML is already
 * set and becomes the placeholder. setImageId forwards to the loader, and detaching releases the
 * loader's registration and pending request. The loader raises suppressLayout around each
 * background swap so that requestLayout skips those passes.
 */
package com.lannetia.pokerist.widget.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.AchievementsCache;

public class AchievementLoaderView extends View {
    final private ImageLoader imageLoader;
    /**
     * Package-private so AchievementViewLoader can set it. It is true only while that loader calls
     * setBackgroundDrawable.
     */
    boolean suppressLayout;

    public AchievementLoaderView(Context context) {
        super(context);
        imageLoader = createLoader();
    }

    public AchievementLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = createLoader();
    }

    public AchievementLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageLoader = createLoader();
    }

    private ImageLoader createLoader() {
        GameApplication application = (GameApplication) getContext().getApplicationContext();
        Drawable background = getBackground();
        return new AchievementViewLoader(this, application, background, AchievementsCache.requestType, AchievementsCache.responseType);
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
