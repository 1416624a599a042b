/*
 * Holds a tab fragment and a friend so that selecting that friend can run later. When run, it
 * passes the friend to the fragment's showMessageNow.
 */
package com.lannetia.pokerist.messages;

import unnamed.PlayerProperties;

final class DeferredMessageRunnable implements Runnable
{
	private MessageCenterTabFragment fragment;
	private PlayerProperties friend;

	DeferredMessageRunnable(MessageCenterTabFragment fragment, PlayerProperties friend)
	{
		this.fragment = fragment;
		this.friend = friend;
	}

	@Override
	public final void run()
	{
		fragment.showMessageNow(friend);
	}
}
