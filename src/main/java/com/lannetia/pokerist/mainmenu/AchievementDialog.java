/*
 * Shows one achievement in a dialog with its name as the title and its description as the message.
 * The grid cell from the achievements list is used as the dialog's view, and an OK button closes
 * it.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;

import com.lannetia.pokeristPitaya.R;

import unnamed.AchievementGridItemHolder;
import unnamed.AchievementInfo;
import unnamed.BaseDialog;

public final class AchievementDialog extends BaseDialog
{
	public AchievementDialog(Context context)
	{
		super(context);
	}
	
	public final void showAchievement(AchievementInfo achievementInfo)
	{	
		setTitle(achievementInfo.getName());
		setMessage(achievementInfo.getDescription());
		
		setPositiveButton(R.string.OK, DISMISS_LISTENER);
		
		// The cell is inflated with no parent and left unattached, because setView hands its root
		// to the dialog.
		AchievementGridItemHolder holder = AchievementGridItemHolder.inflate(getContext(), null, false);
		holder.getImage().setImageId(achievementInfo.getImageId());
		holder.getLabel().setText(achievementInfo.getName());
		
		setView(holder.getRoot());
		
		show();
	}
}
