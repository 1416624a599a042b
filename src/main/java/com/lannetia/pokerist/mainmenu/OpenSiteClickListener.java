/*
 * Positive-button handler for the logo fragment's dialog. It dismisses the dialog, then starts an
 * ACTION_VIEW activity on the stored string parsed as a Uri, using the context given at
 * construction.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenSiteClickListener implements DialogInterface.OnClickListener {

    private String url;
    private Context context;

    OpenSiteClickListener(PlayersOnlineLogoFragment fragment, String urlString, Context context) {
        this.url = urlString;
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
