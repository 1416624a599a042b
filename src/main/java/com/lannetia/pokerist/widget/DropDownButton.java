package com.lannetia.pokerist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;

import com.lannetia.pokerist.StyleableAttrs;

/**
 * A button that shows a quick menu on touch-and-drag action.
 * 
 * <p>
 * The views of an assigned adapter are placed in a {@link RadioGroup}; the
 * selection is made by pressing and dragging down to the desired item.
 */
public class DropDownButton extends Button implements View.OnTouchListener {
    /**
     * Milliseconds before a held press opens the drop-down. Any later touch event cancels the
     * pending open.
     */
    private static final int LONG_PRESS_TIME = 500;

    DropDownPresenter presenter;
    RadioGroup group;

    private int hitPadding = 0;
    private OnClickListener clickListener;

    private final Runnable longPressTask = new DropDownOpenTask(this);

    /**
     * Set when the long-press task opened the drop-down. It stops the release from also firing a
     * plain click.
     */
    boolean longPressed;

    /**
     * See {@link Button#Button(Context)}
     */
    public DropDownButton(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * See {@link Button#Button(Context, AttributeSet)}
     */
    public DropDownButton(Context context, AttributeSet attribs) {
        super(context, attribs);
        init(context, attribs);
    }

    /**
     * See {@link Button#Button(Context, AttributeSet, int)}
     */
    public DropDownButton(Context context, AttributeSet attribs, int themeId) {
        super(context, attribs, themeId);
        init(context, attribs);
    }

    private void init(Context context, AttributeSet attribs) {
        group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attribs,
                StyleableAttrs.dropDownButton);
        // Index 0 of the dropDownButton attributes is the anchor container id. A value of 0 means
        // no anchor, so a popup window is used.
        int anchorId = array.getResourceId(0, 0);
        array.recycle();
        if (anchorId == 0) {
            presenter = new PopupDropDownPresenter(this);
        }
        else {
            presenter = new AnimatedDropDownPresenter(context, anchorId);
        }
        setOnTouchListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept here rather than passed to Button, so that onTouch decides when a
        // click fires.
        clickListener = listener;
    }

    /**
     * Index of the item shown pressed during a drag, or -1 if none.
     */
    private int pressedIndex = -1;
    
    /**
     * Returns the index of currently selected group member.
     * 
     * @return the selected dropdown index, or -1 if nothing is selected
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    private int selectedIndex = -1;

    /**
     * Selects the given index. The associated item's listener will be notified.
     * 
     * @param index the 0-based item index.
     */
    public final void selectIndex(int index) {
        selectedIndex = index;
        // The index must be between 0 and getItemCount() - 1. Otherwise getChildAt returns null
        // and this throws.
        group.getChildAt(index).performClick();
    }

    /**
     * See {@link RadioGroup#setOnCheckedChangeListener(OnCheckedChangeListener)}
     */
    public final void setOnCheckedChangeListener(
            final RadioGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the extra hit padding applied to the left and right edge of every
     * item, so the touch-and-drag gesture can be sloppy.
     * 
     * @param hitPadding the padding in pixels
     */
    public final void setHitPadding(int hitPadding) {
        this.hitPadding = hitPadding;
    }

    /**
     * See {@link OnTouchListener#onTouch(View, MotionEvent)}
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event cancels the pending long press, so only a press with no later events opens
        // the drop-down by timer.
        removeCallbacks(longPressTask);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.longPressed = false;
                postDelayed(longPressTask, LONG_PRESS_TIME);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Any drag opens the drop-down at once. Both presenters ignore repeated show calls
                // while it is showing.
                presenter.show(this);
                // The previous highlight is cleared before the item under the finger is pressed.
                if (pressedIndex != -1) {
                    group.getChildAt(pressedIndex).setPressed(false);
                }
                int index = indexAt((int) event.getX(), (int) event.getY());
                if (index != -1) {
                    group.getChildAt(index).setPressed(true);
                }
                pressedIndex = index;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Releasing over an item selects it. Otherwise a release inside the button is a
                // click, unless a long press already opened the menu.
                int index = indexAt((int) event.getX(), (int) event.getY());
                presenter.dismiss(this);
                if (index != -1) {
                    selectIndex(index);
                }
                else {
                    Rect bounds = new Rect();
                    getLocalVisibleRect(bounds);
                    if (!this.longPressed && clickListener != null
                            && bounds.contains((int) event.getX(), 
                                    (int) event.getY())) {
                        clickListener.onClick(this);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                presenter.dismiss(this);
                break;
            }
        }
        // Returns false so that Button's own touch handling, such as the pressed state, still
        // runs.
        return false;
    }

    /**
     * Treats the group as starting right below the button at the same left edge, with each item
     * widened by hitPadding on both sides. For example, with a 40px button, touch y 55 tests y 15
     * in the group.
     */
    private int indexAt(int x, int y) {
        // group coordinates:
        y = y - getHeight();

        int count = group.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = group.getChildAt(i);
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.right += hitPadding;
            bounds.left -= hitPadding;
            if (bounds.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public final void setAdapter(ArrayAdapter adapter) {
        // The old items and the stale pressed index are dropped. Each item view is created with no
        // view to convert.
        group.removeAllViewsInLayout();
        pressedIndex = -1;
        int count = adapter.getCount();
        for (int i = 0; i < count; ++i) {
            group.addView(adapter.getView(i, null, group));
        }
    }

    /**
     * Returns the count of sub-items in this list.
     * 
     * @return the sub-items count
     */
    public final int getItemCount() {
        return group.getChildCount();
    }
}
