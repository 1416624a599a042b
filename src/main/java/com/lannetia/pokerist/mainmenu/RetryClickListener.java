/*
 * Retry button handler for the web error panel; a click reloads the holder's content through load.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private WebContentClient client;

    RetryClickListener(WebContentClient client){
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        client.holder.load();
    }
}
