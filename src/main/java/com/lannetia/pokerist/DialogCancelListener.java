package com.lannetia.pokerist;

import android.content.DialogInterface;

import unnamed.NullLogger;
import unnamed.aoj;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{

	DialogCancelListener(BaseGameActivity activity) {}

	@Override
	public final void onCancel(final DialogInterface dialog)
	{
		aoj.a().c(new NullLogger());
	}

}
