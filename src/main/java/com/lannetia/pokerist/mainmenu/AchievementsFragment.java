/*
 * Loads the player's achievements from the server and shows them in a view animator whose children
 * are progress, caption and grid. onActivate shows an already loaded grid or starts a load, and
 * AchievementsLoadCallback writes its results straight into the package-visible loading, loaded,
 * adapter and holder fields. EventBus events add new achievements to a loaded grid and force a
 * reload after a connection event. Tapping a cell opens an AchievementDialog.
 */
package com.lannetia.pokerist.mainmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;

import unnamed.AchievementInfo;
import unnamed.AchievementXmlHandler;
import unnamed.AchievementsViewHolder;
import unnamed.BaseFragment;
import unnamed.ConnectionHolder;
import de.greenrobot.event.EventBus;

public final class AchievementsFragment extends BaseFragment
		implements AdapterView.OnItemClickListener
{
	/**
	 * loading stops a second request while one is in flight. loaded outlives view recreation but
	 * is cleared in onDestroy and on every connection event.
	 */
	boolean				loading,
						loaded;
	private int			pageSize;
	AchievementsViewHolder holder;
	AchievementsAdapter	adapter;
	private GameApplication	app;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.app = (GameApplication)this.getActivity().getApplicationContext();
		pageSize = app.getPlayer().getId();
		adapter = new AchievementsAdapter();
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		loaded = false;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container
			, Bundle savedInstanceState)
	{	
		holder = new AchievementsViewHolder(inflater, container, false);
		return holder.getRoot();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		holder.getAnimator().setAnimateFirstView(false);
		holder.getGrid().setAdapter(adapter);
		holder.getGrid().setOnItemClickListener(this);
		EventBus.getDefault().register(this);
		
		// If data was loaded for an earlier view, the grid is shown straight away instead of the
		// progress child.
		if (loaded)
			showAchievements();
	}
	
	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		
		EventBus.getDefault().unregister(this);
		// Detaching the adapter and nulling holder lets a late load callback see that there is no
		// view and skip its UI updates.
		holder.getGrid().setAdapter(null);
		holder = null;
	}

	@Override
	protected final void onActivate()
	{
		super.onActivate();
		
		if (loaded)
			showAchievements();
		else
			loadAchievements();
	}

    private void loadAchievements()
	{
		if (loading || loaded)
			return;
		
		loading = true;
		
		final ViewAnimator	animator = holder.getAnimator();
		
		// Child 0 is the progress view
		if (animator.getDisplayedChild() != 0)
			animator.setDisplayedChild(0);
		
		app.getProtocolClient().getAchievements(pageSize, new AchievementsLoadCallback(this));
	}

	final void showAchievements()
	{
		final ViewAnimator	animator = holder.getAnimator();
		
		// Child 2 is the achievements grid
		if (animator.getDisplayedChild() != 2)
			animator.setDisplayedChild(2);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position
			, long id)
	{
		(new AchievementDialog(getActivity()))
				.showAchievement((AchievementInfo)parent.getItemAtPosition(position));
	}

	public final void onEventMainThread(AchievementXmlHandler event)
	{
		// Events that arrive before the first load finishes are dropped, and setItems clears the
		// list when that load arrives.
		if (loaded)
			adapter.addItem(event.getAchievement());
	}

	public final void onEvent(ConnectionHolder event)
	{
		// Marks the data stale so the next onActivate reloads it, and a visible fragment reloads
		// at once. If a request is still in flight, loadAchievements returns early.
		loaded = false;
		
		if (!isInBackground())
		    loadAchievements();
	}
}
