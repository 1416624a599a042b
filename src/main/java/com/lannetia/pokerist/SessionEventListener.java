/*
 * Bus listener that, for any message and ignoring its values, dispatches
 * ActivityTracker.closedEvent for BaseGameActivity with this activity through the application.
 */
package com.lannetia.pokerist;

import unnamed.ActivityTracker;
import unnamed.MessageBusListener;

final class SessionEventListener implements MessageBusListener
{
	private BaseGameActivity activity;

	SessionEventListener(BaseGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean handle(final Object[] values)
	{
		activity.application.dispatchEvent(ActivityTracker.closedEvent, BaseGameActivity.class, activity);
		return false;
	}

}
