/*
 * On each server answer it logs acceptance under the player's nick; on rejection it logs a warning
 * with the server message. A rejection reaches the tracker only while the token still equals the
 * account's stored secret.
 */
package com.lannetia.pokerist;

import unnamed.ErrorLogger;
import unnamed.PlayerInfo;
import unnamed.Response;
import unnamed.ValueListener;

// Reads the server's answer to the social network token sent after the login.
final class SocialTokenCallback implements ValueListener {

    private final GameApplication application;
    private final PlayerInfo player;
    private final String token;

    SocialTokenCallback(final GameApplication application, final PlayerInfo player, final String token) {
        this.application = application;
        this.player = player;
        this.token = token;
    }

    @Override
    public final void accept(final Response response) {
        if (response.isOk) {
            ErrorLogger.info("Social token accepted for", this.player.getNick());
        }
        else {
            ErrorLogger.warn("Social token rejected for", this.player.getNick(), response.serverMessage);
            // A rejected token that no longer matches the account's secret is only logged, not
            // tracked.
            if (this.token.equals(this.application.getUserAccount().getSecret())) {
                // Sends the server message and a zero value along with the two fixed strings.
                this.application.getTracker().a("Login", "SocialTokenRejected", response.serverMessage, Long.valueOf(0L));
            }
        }
    }
}
