/*
 * Image view that shows a gift picture through a GiftImageLoader, where image id -1 clears it, and
 * can be shifted around its layout position with short slide animations. Offsets are kept relative
 * to a base position inside an AbsoluteLayout, so the view must carry AbsoluteLayout params or
 * setOffset throws ClassCastException. Timed hiding and restore params are forwarded to a
 * ViewFader.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.image.GiftsCache;
import com.lannetia.pokerist.widget.images.ImageLoader;
import com.lannetia.pokeristPitaya.R;

import java.util.List;

import unnamed.GiftTransaction;

public class GiftView extends ImageView implements DelayedVisibility
{
    private final ImageLoader imageAnimator;
    private final ViewFader layoutHelper;

    public GiftView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        final GameApplication app = (GameApplication)getContext().getApplicationContext();
        imageAnimator = new GiftImageLoader(this, app, getDrawable(), GiftsCache.requestType, GiftsCache.responseType);
        setScaleType(ScaleType.CENTER);

        layoutHelper = new ViewFader(this);
    }
    
    public final void setGift(GiftTransaction gift)
    {
        imageAnimator.setImageId(gift.getPicId());
    }

    /**
     * Shows the last gift in the list; an empty list clears the image with id -1.
     */
    public final void setGifts(List<GiftTransaction> gifts)
    {
        if (!gifts.isEmpty())
            imageAnimator.setImageId(gifts.get(gifts.size() - 1).getPicId());
        else imageAnimator.setImageId(-1);
    }
    
    public final void clearGift()
    {
        imageAnimator.setImageId(-1);
    }
    
    /**
     * Current displacement from the base layout position in pixels; both are zero while the view
     * sits at its base.
     */
    private int xOffset;
    private int yOffset;

    /**
     * Moves the layout at once and animates from minus the delta back to 0, so the view is drawn
     * sliding from its old place to the new one over 300 ms.
     */
    public final void moveBy(int xDelta, int yDelta)
    {
        if ((xDelta == 0) && (yDelta == 0)) return;

        TranslateAnimation moving = new TranslateAnimation(-xDelta, 0, -yDelta, 0);
        moving.setDuration(300);
        startAnimation(moving);
        setOffset(xDelta, yDelta);
    }

    /**
     * Jumps the layout back to the base and animates from the old offset to 0, which draws the
     * slide back.
     */
    public final void returnToOffset()
    {
        if ((xOffset == 0) && (yOffset == 0)) return;

        TranslateAnimation moving = new TranslateAnimation(xOffset, 0, yOffset, 0);
        moving.setDuration(300);
        startAnimation(moving);
        setOffset(0, 0);
    }

    /**
     * Shifts the layout by the difference from the previous offset, so offsets replace rather than
     * add up: from 0, setOffset(20, 0) adds 20 to lp.x, then setOffset(5, 0) adds -15, leaving the
     * view 5 px past the base.
     */
    public final void setOffset(int xDelta, int yDelta)
    {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) getLayoutParams();
        lp.x += xDelta - xOffset;
        lp.y += yDelta - yOffset;
        xOffset = xDelta;
        yOffset = yDelta;
        setLayoutParams(lp);
    }

    public final void fadeIn()
    {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_500);
        // Visibility is set at once, but the fade itself starts 1000 ms after this call.
        animation.setStartOffset(1000);
        
        setVisibility(VISIBLE);
        startAnimation(animation);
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
