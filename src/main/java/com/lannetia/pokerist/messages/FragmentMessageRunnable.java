/*
 * A task posted by MessageCenter.showMessage. When it runs, it looks up the tab fragment by its
 * container id and passes the friend to it.
 */
package com.lannetia.pokerist.messages;

import com.lannetia.pokeristPitaya.R;

import unnamed.PlayerProperties;

final class FragmentMessageRunnable implements Runnable
{
	private MessageCenter center;
	private PlayerProperties friend;

	FragmentMessageRunnable(MessageCenter center, PlayerProperties friend)
	{
		this.center = center;
		this.friend = friend;
	}

	@Override
	public final void run()
	{
		MessageCenterTabFragment mcf = (MessageCenterTabFragment) center.getFragmentManager().findFragmentById(R.id.MessageCenterTabs);
		// A null result, meaning no tab fragment is present when the task runs, silently drops the
		// request.
		if (mcf != null)
		{
			mcf.showMessage(friend);
		}
	}
}
