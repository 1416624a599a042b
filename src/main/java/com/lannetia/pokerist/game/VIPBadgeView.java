/*
 * Picture view for a badge that supports delayed hiding; both DelayedVisibility methods forward to
 * a ViewFader created for this view when the object is built.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lannetia.pokerist.widget.PictureView;

public class VIPBadgeView extends PictureView implements DelayedVisibility
{
    private final ViewFader layoutHelper = new ViewFader(this);

    public VIPBadgeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void hideAfter(long delay)
    {
        layoutHelper.hideAfter(delay);
    }

    @Override
    public final void setRestoreParams(ViewGroup.LayoutParams restoreParams)
    {
        layoutHelper.setRestoreParams(restoreParams);
    }
}
