/*
 * Layout params that also carry a child's laid-out bounds, which CommonView writes after placing
 * each overlay part.
 */
package com.lannetia.pokerist.widget.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CommonLayoutParams extends ViewGroup.LayoutParams {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public CommonLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLayoutParams(int width, int height) {
        // This constructor ignores both arguments and uses WRAP_CONTENT for width and height.
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public CommonLayoutParams(int l, int t, int r, int b) {
        // r and b become width and height; l and t are ignored, and left and top are set to 0.
        super(r, b);
        left = 0;
        top = 0;
        right = r;
        bottom = b;
    }
}
