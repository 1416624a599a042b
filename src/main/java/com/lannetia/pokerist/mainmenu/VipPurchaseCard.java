/*
 * Base card for the VIP purchase screen, built on BuyVipHolder with three buy buttons, a status
 * text and three screenshot icons. bind makes this card the click listener of all three buttons,
 * disables button two, fixes button three's label and shows the player's VIP status. showPrices
 * later fills buttons one and two from an offer, while showLoading and showError replace their
 * text. Subclasses implement onBuy1, onBuy2 and onBuy3, and onClick picks among them by view id.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import unnamed.BuyVipHolder;
import unnamed.CoinFormat;
import unnamed.PlayerProperties;
import unnamed.VipInfoHandler;

abstract class VipPurchaseCard extends BuyVipHolder implements View.OnClickListener {

    public VipPurchaseCard(LayoutInflater inflater, ViewGroup container, boolean isEven) {
        super(inflater, container, false);
    }

    public final void bind(PlayerProperties player, GameApplication application) {

        getButtonOne().setOnClickListener(this);
        getButtonTwo().setOnClickListener(this);
        getButtonThree().setOnClickListener(this);

        getButtonTwo().setEnabled(false);
        // Button three's label comes from a fixed 30 days and a fixed price string rather than
        // from an offer, and the button is always enabled.
        String buttonThreeText = application.getResources().getString(R.string._d_days_n__, 30, "$9.99");
        getButtonThree().setText(buttonThreeText);
        getButtonThree().setEnabled(true);

        showVipStatus(application, player.isVip(), player.getVipExpires());
    }

    @Override
    public void onClick(final View view) {
        // Clicks from views with any other id are ignored.
        switch (view.getId()) {
            case R.id.Buy1:
                onBuy1();
                break;
            case R.id.Buy2:
                onBuy2();
                break;
            case R.id.Buy3:
                onBuy3();
                break;
        }
    }

    protected abstract void onBuy1();
    protected abstract void onBuy2();
    protected abstract void onBuy3();

    void showVipStatus(GameApplication application, boolean isVip, int timeLeft) {
        Resources resources = application.getResources();

        CharSequence currentVipStatus = resources.getText(R.string.Current_VIP_status);
        CharSequence vipCountdown;
        if (isVip) {
            // timeLeft is divided by 86400, the seconds in a day, and truncated. The +1 below
            // counts the partial day, so 90000 gives 1 and shows 2 days. Any value under 86400,
            // including negatives above -86400, gives 0 and shows the expires-today text.
            int vipCountdownInDays = (int)((float)timeLeft / 86400.0f);
            if (vipCountdownInDays == 0) {
                vipCountdown = resources.getText(R.string.VIP_status_expires_today);
            }
            else {
                vipCountdown = resources.getString(R.string.VIP_status_expires_in__d_days, vipCountdownInDays + 1 );
            }
        }
        else {
            vipCountdown = resources.getText(R.string.Not_VIP);
        }
        // The result reads as the Current_VIP_status text, a colon and a space, then the countdown
        // text.
        getPriceText().setText(currentVipStatus + ": " + vipCountdown);
    }

    void showCoins(GameApplication application, long coins, int days){
        String button = application.getResources().getString(R.string._d_days_n__0f_coins, days, coins);
        getButtonTwo().setText(button);
        // Filling button two re-enables it after bind or showLoading disabled it.
        getButtonTwo().setEnabled(true);
    }

    void showPrices(GameApplication application, VipInfoHandler offer) {
        showCoins(application, offer.getGoldCost(), offer.getGoldExpiration());
        long chipsAmount = offer.getTrialCost();
        int chipsDays = offer.getTrialExpiration();
        String buttonOneText = application.getResources().getString(R.string._d_days_n___chips, chipsDays, CoinFormat.formatMoney(chipsAmount));
        getButtonOne().setText(buttonOneText);
        // Button one is enabled only when the activity's toolbar helper reports available. Its
        // context must be a BaseGameActivity, or the cast fails.
        getButtonOne().setEnabled(((BaseGameActivity) getButtonOne().getContext()).getToolbarHelper().isAvailable());
    }

    public final void showLoading() {
        getButtonOne().setText(R.string.Loading___);
        getButtonOne().setEnabled(false);
        getButtonTwo().setText(R.string.Loading___);
        getButtonTwo().setEnabled(false);
    }

    public final void showError() {
        getButtonOne().setText(R.string.Error);
        // Only the text changes, so the buttons keep the disabled state that showLoading set.
        getButtonTwo().setText(R.string.Error);
    }

    public final void clearScreenshots() {
        // Clearing sets all three icons to no drawable. loadScreenshots puts the main menu, lobby
        // and game previews back as icons one, two and three.
        getIconOne().setImageDrawable(null);
        getIconTwo().setImageDrawable(null);
        getIconThree().setImageDrawable(null);
    }

    public final void loadScreenshots(Resources resources) {

        getIconOne().setImageDrawable(resources.getDrawable(R.drawable.vip_screenshot_mainmenu));
        getIconTwo().setImageDrawable(resources.getDrawable(R.drawable.vip_screenshot_lobby));
        getIconThree().setImageDrawable(resources.getDrawable(R.drawable.vip_screenshot_game));
    }
}
