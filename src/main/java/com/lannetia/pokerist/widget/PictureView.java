package com.lannetia.pokerist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A view that renders a picture, scaled to fit its bounds. */
public class PictureView extends ImageView {

    public PictureView(Context context, AttributeSet attribs) {
        super(context, attribs);
        // FIT_XY stretches the picture to the bounds without keeping its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
    }
}
