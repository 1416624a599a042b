/*
 * Reacts to a LinkedExpandingButton click after ExpandClickListener has already flipped the
 * expanded flag. It shows or hides the linked view with animation, reports the linked view's
 * measured size to the ExpandListener, and then forwards the click to the button's own listener.
 */
package com.lannetia.pokerist.widget.expandableview;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    private LinkedExpandingButton button;

    ButtonClickListener(LinkedExpandingButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        ExpandListener listener = this.button.expandListener;
        // The flag already holds the new state, so true here means the user has just expanded.
        if (this.button.isExpanded()) {
            this.button.showLinkedView(true);
            if (listener != null) {
                // showLinkedView has just re-measured the parent, so these sizes include the newly
                // visible linked view.
                listener.onExpand(this.button, this.button.linkedView.getMeasuredWidth(), this.button.linkedView.getMeasuredHeight());
            }
        } else {
            this.button.hideLinkedView(true);
            if (listener != null) {
                listener.onCollapse(this.button, this.button.linkedView.getMeasuredWidth(), this.button.linkedView.getMeasuredHeight());
            }
        }

        if (this.button.clickListener2 != null) {
            this.button.clickListener2.onClick(this.button);
        }

    }
}
