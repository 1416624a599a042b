package com.lannetia.pokerist;

import unnamed.LaunchMode;
import unnamed.ResponseListener2;

final class LoginEventPoster implements ResponseListener2 {

    @Override
    public final boolean handle(final Object[] arguments) {
        this.login.application.openScreen(LaunchMode.FROM_LOGIN, Login.class, this.login);
        return false;
    }

    private Login login;

    LoginEventPoster(final Login login) {
        this.login = login;
    }

}
