/*
 * A game fragment that shows the message center screen, adds a header button suited to its host
 * activity, and forwards scroll and show-message requests to the nested tab fragment. Those
 * requests are posted as runnables that look up the tab fragment by id only when they run, so
 * callers do not have to wait for it to exist. When the view is torn down while the activity stays
 * alive, the nested tab fragment is removed explicitly.
 */
package com.lannetia.pokerist.messages;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokeristPitaya.R;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.StackGameActivity;
import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.thumbnail.SchemeType;
import com.lannetia.pokerist.widget.commonview.thumbnail.ThumbnailsSchemeView;

import unnamed.HintsDialog;
import unnamed.PlayerProperties;

public class MessageCenter extends BaseGameFragment
{
	/**
	 * Bound to the looper of the thread that constructs the fragment. Work posted here runs after
	 * the current message finishes, not inside the caller.
	 */
	private final Handler handler = new Handler();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.message_center, container, false);
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();

		// Убираем вложенный фрагмент вкладок, если активность не закрывается
		FragmentManager fm = getFragmentManager();
		Fragment tabFragment = fm.findFragmentById(R.id.MessageCenterTabs);
		// The removal is skipped while the activity is finishing or already destroyed.
		// commitAllowingStateLoss lets it go through even after instance state has been saved.
		if (tabFragment != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
		{
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.remove(tabFragment).commitAllowingStateLoss();
		}
	}

	@Override
	protected final Drawable createBackground(Resources.Theme theme)
	{
		// Returns no drawable to the base class background hook.
		return null;
	}

	public final void scrollToEntry(long entryId)
	{
		// The entry id is captured now, but the tab fragment is resolved only when the posted
		// runnable runs.
		handler.post(new FragmentLongRunnable(this, entryId));
	}

	public final void showMessage(PlayerProperties friend)
	{
		handler.post(new FragmentMessageRunnable(this, friend));
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.messages, menu);
	}

	@Override
	public final void showHelp()
	{
		new HintsDialog(getActivity(), getView()).show();
	}

	@Override
	protected final void addScreensButton()
	{
		ViewGroup headerView = (ViewGroup) getView().findViewById(R.id.HeaderContainer);
		FragmentActivity activity = getActivity();
		LayoutInflater inflater = LayoutInflater.from(headerView.getContext());
		View button;

		// Inside a StackGameActivity the header gets a plain back button. Any other host gets a
		// thumbnails scheme button anchored at the top right, whose listener casts the activity to
		// ThumbnailsGameActivity.
		if (activity instanceof StackGameActivity)
		{
			// Inflated with attachToRoot false so the header's layout params apply, and the view
			// is added exactly once at the end.
			button = inflater.inflate(R.layout.message_center_back_button, headerView, false);
			button.setOnClickListener(new BackButtonClickListener(this, activity));
		}
		else
		{
			ThumbnailsSchemeView schemeButton =
					(ThumbnailsSchemeView) inflater.inflate(R.layout.message_center_screens_button, headerView, false);
			schemeButton.setScheme(SchemeType.MESSAGE_CENTER);
			schemeButton.selectAnchor(Anchor.RIGHT_TOP);
			schemeButton.setOnClickListener(new ScreensButtonClickListener(this, activity));
			button = schemeButton;
		}

		headerView.addView(button);
	}
}
