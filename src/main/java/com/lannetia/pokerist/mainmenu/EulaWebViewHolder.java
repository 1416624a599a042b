/*
 * Web content holder for the license agreement page. getUrl builds the page address from the
 * device language and country and the application's VIP theme flag. handleUrl lets the base class
 * act first, keeps the agreement's own address in this holder, and sends any other address to an
 * external ACTION_VIEW activity started as a new task.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import java.util.Locale;

import unnamed.BaseDialog;
import unnamed.UrlBuilder;

public final class EulaWebViewHolder extends WebContentHolder {

    public EulaWebViewHolder(final View view) {
        super(view);
    }

    @Override
    protected final String getUrl() {
        final Locale locale = getAnimator().getResources().getConfiguration().locale;
        final GameApplication app = (GameApplication)(getAnimator().getContext().getApplicationContext());
        final String url = UrlBuilder.http().host("cardclub.example").path("support/eula.php")
                        .withParam("lang", locale.getLanguage())
                        .withParam("country", locale.getCountry())
                        .withParam("vip", app.isVipTheme())
                        .toString();
        return url;
    }

    @Override
    protected final boolean handleUrl(WebView view, String url) {
        // A true result from the base class means the link is already handled, so the method
        // returns true at once.
        if (!super.handleUrl(view, url)) {
            // getUrl rebuilds the address from the current locale on each call. A match returns
            // false, and every other address returns true.
            if (!url.equals(getUrl())) {
                Context context = view.getContext();
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(browserIntent);
                } catch (Exception e) {
                    // If no activity can take the address, or the start fails in some other way,
                    // an error dialog with the exception message is shown instead.
                    BaseDialog.show(context, context.getString(R.string.Error), e.getMessage());
                }
            }
            else return false;
        }
        return true;
    }

}
