package com.lannetia.pokerist.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * Receives visible bounds values.
 */
public interface ViewRectCallback {
    /** Updates the listener with new visible bounds. */
    void onVisibleRect(Rect visibleRect, View view);
}
