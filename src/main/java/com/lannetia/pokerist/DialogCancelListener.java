/*
 * Dialog cancel listener that posts a new NullLogger event on the default EventBus; the activity
 * given to the constructor is not kept.
 */
package com.lannetia.pokerist;

import android.content.DialogInterface;

import unnamed.NullLogger;
import de.greenrobot.event.EventBus;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{

	DialogCancelListener(BaseGameActivity activity) {}

	@Override
	public final void onCancel(final DialogInterface dialog)
	{
		EventBus.getDefault().post(new NullLogger());
	}

}
