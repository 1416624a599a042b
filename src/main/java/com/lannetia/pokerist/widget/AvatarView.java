/*
 * Shows an avatar bitmap chosen by an id and a key, and fades between states. setImage first looks
 * in the image provider's cache. On a miss it subscribes to the application's message bus under
 * the id and dispatches a request, and handle later receives the loaded bitmap and fades it in.
 * Slot 0 of the shared registration array holds the current id, so the same array is used to
 * subscribe and unsubscribe. Detaching unsubscribes, cancels any pending load and resets the id
 * and key.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.AvatarCache;

import unnamed.MessageBus;
import unnamed.MessageBusListener;

public class AvatarView extends FadingImageView implements MessageBusListener {
    private final GameApplication application;
    /**
     * Last bitmap shown or received; it is reused when setImage is called again with the same id
     * and key.
     */
    private Bitmap bitmap2;
    private int imageId = -1;
    private String imageKey = "";
    /**
     * Slot 0 holds the subscribed id, or null when there is no subscription; slot 1 is the bus
     * wildcard and slot 2 is the avatar response type.
     */
    private final Object[] registration = new Object[] {null, MessageBus.WILDCARD, AvatarCache.responseType};
    
    public AvatarView(Context context) {
        this(context, null);
    }
    
    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor offers no GameApplication, so application stays null there.
        if (isInEditMode()) {
            application = null;
        } else {
            application = (GameApplication) context.getApplicationContext();
        }
    }

    public final void setImage(int imageId, String imageKey, int animationMS) {
        // For the same image, the kept bitmap is replayed with a fade and no lookup is made; ids
        // of zero or less show nothing.
        if (this.imageId == imageId && this.imageKey.equals(imageKey)) {
            if (bitmap2 != null && imageId > 0) {
                setBitmap(bitmap2);
                fadeIn(animationMS);
            }
            return;
        }
        Object[] registration = this.registration;
        GameApplication application = this.application;
        // Drops the subscription for the previous id before switching to the new one.
        if (((registration[0] == null) ? -1 : (Integer) registration[0]) > 0) {
            application.unregisterEvent(this, registration);
            registration[0] = null;
        }
        this.imageId = imageId;
        // An id of zero or less means there is no avatar.
        if (imageId <= 0) {
            registration[0] = null;
            this.imageKey = "";
            bitmap2 = null;
            // The avatar is empty, just fade it out
            fadeOut(animationMS);
            return;
        }

        // Start listening for bitmap updates.
        registration[0] = imageId;
        application.registerEvent(this, registration);

        // A null key keeps the subscription registered just above, but no lookup is made.
        if (imageKey == null) {
            this.imageKey = "";
            bitmap2 = null;
            fadeOut(animationMS);
            return;
        }
        this.imageKey = imageKey;
        Bitmap currentBitmap = application.getImageProvider().getCachedBitmap(imageId, imageKey);
        setBitmap(currentBitmap);
        bitmap2 = currentBitmap;
        // Example: id 42 misses the cache, so the view hides at once and a request goes out; when
        // the bitmap arrives, handle fades it in over 300 ms.
        if (currentBitmap == null) {
            // The bitmap needs to be loaded, fade it out and show the new one later.
            fadeOut(0);
            // Trigger loading of the bitmap.
            application.dispatchEvent(imageId, imageKey, AvatarCache.requestType);
        } else {
            // Fade in the cached bitmap with the specified duration.
            fadeIn(animationMS);
        }
    }

    @Override
    public final boolean handle(Object[] data) {
        // Slot 1 of the event data carries the bitmap; a null bitmap or the one already shown is
        // ignored.
        final Bitmap bitmap = (Bitmap) data[1];
        if (bitmap != null && bitmap2 != bitmap) {
            bitmap2 = bitmap;
            // Show the loaded bitmap
            setBitmap(bitmap);
            // The bitmap was just loaded, fade it in.
            fadeIn(300);
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop handling bitmap events and release references to the bitmap.
        setBitmap((Bitmap) null);
        // Cleanup happens only while subscribed; otherwise the id and key are left as they were.
        Object[] registration = this.registration;
        if (registration[0] != null) {
            application.unregisterEvent(this, registration);
            application.getImageProvider().cancel(imageId, imageKey);
            registration[0] = null;
            bitmap2 = null;
            imageId = -1;
            imageKey = "";
        }
    }
}
