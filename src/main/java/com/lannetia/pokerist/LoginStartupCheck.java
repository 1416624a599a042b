/*
 * Message-bus handler that returns true without acting when the Login activity is finishing.
 * Otherwise it resets the session, reconnects and returns false.
 */
package com.lannetia.pokerist;

import unnamed.MessageBusListener;

final class LoginStartupCheck implements MessageBusListener {

    @Override
    public final boolean handle(final Object[] arguments) {
        boolean finishing;
        if (this.login.isFinishing()) {
            finishing = true;
        }
        else {
            this.login.application.resetSession();
            this.login.application.connect();
            finishing = false;
        }
        return finishing;
    }

    private Login login;

    LoginStartupCheck(final Login login) {
        this.login = login;
    }

}
