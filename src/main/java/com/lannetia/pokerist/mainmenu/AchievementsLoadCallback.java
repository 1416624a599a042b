/*
 * Handles the server reply to an achievements request and writes the state back into the fragment.
 * On success it fills the adapter and shows either the caption or the grid. On failure it shows
 * the server message in the caption.
 */
package com.lannetia.pokerist.mainmenu;

import android.widget.ViewAnimator;

import java.util.List;

import unnamed.AchievementsHandler;
import unnamed.Response;
import unnamed.ValueListener;

final class AchievementsLoadCallback implements ValueListener 
{
	private AchievementsFragment	fragment;

	AchievementsLoadCallback(AchievementsFragment fragment)
	{
		this.fragment = fragment;
	}

    @Override
    public final void accept(Response response)
	{
	    // The flag is cleared first in both branches, so the next load can send a new request even
	    // after a failure.
	    fragment.loading = false;
	    
		if (response.isOk)
		{
		    fragment.loaded = true;
            List	achievements = ((AchievementsHandler)response.body).getAchievements();
			// The adapter is filled even when no view exists, so a recreated view shows the data
			// through onViewCreated.
			fragment.adapter.setItems(achievements);
			
			if (fragment.holder == null)
			    return;
			
			if (achievements.isEmpty())
			{
                final ViewAnimator	animator = fragment.holder.getAnimator();
                
                // Child 1 shows the caption text
                if (animator.getDisplayedChild() != 1)
                    animator.setDisplayedChild(1);
                
                fragment.holder.getCaption().setText(com.lannetia.pokeristPitaya.R.string.You_have_no_achievements_yet);
            }
			else
			    fragment.showAchievements();
		}
		else
		{
			String	message = response.serverMessage;
			
			if (fragment.holder == null)
			    return;
			final ViewAnimator	animator = fragment.holder.getAnimator();
			
			if (animator.getDisplayedChild() != 1)
				animator.setDisplayedChild(1);
			
			fragment.holder.getCaption().setText(message);
		}
	}
}
