/*
 * Message-bus handler that makes the application dispatch the ActivityTracker closed event for the
 * Login activity, passing that activity, and then returns false.
 */
package com.lannetia.pokerist;

import unnamed.ActivityTracker;
import unnamed.MessageBusListener;

final class LoginEventPoster implements MessageBusListener {

    @Override
    public final boolean handle(final Object[] arguments) {
        this.login.application.dispatchEvent(ActivityTracker.closedEvent, Login.class, this.login);
        return false;
    }

    private Login login;

    LoginEventPoster(final Login login) {
        this.login = login;
    }

}
