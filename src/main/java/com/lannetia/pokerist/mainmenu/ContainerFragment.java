/*
 * Base fragment that inflates a web view container and lets each subclass build a controller over
 * its Root view. The controller loads on every resume, and it is stopped and dropped when the view
 * is destroyed. A resume with no controller does nothing.
 */
package com.lannetia.pokerist.mainmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokeristPitaya.R;

abstract public class ContainerFragment extends Fragment
{
	private WebContentHolder	controller;
	
	@Override
	final public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.web_view_container, container, false);	
	}
	
	@Override
	final public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		controller = createController(view.findViewById(R.id.Root));
	}
	
	@Override
	final public void onResume()
	{
		super.onResume();	
		if (controller != null)
			controller.load();
		
	}
	
	@Override
	final public void onDestroyView()
	{
		super.onDestroyView();
		
		if (controller != null)
		{
			controller.stop();
			controller = null;
		}
	}
	
	protected abstract WebContentHolder createController(View view);
}
