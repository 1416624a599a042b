/*
 * Shows a user avatar as this view's background, chosen by an id and a string key, and talks to
 * the application message bus directly instead of going through ImageLoader. For any positive id,
 * setImage registers for responses that match the id, then uses a cached bitmap if the image
 * provider has one; otherwise it shows the default background and dispatches a request. handle
 * then paints the delivered bitmap layered over the default background. Detaching from the window
 * unregisters, cancels the pending request and resets the id and key.
 */
package com.lannetia.pokerist.widget.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.AvatarCache;

import unnamed.DrawableUtils;
import unnamed.MessageBus;
import unnamed.MessageBusListener;

public class AvatarLoaderView extends View implements MessageBusListener {
    private final GameApplication application;
    /**
     * Filter passed to both register and unregister. Slot 0 holds the avatar id or null, slot 1
     * matches any value, and slot 2 is the avatar response type.
     */
    private final Object[] requestArgs = {null, MessageBus.WILDCARD, AvatarCache.responseType};
    private Drawable defaultBackground;
    /**
     * -1 with an empty key means no image. setImage treats any id of 0 or below the same way.
     */
    private int imageId = -1;
    private String imageKey = "";
    private Bitmap currentBitmap;
    /**
     * True only while this view is setting its own background, so requestLayout can skip the pass
     * this causes.
     */
    private boolean settingBackground;

    public AvatarLoaderView(Context context) {
        this(context, null, 0);
    }

    public AvatarLoaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // There is no GameApplication in the layout editor, so application stays null there.
        if (isInEditMode()) {
            application = null;
        } else {
            application = (GameApplication) context.getApplicationContext();
        }
        // Read after super so the XML background becomes the default. setDefaultBackground can
        // replace it later.
        defaultBackground = getBackground();
    }

    public final void setImage(int id, String key) {
        // Calling again with the current id and key does nothing, so binding the same avatar again
        // keeps the bitmap already shown.
        if (imageId != id || !imageKey.equals(key)) {
            Object[] args = requestArgs;
            GameApplication app = application;
            // Any earlier registration is torn down first: unregister, cancel the request for the
            // old id and key, then clear slot 0.
            if ((requestArgs[0] == null ? -1 : (Integer)requestArgs[0]) > 0) {
                app.unregisterEvent(this, args);
                app.getImageProvider().cancel(imageId, imageKey);
                args[0] = null;
            }
            this.imageId = id;
            if (id > 0) {
                args[0] = id;
                app.registerEvent(this, args);
                if (key == null) {
                    imageKey = "";
                    currentBitmap = null;
                    restoreDefaultBackground();
                } else {
                    imageKey = key;
                    currentBitmap = app.getImageProvider().getCachedBitmap(id, key);
                    if (currentBitmap == null) {
                        restoreDefaultBackground();
                        // The response comes back later through handle, matched by the id placed
                        // in slot 0 above.
                        app.dispatchEvent(id, key, AvatarCache.requestType);
                    } else {
                        applyBitmap(currentBitmap, true);
                    }
                }
            } else {
                args[0] = null;
                imageKey = "";
                currentBitmap = null;
                restoreDefaultBackground();
            }
        }
    }

    private void applyBitmap(Bitmap bitmap, boolean raw) {
        settingBackground = true;
        Drawable drawable;
        // Cache hits (raw is true) are shown alone. Bus deliveries are layered onto the default
        // background through DrawableUtils.combine.
        if (raw) {
            drawable = new BitmapDrawable(getResources(), bitmap);
        } else {
            drawable = new BitmapDrawable(bitmap);
            drawable = DrawableUtils.combine(defaultBackground, drawable);
        }
        setBackgroundDrawable(drawable);
        settingBackground = false;
    }

    private void restoreDefaultBackground() {
        settingBackground = true;
        setBackgroundDrawable(defaultBackground);
        settingBackground = false;
    }

    @Override
    public final boolean handle(Object[] args) {
        Bitmap bitmap = (Bitmap) args[1];
        // Skips null payloads and the bitmap already shown, so a repeated delivery does not
        // rebuild the drawable.
        if (bitmap != null && currentBitmap != bitmap) {
            currentBitmap = bitmap;
            applyBitmap(bitmap, false);
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Object[] args = requestArgs;
        // Acts only while registered, so a view with no avatar set has nothing to undo when it
        // detaches.
        if (args[0] != null) {
            application.unregisterEvent(this, args);
            application.getImageProvider().cancel(imageId, imageKey);
            args[0] = null;
            currentBitmap = null;
            imageId = -1;
            imageKey = "";
        }
    }

    // Skips layout passes caused by our own background swaps.
    @Override
    public void requestLayout() {
        if (!settingBackground) {
            super.requestLayout();
        }
    }

    public final void setDefaultBackground(Drawable drawable) {
        // Only stores the drawable. It is used the next time the default background is restored or
        // combined with a delivered bitmap.
        defaultBackground = drawable;
    }
}
