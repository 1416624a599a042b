package com.lannetia.pokerist.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A presenter that uses native PopupWindow.
 */
final class PopupDropDownPresenter implements DropDownPresenter {
    private final PopupWindow popup;

    /**
     * Constructs a new popup for the specified button.
     * 
     * @param owner the owner button
     */
    PopupDropDownPresenter(DropDownButton owner) {
        this.popup = new PopupWindow(owner.getContext());
        // The popup holds the group as its content view, so the group cannot be added to another
        // parent.
        this.popup.setContentView(owner.group);
        this.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // transparent background
        this.popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void show(DropDownButton owner) {
        // Repeat calls are ignored while the popup shows, since the button calls show on every
        // drag move.
        if (!this.popup.isShowing()) {
            // Placed directly below the owner's bottom-left corner, with no offset.
            this.popup.showAsDropDown(owner, 0, 0);
        }
    }

    @Override
    public final void dismiss(DropDownButton owner) {
        this.popup.dismiss();
    }
}
