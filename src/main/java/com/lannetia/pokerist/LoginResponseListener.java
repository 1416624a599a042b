/*
 * Passes the login request's response to GameApplication.access$2300 for the application it was
 * built with.
 */
package com.lannetia.pokerist;

import unnamed.Response;
import unnamed.ValueListener;

final class LoginResponseListener implements ValueListener {

    private final GameApplication application;

    LoginResponseListener(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final void accept(final Response response) {
        GameApplication.access$2300(this.application, response);
    }
}
