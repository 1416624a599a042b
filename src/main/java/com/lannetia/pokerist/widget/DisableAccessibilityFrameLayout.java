/*
 * Frame layout that lays out and draws its children as usual but adds none of them to the
 * accessibility list, which hides its whole subtree from accessibility services.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DisableAccessibilityFrameLayout extends FrameLayout {

    public DisableAccessibilityFrameLayout(final Context context) {
        super(context);
    }

    public DisableAccessibilityFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableAccessibilityFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calling super here would add the children back, so the list is left untouched.
     */
    @Override
    public void addChildrenForAccessibility(final ArrayList childrenLocal) {
        // Children are not exposed to accessibility services.
    }
}
