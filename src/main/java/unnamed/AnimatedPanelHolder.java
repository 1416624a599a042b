/*
 * Caches typed references to the parts of a panel whose root view is itself the ViewAnimator, so
 * callers avoid repeated lookups. The constructor casts the root, takes the label and button from
 * ViewTraversal.getDescendant, and takes the root's third child as the FrameLayout. A view of
 * another type at any of these places throws ClassCastException here.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

public class AnimatedPanelHolder
{
    private final ViewAnimator animator;
    private final TextView label;
    private final Button button;
    private final FrameLayout frame;

    public AnimatedPanelHolder(View view)
    {
        final ViewGroup source = (ViewGroup) view;
        animator = (ViewAnimator) source;

        ViewTraversal.getDescendant(source, 0, 0);
        label = (TextView) ViewTraversal.getDescendant(source, 1, 0);
        button = (Button) ViewTraversal.getDescendant(source, 1, 1);

        // Index 2 is read straight from the root rather than through the traversal helper.
        frame = (FrameLayout) source.getChildAt(2);
    }

    public final ViewAnimator getAnimator()
    {
        return animator;
    }

    public final TextView getLabel()
    {
        return label;
    }

    public final Button getButton()
    {
        return button;
    }

    public final FrameLayout getFrame()
    {
        return frame;
    }
}
