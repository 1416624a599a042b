/*
 * Web content holder for the poker hands help page. Its address carries the device language, the
 * country and the application's VIP theme flag as query parameters, built the same way as the
 * license page but on the help_center/hands path. The page uses the FAR zoom density and has
 * JavaScript disabled.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;
import android.webkit.WebSettings;

import com.lannetia.pokerist.GameApplication;

import java.util.Locale;

import unnamed.UrlBuilder;

final class HandsHelpWebViewHolder extends WebContentHolder {

    public HandsHelpWebViewHolder(final View view) {
        super(view);
    }

    @Override
    protected final String getUrl() {
        final Locale locale = getAnimator().getResources().getConfiguration().locale;
        final GameApplication app = (GameApplication)(getAnimator().getContext().getApplicationContext());
        final String url = UrlBuilder.http().host("cardclub.example").path("help_center/hands")
                .withParam("lang", locale.getLanguage())
                .withParam("country", locale.getCountry())
                .withParam("vip", app.isVipTheme())
                .toString();
        return url;
    }

    @Override
    protected final WebSettings.ZoomDensity getZoomDensity() {
        return WebSettings.ZoomDensity.FAR;
    }

    @Override
    protected final boolean isJavaScriptEnabled() {
        return false;
    }
}
