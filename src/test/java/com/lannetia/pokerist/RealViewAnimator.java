package com.lannetia.pokerist;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

// A ViewAnimator runs its own code, as on a device: Robolectric's own shadow counts the shown child apart from the
// view's, so a TextSwitcher, which writes its next text into the child after the view's, wrote into the shown one
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup
{
}
