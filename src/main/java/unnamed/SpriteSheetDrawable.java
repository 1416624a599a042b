/*
 * Draws one rectangular region of a shared sprite-sheet bitmap, chosen by resource id and scaled
 * into the drawable's bounds. The constructor reads an XML atlas resource into a SparseArray that
 * maps each id to a source Rect. selectSprite looks up a Rect, stores it in the DrawState and
 * invalidates, and draw then copies that region into getBounds(). Nothing is drawn, and both
 * intrinsic sizes are -1, until a sprite is selected.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SpriteSheetDrawable app sprite container.
 * 
 * Uses a sprite atlas XML resource to define the
 * location of every sprite in the source bitmap, drawing the selected sprite
 * in the draw method. Sprites can be switched on the fly.
 * 
 *      Atlas xml format:
 *      
 *      <SpriteSheet>
 *          <item id="@drawable/blue_thousand_chip" x="1" y="1" w="60" h="60" />
 *          <item id="@drawable/black_five__thousand_chip" x="62" y="1" w="60" h="60" />
 *          <item id="@drawable/red_five_hundred_chip" x="123" y="1" w="60" h="60" />
 *          <item id="@drawable/pink_hundred_chip" x="183" y="1" w="60" h="60" />
 *      </SpriteSheet>
 */
public final class SpriteSheetDrawable extends Drawable {

    private final DrawState state;
    private final Bitmap bitmap;
    /**
     * Maps resource id to source Rect. It stays null if parsing ends in an XML or IO error, and
     * selectSprite then throws NullPointerException.
     */
    private SparseArray rects;
    
    public SpriteSheetDrawable(Resources res, Bitmap bitmap, int xmlAtlasResId) {
        this.bitmap = bitmap;
        state = new DrawState();
        XmlResourceParser parser = res.getXml(xmlAtlasResId);
        if (parser != null) {
            try {
                SparseArray rects = null;
                // Pull parsing starts at the current event and calls next() until END_DOCUMENT.
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Tag names are compared in lower case, so both SpriteSheet and
                            // spritesheet match.
                            String tagName = parser.getName().toLowerCase();
                            if (tagName.equals("spritesheet")) { //$NON-NLS-1$
                                // Each spritesheet tag starts a fresh map, so items that come
                                // before it are dropped and a second sheet replaces the first.
                                rects = new SparseArray();
                                
                            } else if (tagName.equals("item")) { //$NON-NLS-1$
                                AttributeSet set = Xml.asAttributeSet(parser);
                                // id is looked up as a resource reference in the Android
                                // namespace; 0 means absent, and such an item is skipped.
                                int resId = set.getAttributeResourceValue(
                                        "http://schemas.android.com/apk/res/android", "id", 0); //$NON-NLS-1$ //$NON-NLS-2$
                                // A missing x, y, w or h defaults to 0.
                                int x = set.getAttributeIntValue(null, "x", 0); //$NON-NLS-1$
                                int y = set.getAttributeIntValue(null, "y", 0); //$NON-NLS-1$
                                int w = set.getAttributeIntValue(null, "w", 0); //$NON-NLS-1$
                                int h = set.getAttributeIntValue(null, "h", 0); //$NON-NLS-1$
                                if (resId != 0 && rects != null) {
                                    // Rect takes right and bottom edges, so x=62, y=1, w=60, h=60
                                    // gives Rect(62, 1, 122, 61). append is fastest when ids
                                    // arrive in ascending order but accepts any order.
                                    rects.append(resId, new Rect(x, y, x + w, y + h));
                                }
                            }
                            break;
                    }
                    eventType = parser.next();
                }
                // Without a spritesheet tag there is no map. This NullPointerException is not
                // caught by the two catches below, so it escapes the constructor.
                if (rects == null) {
                    throw new NullPointerException("Atlas parse error: rects == null"); //$NON-NLS-1$
                } else {
                    this.rects = rects;
                }
            } catch (XmlPullParserException e) {
            } catch (IOException e) {
            }
        }
    }
    
    /**
     * Shares the bitmap, the atlas and the current sprite Rect, but copies the Paint, so the two
     * drawables can hold different alpha and filters and select sprites independently.
     */
    public SpriteSheetDrawable(SpriteSheetDrawable s) {
        bitmap = s.bitmap;
        rects = s.rects;
        state = new DrawState(s.state);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn before selectSprite picks a region.
        if (state.sourceRect != null) {
            // Scales the source region to fill the bounds, so the drawn aspect ratio follows the
            // bounds, not the sprite.
            canvas.drawBitmap(bitmap, state.sourceRect, getBounds(), state.paint);
        }
    }

    @Override
    public final int getOpacity() {
        // Depends only on whether the bitmap has an alpha channel, not on the alpha set through
        // setAlpha.
        return bitmap.hasAlpha() ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public final void setAlpha(int alpha) {
        state.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        state.paint.setColorFilter(cf);
    }
    
    public final void selectSprite(int bitmapResId) {
        // An unknown id throws IllegalArgumentException and leaves the previous sprite selected.
        Rect rect = (Rect) rects.get(bitmapResId);
        if (rect != null) { 
            state.sourceRect = rect;
            // Asks the drawable's callback to redraw with the new region.
            invalidateSelf();
        } else {
            throw new IllegalArgumentException("Resource id=" + bitmapResId + " not found"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
    
    @Override
    protected final void onBoundsChange(Rect bounds) {
        // setBounds calls onBoundsChange only when the rectangle changes, and here it equals the
        // current bounds, so the call does not recurse.
        setBounds(bounds);
    }

    @Override
    public final int getIntrinsicHeight() {
        // -1 means no intrinsic size; once a sprite is selected the value is its pixel height, for
        // example 60 for a 60x60 item.
        return state.sourceRect == null ? -1 : state.sourceRect.height();
    }

    @Override
    public final int getIntrinsicWidth() {
        return state.sourceRect == null ? -1 : state.sourceRect.width();
    }
}
