/*
 * Click handler installed on every ExpandableTextView. It starts the arrow rotation, flips the
 * expanded flag and then calls the extra listener, in that order, so the extra listener sees the
 * new state.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    private ExpandableTextView expandableTextView;

    ExpandClickListener(ExpandableTextView textView) {
        this.expandableTextView = textView;
    }

    @Override
    public final void onClick(View v) {
        // Clicks made while either tween is active are ignored entirely, including the forward to
        // clickListener.
        if (!expandableTextView.expandAnimator.isActive() && !expandableTextView.collapseAnimator.isActive()) {
            if (expandableTextView.expanded) {
                expandableTextView.arrowRotator.start(expandableTextView.collapseAnimator);
            } else {
                expandableTextView.arrowRotator.start(expandableTextView.expandAnimator);
            }

            expandableTextView.expanded = !expandableTextView.expanded;
            if (expandableTextView.clickListener != null) {
                expandableTextView.clickListener.onClick(v);
            }
        }

    }
}
