/*
 * A task posted by MessageCenter.scrollToEntry. When it runs, it looks up the tab fragment by its
 * container id and asks it to scroll to the entry.
 */
package com.lannetia.pokerist.messages;

import com.lannetia.pokeristPitaya.R;

final class FragmentLongRunnable implements Runnable
{
	private MessageCenter center;
	private long entryId;

	FragmentLongRunnable(MessageCenter center, long entryId)
	{
		this.center = center;
		this.entryId = entryId;
	}

	@Override
	public final void run()
	{
		MessageCenterTabFragment mcf = (MessageCenterTabFragment) center.getFragmentManager().findFragmentById(R.id.MessageCenterTabs);
		// The lookup finds nothing when no tab fragment is attached at that moment, and the
		// request is then dropped.
		if (mcf != null)
		{
			mcf.scrollToEntry(entryId);
		}
	}
}
