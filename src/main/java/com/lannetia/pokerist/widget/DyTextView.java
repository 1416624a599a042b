/*
 * Emoji text view whose top and bottom compound paddings are fixed at minus two
 * density-independent pixels. The value is converted once per instance, so the text sits tighter
 * vertically than the view's padding would allow.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DimensUtil;

public class DyTextView extends EmojiTextView {
	private final int verticalPadding;

	public DyTextView(Context context) {
		super(context);
		this.verticalPadding = DimensUtil.dpToPixels(-2);
	}

	public DyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.verticalPadding = DimensUtil.dpToPixels(-2);
	}

	public DyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.verticalPadding = DimensUtil.dpToPixels(-2);
	}

	/**
	 * Ignores any padding or compound drawable set on the view; the negative value pulls the text
	 * outward.
	 */
	@Override
	public int getCompoundPaddingTop() {
		return verticalPadding;
	}

	@Override
	public int getCompoundPaddingBottom() {
		return verticalPadding;
	}
}
