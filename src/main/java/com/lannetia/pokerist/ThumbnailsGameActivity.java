/*
 * Game screen that lays out its fragments as panels in a CommonView. createContentView builds the
 * view and a PanelManager over it, createStateController attaches a ViewStateController as the
 * view's state listener, and createScreen wraps both in a PanelNavigator. Opening and closing
 * panels post BlinkEvent and ResetEvent for the panel's anchor on EventBus, and each resume posts
 * a SelectEvent for the current panel.
 */
package com.lannetia.pokerist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.CommonLayoutParams;
import com.lannetia.pokerist.widget.commonview.CommonView;
import com.lannetia.pokerist.widget.commonview.DefaultTransitionRegistry;
import com.lannetia.pokerist.widget.commonview.thumbnail.BlinkEvent;
import com.lannetia.pokerist.widget.commonview.thumbnail.ResetEvent;
import com.lannetia.pokerist.widget.commonview.thumbnail.SelectEvent;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

import unnamed.DensityHelper;
import unnamed.LifecycleListener;
import unnamed.PanelManager;
import unnamed.PanelPresenter;
import unnamed.PanelNavigator;
import unnamed.SettingsKeys;
import unnamed.ViewStateController;

public class ThumbnailsGameActivity
	extends BaseGameActivity
{
	private PanelManager panelManager;
	private ViewStateController viewStateController;

	@Override
	protected final boolean isLoginRequired()
	{
		// Returns the multi-finger tutorial setting, which is true when the setting has never been
		// saved.
		final SharedPreferences sharedPreferences =
			getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(
			SettingsKeys.multifingerTutorialKey((GameApplication) getApplication()), true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Posted on every resume, so listeners re-select the current panel after the activity
		// returns.
		EventBus.getDefault().post(new SelectEvent(panelManager.currentPanel()));
	}

	@Override
	public void onBackPressed()
	{
		// If the current fragment allows back, the press is consumed here; otherwise the presenter
		// re-applies the state of the current view, and super is never called.
		BaseGameFragment baseGameFragment = panelManager.currentFragment();
		if(baseGameFragment != null && baseGameFragment.isBackAllowed())
		{
			return;
		}
		
		getPanelPresenter().applyState(viewStateController.getCurrentView());
	}

	@Override
	protected final View createContentView()
	{
        setContentView(R.layout.root_thumbnails);

        final CommonView rootView = (CommonView) findViewById(R.id.RootThumbnails);
        rootView.setTransitionRegistry(new DefaultTransitionRegistry());
        // Only screens larger than 6.9 inches get the extra image, which is added hidden.
        if(DensityHelper.getScreenDiagonalInches(this) > 6.9f)
        {
            final ImageView unlockedView = new ImageView(this);
            unlockedView.setImageResource(R.drawable.screens_unlocked);
            unlockedView.setVisibility(View.GONE);
            rootView.addView(unlockedView, new CommonLayoutParams(
                CommonLayoutParams.WRAP_CONTENT, CommonLayoutParams.WRAP_CONTENT));
        }

        panelManager = new PanelManager(this, rootView);

        return rootView;
	}

	@Override
	protected final LifecycleListener createStateController()
	{
		// Relies on contentView already holding the CommonView from createContentView, and on
		// panelManager having been built there.
		final CommonView commonView = (CommonView) contentView;
		viewStateController = new ViewStateController(commonView, panelManager);
		commonView.setStateListener(viewStateController);

		return viewStateController;
	}

	@Override
	protected final PanelPresenter createScreen()
	{
        return new PanelNavigator(this, (CommonView) contentView, panelManager);
	}
	
	public final PanelManager getPanelManager()
	{
		return panelManager;
	}
	
	public final PanelNavigator getPanelPresenter()
	{
		return (PanelNavigator) getScreen();
	}

	@Override
	public final void onPanelOpened(BaseGameFragment fragment)
	{
		// Only a panel that is not already the top fragment blinks; fragments with no anchor post
		// nothing, both here and on close.
		if(getPanelPresenter().getTopFragment() != fragment)
		{
			final Anchor anchor = panelManager.panelOf(fragment);
			if(anchor != null)
			{
				EventBus.getDefault().post(new BlinkEvent(anchor));
			}
		}
	}
	
	@Override
	public final void onPanelClosed(BaseGameFragment fragment)
	{
		final Anchor anchor = panelManager.panelOf(fragment);
		if(anchor != null)
		{
			EventBus.getDefault().post(new ResetEvent(anchor));
		}
	}
}
