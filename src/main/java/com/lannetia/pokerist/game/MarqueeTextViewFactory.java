/*
 * Supplies the views that a ViewSwitcher swaps between. Each call builds a new single-line,
 * centred TextView in the owner fragment's activity, using marquee ellipsizing with repeat limit
 * -1, which Android treats as repeating forever.
 */
package com.lannetia.pokerist.game;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

final class MarqueeTextViewFactory
    implements ViewSwitcher.ViewFactory {

    private DeskFragment owner;

    MarqueeTextViewFactory(
        final DeskFragment owner
    ) {
        this.owner = owner;
    }

    @Override
    public final View makeView() {
        final TextView text = new TextView(owner.getActivity());
        text.setGravity(Gravity.CENTER);
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        text.setTextColor(-1);
        text.setMarqueeRepeatLimit(-1);
        return text;
    }
}
