/*
 * Supplies the tab pages for MessageCenterTabFragment from three parallel arrays indexed by
 * position: the page class, the title string and the stable id. Position 0 is MessagesFragment and
 * position 1 is EventLogFragment. getCount reads only fragmentClasses, so all three arrays must
 * keep the same length.
 */
package com.lannetia.pokerist.messages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lannetia.pokeristPitaya.R;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;

import unnamed.EventLogFragment;
import unnamed.MessagesFragment;

final class MessageTabsAdapter extends TabPagerAdapter
{
	private MessageCenterTabFragment fragment;

	private final Class[] fragmentClasses = {MessagesFragment.class, EventLogFragment.class};
	private final int[] titleRes = {R.string.Messages, R.string.Event_log};
	private final long[] tabIds = {R.id.messages, R.id.event_log};

	MessageTabsAdapter(MessageCenterTabFragment fragment, FragmentManager fm)
	{
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public final Fragment getItem(int pos)
	{
		// Creates a fresh instance by class name, using the owning fragment's activity as the
		// context.
		return Fragment.instantiate(fragment.getActivity(), fragmentClasses[pos].getName());
	}

	@Override
	public final long getItemId(int position)
	{
		return tabIds[position];
	}

	@Override
	public final CharSequence getPageTitle(int position)
	{
		return fragment.getString(titleRes[position]);
	}

	@Override
	public final int getCount()
	{
		return fragmentClasses.length;
	}
}
