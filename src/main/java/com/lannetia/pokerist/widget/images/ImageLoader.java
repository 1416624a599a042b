/*
 * Holds the shared logic for loading one image per view by integer id, using a BitmapCache and the
 * application message bus. setImageId first tears down any earlier registration. It then shows a
 * cached bitmap at once, or it shows the placeholder, registers for responses that match the id
 * and dispatches a request. handle later receives the bitmap and shows it over the placeholder.
 * Subclasses choose the cache and how a drawable is shown, and slot 0 of requestArgs holds the id
 * of a pending request until it is torn down and set to null.
 */
package com.lannetia.pokerist.widget.images;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.BitmapCache;

import unnamed.DrawableUtils;
import unnamed.MessageBus;
import unnamed.MessageBusListener;
import unnamed.SizedBitmapDrawable;
import unnamed.SizedDrawable;

public abstract class ImageLoader implements MessageBusListener {
    protected final GameApplication application;
    /**
     * Filter used for bus registration: an id slot, a wildcard, and the response type passed in as
     * request. Slot 0 starts at -1.
     */
    private final Object[] requestArgs;
    private final Object key;
    /**
     * Placeholder shown while loading or when no id is set. It is wrapped in a SizedDrawable when
     * both sizes are non-zero.
     */
    private final Drawable drawable;
    private final int width;
    private final int height;
    private int currentId = -1;
    private Bitmap currentBitmap;

    public ImageLoader(GameApplication application, Drawable drawable, Object key, Object request, int width, int height) {
        this.application = application;
        this.key = key;
        requestArgs = new Object[]{-1, MessageBus.WILDCARD, request};
        // Both sizes must be non-zero; for example, 64 by 0 leaves the drawable unsized.
        if (width != 0 && height != 0) {
            this.drawable = new SizedDrawable(drawable, width, height);
        } else {
            this.drawable = drawable;
        }
        this.width = width;
        this.height = height;
    }

    public ImageLoader(GameApplication application, Drawable drawable, Object key, Object request) {
        this(application, drawable, key, request, 0, 0);
    }

    public final void setImageId(int id) {
        // Setting the same id again changes nothing, so the pending request and the shown image
        // are kept.
        if (currentId != id) {
            Object[] args = requestArgs;
            GameApplication app = application;
            if (args[0] != null) {
                app.unregisterEvent(this, args);
                // The cancel runs before currentId is overwritten, so it drops the request for the
                // old id.
                getCache().cancel(currentId, null);
                args[0] = null;
            }
            currentId = id;
            // Ids of 0 or below clear the image and show the placeholder without any request.
            if (id > 0) {
                currentBitmap = getCache().getCachedBitmap(id, null);
                if (currentBitmap == null) {
                    showDrawable(drawable);
                    // Registration comes before the dispatch, so the listener is already in place
                    // when the request goes out.
                    args[0] = id;
                    app.registerEvent(this, args);
                    app.dispatchEvent(id, null, key);
                } else {
                    showDrawable(wrapDrawable(currentBitmap));
                }
            } else {
                currentBitmap = null;
                showDrawable(drawable);
            }
        }
    }

    /**
     * Sized the same way as the placeholder: a SizedBitmapDrawable at width by height when both
     * are non-zero, otherwise a plain BitmapDrawable with the application resources.
     */
    protected final Drawable wrapDrawable(Bitmap bitmap) {
        Resources resources = application.getResources();
        if (width != 0 && height != 0) {
            return new SizedBitmapDrawable(resources, bitmap, width, height);
        } else {
            return new BitmapDrawable(resources, bitmap);
        }
    }

    public final void release() {
        Object[] args = requestArgs;
        // Clears slot 0 to null, so a second call does nothing.
        if (args[0] != null) {
            application.unregisterEvent(this, args);
            getCache().cancel(currentId, null);
            args[0] = null;
            currentBitmap = null;
            currentId = -1;
        }
    }

    @Override
    public final boolean handle(Object[] args) {
        Bitmap bitmap = (Bitmap) args[1];
        // Skips null payloads and the bitmap already on screen, so a repeated delivery does not
        // rebuild the drawable.
        if (bitmap != null && currentBitmap != bitmap) {
            currentBitmap = bitmap;
            showDrawable(combineWithPlaceholder(bitmap));
        }
        return false;
    }

    /**
     * Layers the loaded image with the placeholder through DrawableUtils.combine. Cache hits in
     * setImageId skip this and show the bitmap alone.
     */
    protected Drawable combineWithPlaceholder(Bitmap bitmap) {
        Drawable d = wrapDrawable(bitmap);
        d = DrawableUtils.combine(drawable, d);
        return d;
    }

    protected abstract BitmapCache getCache();

    protected abstract void showDrawable(Drawable drawable);

    /**
     * Returns the placeholder, already wrapped for sizing if both dimensions were given.
     */
    public final Drawable getDrawable() {
        return drawable;
    }
}
