package com.lannetia.pokerist;

import unnamed.UpdateAvailablePopup;
import unnamed.UpdateNotificationPopup;
import unnamed.UpdateProgressListener;

final class MenuActionListener implements UpdateProgressListener
{
	private BaseGameActivity activity;

	MenuActionListener(BaseGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onProgress(final int progress)
	{
		switch (progress)
		{
			case 1:
				activity.getOverlay().show(new UpdateNotificationPopup(activity));
				break;
			case 5:
				activity.getOverlay().show(new UpdateAvailablePopup(activity));
				break;
		}
	}

}
