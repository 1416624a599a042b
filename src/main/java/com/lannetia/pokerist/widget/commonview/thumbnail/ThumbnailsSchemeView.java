/*
 * Custom View that draws one ThumbnailItem per entry of Anchor.ANCHORS, all showing the drawables
 * of the current SchemeType. At construction it reads a normal and a selected drawable per scheme
 * from styled attributes, falling back to a default drawable. While attached to a window it is
 * registered on the default EventBus, and its onEvent methods turn reset, blink and select events
 * into overlay and selection changes on the item for the event's anchor. Layout sizes every item
 * from the padded content rectangle.
 */
package com.lannetia.pokerist.widget.commonview.thumbnail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lannetia.pokerist.StyleableAttrs;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

public class ThumbnailsSchemeView extends View {

    /**
     * Shared state sets pushed into every drawable by setSelected; EMPTY_STATE clears the selected
     * state.
     */
    private static final int[] SELECTED_STATE
        = new int[] { android.R.attr.state_selected };

    private static final int[] EMPTY_STATE = new int[0];

    private final ThumbnailItem[] items;
    private Drawable[] normalDrawables;
    private Drawable[] selectedDrawables;

    public ThumbnailsSchemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable defaultDrawable = context.getResources().getDrawable(
            R.drawable.default_thumbnail_scheme_item);
        // Items are built before the drawables are loaded; each starts with the default drawable
        // until setScheme is called.
        items = createItems(defaultDrawable);
        loadDrawables(context, attrs, defaultDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached means events posted while the view is off screen are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the registration in onAttachedToWindow, so the bus stops delivering to a view
        // that is off screen.
        EventBus.getDefault().unregister(this);
    }

    private void loadDrawables(Context context, AttributeSet attrs, Drawable defaultDrawable) {
        SchemeType[] schemeTypes = SchemeType.values();
        Drawable[] normalDrawables = new Drawable[schemeTypes.length];
        Drawable[] highlightedDrawables = new Drawable[schemeTypes.length];
        // Array index i matches the enum ordinal because values() returns constants in declaration
        // order, which is what setScheme relies on.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.THUMBNAILS_SCHEME);
        for (int i = 0; i < schemeTypes.length; i++) {
            Drawable normalDrawable = a.getDrawable(schemeTypes[i].getNormalAttr());
            if (normalDrawable == null) {
                normalDrawable = defaultDrawable;
            }
            normalDrawables[i] = normalDrawable;
            Drawable highlightedDrawable = a.getDrawable(schemeTypes[i].getSelectedAttr());
            if (highlightedDrawable == null) {
                highlightedDrawable = defaultDrawable;
            }
            highlightedDrawables[i] = highlightedDrawable;
        }
        // The TypedArray is released only after every drawable has been read from it.
        a.recycle();
        this.normalDrawables = normalDrawables;
        this.selectedDrawables = highlightedDrawables;
    }

    private static ThumbnailItem[] createItems(Drawable d) {
        Anchor[] anchors = Anchor.ANCHORS;
        ThumbnailItem[] items = new ThumbnailItem[anchors.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ThumbnailItem(anchors[i], d);
        }
        return items;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The same drawable can sit in both arrays, and the default drawable in several slots, so
        // a drawable may receive the state more than once.
        int[] drawableState = (selected) ? SELECTED_STATE : EMPTY_STATE;
        for (Drawable drawable : normalDrawables) {
            drawable.setState(drawableState);
        }
        for (Drawable drawable : selectedDrawables) {
            drawable.setState(drawableState);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Items lay out inside the padding; each picks its own corner slot from this shared
        // rectangle.
        float rectLeft = getPaddingLeft();
        float rectRight = getWidth() - getPaddingRight();
        float rectTop = getPaddingTop();
        float rectBottom = getHeight() - getPaddingBottom();
        for (ThumbnailItem item : items) {
            item.layout(rectLeft, rectTop, rectRight, rectBottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ThumbnailItem item : items) {
            item.draw(canvas);
        }
    }

    public final void setScheme(SchemeType scheme) {
        for (ThumbnailItem item : items) {
            // Every item gets the same pair of drawable instances, which is why ThumbnailItem
            // resets bounds before each draw.
            item.setDrawables(normalDrawables[scheme.ordinal()],
                selectedDrawables[scheme.ordinal()]);
        }
    }

    /**
     * Finds the item by identity comparison on the anchor; an anchor not in the list changes
     * nothing, but the view is still invalidated.
     */
    private void setItemOverlay(Anchor anchor, ItemOverlay overlay) {
        ThumbnailItem item = null;
        for (ThumbnailItem i : items) {
            if (i.getAnchor() == anchor) {
                item = i;
                break;
            }
        }
        if (item != null) {
            item.setOverlay(overlay);
        }
        invalidate();
    }

    /**
     * EventBus delivers events to public methods named onEvent, choosing the method by the event's
     * type.
     */
    public void onEvent(ResetEvent e) {
        setItemOverlay(e.getAnchor(), new NoOverlay());
    }

    /**
     * A fresh BlinkOverlay restarts the blink timing from now.
     */
    public void onEvent(BlinkEvent e) {
        setItemOverlay(e.getAnchor(), new BlinkOverlay(this));
    }

    public void onEvent(SelectEvent e) {
        selectAnchor(e.getAnchor());
    }

    /**
     * Exactly the matching item is selected and all others cleared; an anchor that matches none
     * leaves every item unselected.
     */
    public final void selectAnchor(Anchor anchor) {
        for (ThumbnailItem item : items) {
            item.setSelected(anchor == item.getAnchor());
        }
        // Selecting also clears that item's overlay, so a blinking thumbnail stops once it becomes
        // selected.
        setItemOverlay(anchor, new NoOverlay());
    }

}
