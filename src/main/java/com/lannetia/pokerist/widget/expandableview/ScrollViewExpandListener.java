/*
 * Links button expand and collapse events to the scroll view. Both directions first slide the
 * views below the button, then expand scrolls the linked view into view and collapse scrolls back
 * up if the content would run short.
 */
package com.lannetia.pokerist.widget.expandableview;

final class ScrollViewExpandListener implements ExpandListener {
    private ExpandableScrollView expandableScrollView;

    ScrollViewExpandListener(ExpandableScrollView scrollView) {
        this.expandableScrollView = scrollView;
    }

    @Override
    public final void onExpand(LinkedExpandingButton btn, int width, int height) {
        this.expandableScrollView.animateViewsBelow(btn, height);
        this.expandableScrollView.scrollToExpanded(btn, height);
    }

    @Override
    public final void onCollapse(LinkedExpandingButton btn, int width, int height) {
        this.expandableScrollView.animateViewsBelow(btn, height);
        this.expandableScrollView.scrollAfterCollapse(btn, height);
    }
}
