/*
 * Sends every setText through the application's emoji spanner. Text that is not already a
 * SpannableString is wrapped in one, and emoji spans sized from the rounded text size are applied
 * before the base setText runs. Null text and the layout editor skip the spanner.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;

import unnamed.EmojiSpanner;

/**
 * Text view that substitutes emoji codes with displayable emoji icons.
 */
public class EmojiTextView extends TextView {
    
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && !isInEditMode()) {
            final EmojiSpanner networkHelper = ((GameApplication)getContext().getApplicationContext()).getNetworkHelper();
            // Uses the text size in effect at this call; a later change of text size does not redo
            // the spans.
            int size = EmojiSpanner.roundedSize(getTextSize());
            // An existing SpannableString is changed in place, so the caller's object gets the
            // spans too; other text is copied into a new SpannableString first.
            if (text instanceof SpannableString) {
                final SpannableString ss = (SpannableString) text;
                networkHelper.applyEmojiSpans(ss, size);
                super.setText(text, type);
            } else {
                final SpannableString ss = new SpannableString(text);
                networkHelper.applyEmojiSpans(ss, size);
                super.setText(ss, type);
            }
        } else {
            super.setText(text, type);
        }
    }

}
