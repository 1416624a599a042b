/*
 * Keeps single-line text within the view width. A change of text or of size raises the needsResize
 * flag. The next measure or draw then resets the paint to the original size and lowers it one unit
 * at a time until the text fits or minTextSize is reached. The original size is captured whenever
 * setTextSize is called, or on first use otherwise.
 */
package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text view that shrinks its text size to fit within the view width,
 * down to a minimum text size.
 */
public class AutoResizeTextView extends TextView {
	
	/**
	 * Floor for shrinking, in the paint's pixel units; the shrink loop never goes below it.
	 */
	private float minTextSize = 10;
	/**
	 * Set by text or size changes, and cleared only when resizeText finishes a full pass.
	 */
	private boolean needsResize;
	/**
	 * Unshrunk size in pixels; zero means it has not been captured yet.
	 */
	private float originalTextSize;
	/**
	 * Remembered so that resizeText can reapply the current spacing after shrinking.
	 */
	private float spacingAdd;
	private float spacingMultiplier = 1.0f;

	public AutoResizeTextView(Context context) {
        super(context);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initialize();
    }
    
    private void initialize() {
    	setMaxLines(1);
    	setSingleLine(true);
    	// On one specific device name no ellipsizing is set; every other device gets marquee
    	// truncation.
    	if ("maguro".equals(Build.DEVICE)) {
    	    setEllipsize(null);
      } else {
          setEllipsize(TextUtils.TruncateAt.MARQUEE);
      }
    }

	@Override
    protected void onTextChanged(final CharSequence text, int start, int before, int after) {
	    needsResize = true;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    // Only a real change in dimensions triggers a new fit.
	    if (w != oldw || h != oldh) {
	        needsResize = true;
	    }
	}
	
	@Override
	public void setTextSize(float size) {
	    super.setTextSize(size);
        // getTextSize returns pixels after the unit is applied, so the stored original is always
        // in pixels.
        originalTextSize = getTextSize();
	}
	
	@Override
	public void setTextSize(int unit, float size) {
	    super.setTextSize(unit, size);
        originalTextSize = getTextSize();
	}
	
	private float getOriginalTextSize() {
	    // Zero means nothing was captured yet, so the current paint size is taken as the original.
	    if (originalTextSize == 0) {
	        originalTextSize = getTextSize();
	    }
	    return originalTextSize;
	}

    @Override
    public void setLineSpacing(float add, float multiplier) {
        super.setLineSpacing(add, multiplier);
        spacingMultiplier = multiplier;
        spacingAdd = add;
    }
    
    private void applyTextSize() {
        TextPaint textPaint = getPaint();
        // Resets the paint before each fit, so text that has become shorter can grow back to full
        // size.
        textPaint.setTextSize(getOriginalTextSize());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsResize) {
            applyTextSize();
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // An unspecified width gives no limit to fit against, so needsResize stays set and
            // onDraw fits the text once the real width is known.
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                resizeText(widthSize);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsResize) {
            applyTextSize();
            // Handles a resize that measure left pending, using the laid-out width.
            resizeText(getWidth());
        }
        super.onDraw(canvas);
    }

	private void resizeText(int width) {
	    // Compound paddings include any drawables beside the text, so only the text area counts.
	    width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
	    CharSequence text = getText();
	    float textSize = getOriginalTextSize();
	    float minSize = minTextSize;
		// Empty text, no room or no known size leaves the paint unchanged and keeps the flag set.
		if (text == null || text.length() == 0 || width <= 0 || textSize == 0) {
            return;
        }
        TextPaint textPaint = getPaint();
        textPaint.setTextSize(textSize);
        for (int textWidth = (int) textPaint.measureText(text, 0, text.length()); 
             textWidth > width && textSize > minSize;
             textWidth = (int) textPaint.measureText(text, 0, text.length())) {
            // Example: original 24, minimum 10, room 100, and text measuring 130 at size 24. The
            // size drops to 23, 22 and so on until the text measures 100 or less, or the size
            // clamps at 10.
            textSize = Math.max(textSize - 1f, minSize);
            textPaint.setTextSize(textSize);
        }
        // The shrunk size is written only to the paint, never through setTextSize, so
        // originalTextSize stays unshrunk.
        setLineSpacing(spacingAdd, spacingMultiplier);
        needsResize = false;
	}
}
