/*
 * Loads its picture from a URL through the application's bitmap loader, which returns a Volley
 * image container. The drawable set at construction is kept as a placeholder and shown while
 * loading or when the URL is cleared. A load starts when a new URL is set after the view has been
 * attached, or on attach for a stored URL. Detaching cancels the pending request and clears the
 * image.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.BitmapLoader;

import com.android.volley.toolbox.ImageLoader;

public class HTTPImageView extends ImageView {

    private String imageUrl;
    private ImageLoader.ImageContainer loadRequest;
    private final Drawable placeholder;

    public HTTPImageView(Context context) {
        super(context);
        // Whatever drawable the base constructor set from attributes becomes the placeholder; it
        // may be null.
        placeholder = getDrawable();
    }

    public HTTPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = getDrawable();
    }

    public HTTPImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        placeholder = getDrawable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode() && imageUrl != null) {
            loadImage(imageUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loadRequest != null) {
            // imageUrl is kept, so the next onAttachedToWindow reloads the same picture.
            loadRequest.cancelRequest();
            setImageBitmap(null);
            loadRequest = null;
        }
        super.onDetachedFromWindow();
    }

    public final void setImageUrl(String imageUrl) {
        // The reference check skips work when the same string object is passed in; equals then
        // skips equal URLs held in different objects.
        if (this.imageUrl != imageUrl) {
            if (imageUrl == null) {
                showPlaceholder();
                this.imageUrl = null;
            } else if (!imageUrl.equals(this.imageUrl)) {
                this.imageUrl = imageUrl;
                // getWindowAttachCount counts every attach so far, not only the current one;
                // before the first attach, the stored URL is loaded by onAttachedToWindow.
                if (getWindowAttachCount() > 0) {
                    loadImage(imageUrl);
                }
            }
        }
    }

    private void loadImage(String imageUrl) {
        // Only one request is tracked, so the previous one is cancelled before a new one starts.
        if (loadRequest != null) {
            loadRequest.cancelRequest();
        }

        Context context = getContext();
        GameApplication application = (GameApplication) context.getApplicationContext();

        BitmapLoader bitmapLoader = application.getBitmapPool();
        setImageDrawable(placeholder);
        // The result goes to an ImageLoadCallback that holds this view.
        loadRequest = bitmapLoader.get(imageUrl, new ImageLoadCallback(this));
    }

    final void showPlaceholder() {
        setImageDrawable(placeholder);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        
        invalidate();
    }
}
