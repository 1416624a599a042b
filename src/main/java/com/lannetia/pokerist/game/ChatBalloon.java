/*
 * A speech balloon: an emoji-capable TextView on an absolute layout, with one of four corner
 * backgrounds chosen by slot. showMessage appends to a visible balloon or shows a new one, resets
 * its auto-hide timer, measures the text with a width cap, and places it so the chosen corner sits
 * on the centre of the anchor set by setAnchor. setAnchor must be called before the first
 * showMessage, which reads the rectangle without a check. A tap or the timer runs
 * HideBalloonRunnable to hide it.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokeristPitaya.R;

import unnamed.DimensUtil;
import unnamed.ThemeUtils;

public final class ChatBalloon
{

    /**
     * Tapping cancels the pending timer before hiding, so that timer cannot hide the balloon a
     * second time later.
     */
    private final View.OnClickListener hideOnClickListener = new View.OnClickListener() {


        public final void onClick(View view) {
            textView.removeCallbacks(hideRunnable);
            hideRunnable.run();
        }



    };
    final TextView textView;
    final Animation fadeOutAnimation;
    final Runnable hideRunnable = new HideBalloonRunnable(this);
    private static final int maxWidth = DimensUtil.dpToPixels(150);
    private final int corner;
    private Rect anchorRect;
    // balloon corner used for each seat slot
    private static final int cornerByslot[] = {
        0, 1, 1, 3, 3, 3, 2, 2, 0
    };

    public void showMessage(CharSequence charsequence)
    {
        Rect rect = anchorRect;
        TextView textview = textView;
        textview.bringToFront();
        // A balloon already showing keeps its text and gains the new message on a new line.
        if(textview.getVisibility() == View.VISIBLE)
        {
            textview.append("\n");
            textview.append(charsequence);
            textview.clearAnimation();
        } else
        {
            textview.setText(charsequence);
            textview.setVisibility(View.VISIBLE);
        }
        // Display time is one second per six characters of the new message, clamped to 5 to 15
        // seconds; e.g. 48 characters give 8 s, 12 give 5 s, 120 give 15 s.
        int i = Math.min(15, Math.max(charsequence.length() / 6, 5));
        // Removing the old timer first means each new message restarts the display time rather
        // than being cut short.
        textview.removeCallbacks(hideRunnable);
        textview.postDelayed(hideRunnable, i * 1000);
        int j = rect.right - rect.left;
        int k = rect.bottom - rect.top;
        // -2 is WRAP_CONTENT for both width and height.
        android.widget.AbsoluteLayout.LayoutParams layoutparams = new android.widget.AbsoluteLayout.LayoutParams(-2, -2, 0, 0);
        textview.setLayoutParams(layoutparams);
        // A measure spec of 0 is UNSPECIFIED, so this yields the text's natural width.
        textview.measure(0, 0);
        if(textview.getMeasuredWidth() > maxWidth)
        {
            layoutparams.width = maxWidth;
            // Re-measuring at exactly maxWidth makes the text wrap, so the measured height grows
            // to fit; height stays unspecified.
            textview.measure(android.view.View.MeasureSpec.makeMeasureSpec(layoutparams.width, android.view.View.MeasureSpec.EXACTLY), 0);
        }
        // Corner 0 puts the balloon's top-left on the anchor centre, 1 its top-right, 2 its
        // bottom-left, 3 its bottom-right; e.g. anchor (0,0,100,60), corner 3 and a 120x40 balloon
        // give x = -70, y = -10.
        switch(corner)
        {
        case 0:
            layoutparams.x = rect.left + j / 2;
            layoutparams.y = rect.top + k / 2;
            break;

        case 1:
            layoutparams.x = (rect.left + j / 2) - textview.getMeasuredWidth();
            layoutparams.y = rect.top + k / 2;
            break;

        case 2:
            layoutparams.x = rect.left + j / 2;
            layoutparams.y = (rect.top + k / 2) - textview.getMeasuredHeight();
            break;

        case 3:
            layoutparams.x = (rect.left + j / 2) - textview.getMeasuredWidth();
            layoutparams.y = (rect.top + k / 2) - textview.getMeasuredHeight();
            break;
        }
    }

    public void setAnchor(Rect rect)
    {
        anchorRect = rect;
    }

    /**
     * i is the slot and must be 0 to 8 to index the corner table.
     */
    public ChatBalloon(AbsoluteLayout absolutelayout, int i)
    {
        Context context = absolutelayout.getContext();
        corner = cornerByslot[i];
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.chat_out);
        Resources resources = context.getResources();
        Drawable drawable;
        switch(corner)
        {
        case 0:
            drawable = ThemeUtils.getDrawable(context.getTheme(), R.attr.gameChatBalloonTopLeftImage);
            break;

        case 1:
            drawable = ThemeUtils.getDrawable(context.getTheme(), R.attr.gameChatBalloonTopRightImage);
            break;

        case 2:
            drawable = ThemeUtils.getDrawable(context.getTheme(), R.attr.gameChatBalloonBottomLeftImage);
            break;

        case 3:
            drawable = ThemeUtils.getDrawable(context.getTheme(), R.attr.gameChatBalloonBottomRightImage);
            break;

        default:
            drawable = resources.getDrawable(R.drawable.stub);
            break;
        }
        drawable.setDither(false);
        TextView textview = new EmojiTextView(context);
        // -1 as an ARGB int is opaque white.
        textview.setTextColor(-1);
        // Starts GONE so the first showMessage takes the set-text branch.
        textview.setVisibility(View.GONE);
        textview.setBackgroundDrawable(drawable);
        textview.setOnClickListener(hideOnClickListener);
        absolutelayout.addView(textview);
        textView = textview;
    }
}
