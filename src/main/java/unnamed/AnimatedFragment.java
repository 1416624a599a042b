/*
 * Pads the view with the margins the caller set, keeping the view's own top and bottom padding,
 * and then runs the platform fade-in animation on it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Content fragment placed between two horizontal margins that fades in once its view is created.
 */
public abstract class AnimatedFragment extends ContentFragment {

    private int leftMargin;
    private int rightMargin;

    /**
     * Only read in onViewCreated, so a margin set after the view exists leaves the current view
     * unchanged.
     */
    public final void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public final void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setPadding(leftMargin, view.getPaddingTop(), rightMargin, view.getPaddingBottom());
        super.onViewCreated(view, savedInstanceState);
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }
}
