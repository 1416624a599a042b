/*
 * Screen for buying VIP status that holds the shared state read and written by its package
 * listeners and callbacks: the app, the player, cached prices, an in-flight flag and the card
 * view. The card is created with the view and gets message bus listeners for expiry changes and
 * login, and both listeners are removed in onDestroyView. Prices are fetched through requestVip
 * and cached in vipInfo until a login clears them.
 */
package com.lannetia.pokerist.mainmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.AppEvent;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.GameApplication;

import unnamed.BaseFragment;
import unnamed.MessageBus;
import unnamed.PlayerProperties;
import unnamed.MessageBusListener;
import unnamed.VipInfoHandler;

public final class VipFragment extends BaseFragment
{
	final BaseGameFragment 		host;
	GameApplication				app;
	PlayerProperties			user;
	/**
	 * Set while a price request is in flight and cleared by VipPurchaseCallback, so repeated
	 * activations send only one request.
	 */
	boolean						purchasing;
	VipInfoHandler				vipInfo;
	VipPurchaseCard				view;
	
	private final MessageBusListener	vipExpiresListener = new VipExpiresListener(this)
			, loginListener = new LoginCompletedListener(this);
	
	public VipFragment(BaseGameFragment host)
	{
		this.host = host;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		app = (GameApplication)getActivity().getApplicationContext();
		user = app.getPlayer();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container
		, Bundle savedInstanceState)
	{
		view = new VipPanel(this, inflater, container, false);
		return view.getRoot();
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		this.view.bind(user, app);
		app.registerEvent(vipExpiresListener, "setVipExpires", user, MessageBus.WILDCARD);
		app.registerEvent(loginListener, AppEvent.LOGIN_COMPLETED);
	}
	
	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		app.unregisterEvent(vipExpiresListener, "setVipExpires", user, MessageBus.WILDCARD);
		app.unregisterEvent(loginListener, AppEvent.LOGIN_COMPLETED);
		view = null;
	}
	
	@Override
	protected final void onActivate()
	{
		super.onActivate();
		// Screenshots are loaded on each activation and cleared again in onDeactivate.
		view.loadScreenshots(app.getResources());
		if (vipInfo == null)
			requestVip(view);
		else
			view.showPrices(app, vipInfo);
	}
	
	@Override
	protected final void onDeactivate()
	{
		super.onDeactivate();
		view.clearScreenshots();
	}
	
	void requestVip(VipPurchaseCard	button)
	{
		if (purchasing)
			return;
		
		purchasing = true;
		button.showLoading();
		app.getProtocolClient().getVipInfo(new VipPurchaseCallback(this, button));
	}
	
	public final long getVipExpiry()
	{
		// Returns the trial cost from the cached prices, or 0 before they arrive. onBuy1 uses this
		// value as its chip cost.
		return vipInfo != null ? vipInfo.getTrialCost() : 0;
	}
}
