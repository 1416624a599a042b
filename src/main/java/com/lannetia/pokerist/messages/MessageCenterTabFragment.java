/*
 * A tabbed fragment whose pager pages come from MessageTabsAdapter and are drawn over a layered
 * background. Both public requests first switch to tab 0 and then act on the fragment at that
 * position. showMessage acts at once when the pager is ready; otherwise it stores a
 * DeferredMessageRunnable in pendingAction, which runPendingAction runs once and then clears.
 */
package com.lannetia.pokerist.messages;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokeristPitaya.R;
import com.lannetia.pokerist.widget.tabs.TabPagerAdapter;
import com.lannetia.pokerist.widget.tabs.TabsFragmentBase;

import unnamed.DimensUtil;
import unnamed.MessagesFragment;
import unnamed.PlayerProperties;
import unnamed.ThemeUtils;
import unnamed.TiledBitmapDrawable;

public class MessageCenterTabFragment extends TabsFragmentBase
{
	/**
	 * Holds at most one deferred request, so a second showMessage before the pager is ready
	 * replaces the first.
	 */
	private Runnable pendingAction;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.message_center_tabs, container, false);
	}

	@Override
	protected final ViewPager findViewPager(View view)
	{
		return (ViewPager) view.findViewById(R.id.MessageCenterTabContent);
	}

	@Override
	protected final TabPagerAdapter createAdapter()
	{
		return new MessageTabsAdapter(this, getFragmentManager());
	}

	@Override
	protected final Drawable createBackground(Context w)
	{
		Resources.Theme t = w.getTheme();
		Drawable[] drawables = ThemeUtils.getDrawables(t, R.attr.tabContentBgTile, R.attr.messageCenterFrame);
		TiledBitmapDrawable bgTile = new TiledBitmapDrawable((BitmapDrawable) drawables[0]);
		Drawable frame = drawables[1];
		LayerDrawable d = new LayerDrawable(new Drawable[]{bgTile, frame});
		// Only the tile layer is inset, 6 dp from the top, so the frame layer still covers the
		// whole area while the tile starts lower.
		d.setLayerInset(0, 0, DimensUtil.dpToPixels(6), 0, 0);
		return d;
	}

	public final void scrollToEntry(long entryId)
	{
		selectTab(0);
		// getFragmentAt may return null before the page exists. Unlike showMessage, a scroll
		// request is then dropped instead of deferred.
		MessagesFragment messages = (MessagesFragment) getFragmentAt(0);
		if (messages != null)
		{
			messages.selectItemById(entryId);
		}
	}

	public final void showMessage(PlayerProperties friend)
	{
		selectTab(0);
		if (isPagerReady())
		{
			showMessageNow(friend);
		}
		else
		{
			pendingAction = new DeferredMessageRunnable(this, friend);
		}
	}

	void showMessageNow(PlayerProperties friend)
	{
		MessagesFragment messages = (MessagesFragment) getFragmentAt(0);
		if (messages != null)
		{
			messages.onFriendSelected(friend);
		}
	}

	@Override
	protected final void runPendingAction()
	{
		if (pendingAction != null)
		{
			pendingAction.run();
			// Cleared after running so the stored action fires only once.
			pendingAction = null;
		}
	}
}
