/*
 * On every text change, the application's emoji spanner adds emoji spans to the edited text. The
 * spans are sized from the current text size, rounded by the spanner.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lannetia.pokerist.GameApplication;

import unnamed.EmojiSpanner;

/**
 * Edit text that substitutes emoji codes with displayable emoji icons.
 */
public class EmojiEditText extends EditText {
	
	public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start,
            int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Skips null text, the layout editor and text that is not Spannable, because spans can
        // only be attached to Spannable content.
        if (text == null || isInEditMode() || !(text instanceof Spannable)) {
            return;
        }
        EmojiSpanner networkHelper = ((GameApplication)getContext().getApplicationContext()).getNetworkHelper();
        int size = EmojiSpanner.roundedSize(getTextSize());
        Spannable ss = (Spannable) text;
        // Works in place on the buffer passed to the callback; no new text is set.
        networkHelper.applyEmojiSpans(ss, size);
    }

}
