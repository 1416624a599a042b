/*
 * Mirrored seat picture that switches between VISIBLE and INVISIBLE with fade animations. Both
 * animations are loaded once in the constructor and reused on every switch. Each Visibility method
 * acts only when the current state differs from the one it sets, so repeated calls do not replay a
 * fade.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lannetia.pokerist.widget.MirroredPictureView;
import com.lannetia.pokeristPitaya.R;

public class MirroredChair extends MirroredPictureView implements Visibility
{
    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;

    public MirroredChair(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        // Loaded once here so each switch reuses the same Animation objects instead of inflating
        // resources again.
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_500);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_500);
    }

    @Override
    public final void show()
    {
        if (getVisibility() == VISIBLE)
        {
            setVisibility(INVISIBLE);
            startAnimation(fadeOutAnimation);
        }
    }
    
    @Override
    public final void hide()
    {
        if (getVisibility() != VISIBLE)
        {
            setVisibility(VISIBLE);
            startAnimation(fadeInAnimation);
        }
    }
}
