/*
 * Turns update progress codes into popups on the activity's overlay: code 1 opens an
 * UpdateNotificationPopup and code 5 an UpdateAvailablePopup.
 */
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
		// Any other progress value matches no case and is ignored.
		switch (progress)
		{
			case 1:
				activity.getOverlay().showPopup(new UpdateNotificationPopup(activity));
				break;
			case 5:
				activity.getOverlay().showPopup(new UpdateAvailablePopup(activity));
				break;
		}
	}

}
