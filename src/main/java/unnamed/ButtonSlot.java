/*
 * Builds layout params for one of two equal-width halves of a horizontal LinearLayout: weight 1,
 * full height, and gravity that pushes the content toward the middle.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

enum ButtonSlot
{
    LEFT(Gravity.RIGHT | Gravity.CENTER_VERTICAL),
    RIGHT(Gravity.LEFT | Gravity.CENTER_VERTICAL);

    private final int gravity;

    ButtonSlot(int gravity)
    {
        this.gravity = gravity;
    }

    final ViewGroup.LayoutParams layoutParams()
    {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        params.gravity = gravity;
        return params;
    }
}
