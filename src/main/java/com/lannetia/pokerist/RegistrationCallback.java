/*
 * Receives the answer to createProfile and hands success or failure to the fragment that sent it.
 */
package com.lannetia.pokerist;

import unnamed.Response;
import unnamed.ValueListener;

// Reads the server's answer to the new profile.
final class RegistrationCallback implements ValueListener {

    private final RegistrationFragment fragment;
    /**
     * The e-mail and password are kept so a successful registration can sign in with them straight
     * away.
     */
    private final String email;
    private final String password;

    RegistrationCallback(final RegistrationFragment fragment, final String email, final String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void accept(final Response response) {
        // The fragment has been detached by the time the answer arrives, so the answer is dropped.
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (response.isOk) {
            this.fragment.onRegistered(this.email, this.password);
        }
        else {
            // serverMessage may be null; onFailed then shows a generic error text.
            this.fragment.onFailed(response.serverMessage);
        }
    }
}
