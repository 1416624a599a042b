/*
 * VIP purchase card tied to its fragment, offering three ways to buy: with chips, with coins or
 * through in-app billing. The first two compare the player's balance with the cached price. They
 * then show either a shortfall dialog that leads to more currency or a confirmation dialog whose
 * button starts the purchase.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

import java.math.BigDecimal;

import unnamed.BaseDialog;
import unnamed.CoinFormat;
import unnamed.PurchaseRequest;
import unnamed.BillingHelper;

final class VipPanel extends VipPurchaseCard
{
	private VipFragment		fragment;

	VipPanel(VipFragment fragment, LayoutInflater inflater, ViewGroup container
			, boolean attachToRoot)
	{
		super(inflater, container, false);
		this.fragment = fragment;
	}
	
	@Override
	protected final void onBuy1()
	{		
		// With no prices cached the cost is 0, so any non-negative balance passes and the
		// confirmation dialog opens.
		long	cost = fragment.getVipExpiry();
		
		if (fragment.user.getGoldAmount() < cost)
		{
			BaseDialog	dialog = new BaseDialog(fragment.getActivity());
			dialog.setTitle(R.string.You_don_t_have_enough_chips);
			dialog.setMessage(fragment.getString(R.string.send_chips_at_least_error
					, CoinFormat.formatMoney(cost)));
			(fragment.app).getItemCatalog();
			dialog.setPositiveButton(R.string.Get_Chips, new GetChipsClickListener(fragment));
			dialog.show();
		}
		else
		{
			String	title = fragment.getString(R.string.Buy____
					, CoinFormat.formatMoney(cost));
			final BaseDialog	dlg = new BaseDialog(fragment.getActivity());
			
			dlg.setTitle(R.string.Become_a_VIP);
			dlg.setMessage(R.string.Do_you_want_to_buy_a_VIP_status_);
			dlg.setPositiveButton(title, new PurchaseDialogClickListener(fragment, this));
			dlg.show();
		}
	}

	@Override
	protected final void onBuy2()
	{		
		// Coins are checked against getRealAmount and the gold cost. For example, a balance of 40
		// against a cost of 50 opens the shortfall dialog, while a balance of 50 passes.
		long	cost = fragment.vipInfo != null ? fragment.vipInfo.getGoldCost() : 0;
		
		if (fragment.user.getRealAmount() < cost)
		{
			BaseDialog	dialog = new BaseDialog(fragment.getActivity());
			dialog.setTitle(R.string.gold_coins_error_title);
			dialog.setMessage(fragment.getString(R.string.gold_coins_error_message
					   , CoinFormat.formatNumber(cost)));
			(fragment.app).getItemCatalog();
			// This button goes to the store through ChipsDialogCancelListener instead of just
			// closing the dialog.
			dialog.setPositiveButton(R.string.Buy_Coins, new ChipsDialogCancelListener(fragment));
			dialog.show();
		}
		else
		{
			String	title = fragment.getString(R.string.Buy____0f_coins
					, CoinFormat.formatNumber(cost));
			final BaseDialog	dlg = new BaseDialog(fragment.getActivity());
			
			dlg.setTitle(R.string.Become_a_VIP);
			dlg.setMessage(R.string.Do_you_want_to_buy_a_VIP_status_);
			dlg.setPositiveButton(title, new BuyVipClickListener(fragment, this));
			dlg.show();
		}
	}

	@Override
	protected final void onBuy3()
	{
		// In-app billing purchase of the VIP status
		BillingHelper	helper = ((BaseGameActivity)fragment.getActivity()).getToolbarHelper();
		
		// The purchase request carries the player id, a fixed price and labels. When billing is
		// unavailable, only an explanatory dialog is shown.
		if (helper.isAvailable())
			helper.purchase("com.iphonesoft3g.texaspoker.vip2"
			    , new PurchaseRequest(fragment.user.getId(), null
			            , new BigDecimal("9.99"), "VIP Status", "VIP"));
		else
			BaseDialog.show(fragment.getActivity(), R.string.billing_unavailable_error_title
					, R.string.billing_unavailable_error_message);
	}
}
