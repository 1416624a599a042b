/*
 * Game screen that shows its fragments as one stack inside the activity's content view.
 * createContentView builds the ActivityFragmentStack, and the state controller and presenter both
 * wrap that same stack, so they depend on createContentView having run first.
 */
package com.lannetia.pokerist;

import android.view.View;

import com.lannetia.pokeristPitaya.R;

import unnamed.ActivityFragmentStack;
import unnamed.FragmentStack;
import unnamed.LifecycleListener;
import unnamed.PanelPresenter;
import unnamed.StackNavigationDelegate;
import unnamed.SingleStackPresenter;

public class StackGameActivity
	extends BaseGameActivity
{
	private FragmentStack fragmentStack;
	
	public StackGameActivity()
	{
	}

	@Override
	protected final boolean isLoginRequired()
	{
		return false;
	}

	@Override
	public void onBackPressed()
	{
		// Back is consumed with no action when the stack is empty or the top fragment's
		// isBackAllowed is true; otherwise the presenter goes back, and super is never called.
		BaseGameFragment baseGameFragment = fragmentStack.getTop();
		if(baseGameFragment == null || baseGameFragment.isBackAllowed())
		{
			return;
		}
		
		getStackPresenter().goBack();
	}

	@Override
	protected final View createContentView()
	{
		setContentView(R.layout.root_stack);

        final View rootView = findViewById(android.R.id.content);

        fragmentStack = new ActivityFragmentStack(
			this, android.R.id.content, R.id.MainMenuFragment);
        
        return rootView;
	}

	@Override
	protected final LifecycleListener createStateController()
	{
		return new StackNavigationDelegate(fragmentStack);
	}

	@Override
	protected final PanelPresenter createScreen()
	{
        return new SingleStackPresenter(this, fragmentStack);
	}
	
	public final SingleStackPresenter getStackPresenter()
	{
		return (SingleStackPresenter) getScreen();
	}
}
