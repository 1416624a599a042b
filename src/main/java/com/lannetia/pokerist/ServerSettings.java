package com.lannetia.pokerist;

import unnamed.MainXmlHandler;

// What the server's login answer sets for the whole application.
final class ServerSettings {

    private long facebookBonus;

    /**
     * Takes the Facebook prize from the login state. The getter returns this value until the next
     * update.
     */
    final void update(final MainXmlHandler session) {
        this.facebookBonus = session.getState().getFbPrize();
    }

    // the chips a player gets for signing in with Facebook
    public final long getFacebookBonus() {
        return this.facebookBonus;
    }
}
