/*
 * Each call makes a new centred TextView from the inflater's context; ViewSwitcher's setFactory
 * calls it to build each of its two children.
 */
package com.lannetia.pokerist.lobby;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

// Makes the labels of the lobby's text switchers
final class LabelViewFactory implements ViewSwitcher.ViewFactory {
    private final LayoutInflater inflater;

    LabelViewFactory(Lobby lobby, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public final View makeView() {
        TextView label = new TextView(this.inflater.getContext());
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
