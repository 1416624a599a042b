/*
 * Click handler for the message center's back button: it casts the stored activity to
 * StackGameActivity and asks that activity's screen to show the screens view.
 */
package com.lannetia.pokerist.messages;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lannetia.pokerist.StackGameActivity;

final class BackButtonClickListener implements View.OnClickListener
{
	private FragmentActivity activity;

	BackButtonClickListener(MessageCenter center, FragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		((StackGameActivity) activity).getScreen().showScreens();
	}
}
