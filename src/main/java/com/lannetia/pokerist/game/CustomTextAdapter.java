package com.lannetia.pokerist.game;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseFriendAdapter;
import unnamed.DeskInfo;
import unnamed.ListText;

/**
 * Allows assigning a custom status text for possibly existing desk entries.
 */
public final class CustomTextAdapter extends BaseFriendAdapter {

    /**
     * Status texts associated with each desk info.
     */
    private final Map<DeskInfo, CharSequence> customTexts = new HashMap<>();

    /**
     * Sets a custom status text for the desk with the given index.
     * @param index Index of the desk to set text for.
     * @param text Text to set.
     * @param color Color of the text.
     * @see #notifyDataSetInvalidated().
     */
    public final void setCustomText(int index, CharSequence text, int color) {
        // The text is keyed by the desk object at that index, so a later call for the same desk
        // replaces its text.
        customTexts.put((DeskInfo) items.get(index), ListText.colorize(text, color));
        // Invalidating makes the list redraw, so that setStatusText picks up the new text.
        notifyDataSetInvalidated();
    }

    @Override
    protected final void setStatusText(TextView text, DeskInfo desk) {
        // Desks without a custom text fall back to the base status text.
        CharSequence formatted = customTexts.get(desk);
        if (formatted != null) {
            text.setText(formatted);
        } else {
            super.setStatusText(text, desk);
        }
    }
}
