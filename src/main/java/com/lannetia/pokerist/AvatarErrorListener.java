/*
 * Logs a warning for a failed social-network avatar download, with the current player's id. The
 * failure is not retried or shown to the player.
 */
package com.lannetia.pokerist;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.ErrorLogger;

final class AvatarErrorListener implements Response.ErrorListener {

    private final GameApplication application;

    AvatarErrorListener(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // The player is read when the error arrives, not when the request was made.
        ErrorLogger.warn(error, "Social avatar download failed for user", this.application.getPlayer().getId());
    }
}
