package com.lannetia.pokerist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** A view capable of rendering a picture in reverse. */
public class MirroredPictureView extends PictureView {
    /**
     * @see PictureView#PictureView(Context, AttributeSet)
     */
    public MirroredPictureView(Context context, AttributeSet attribs) {
        super(context, attribs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Translate by the width, then flip x, so the content draws mirrored within the same
        // bounds. The order matters because the scale applies about the translated origin.
        canvas.translate(getWidth(), 0);
        canvas.scale(-1, 1);
        super.draw(canvas);
    }
}
