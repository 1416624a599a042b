package com.lannetia.pokerist;

import unnamed.Response;
import unnamed.ValueListener;

final class ErrorReloadCallback implements ValueListener {

    private GameDialogs owner;

    ErrorReloadCallback(GameDialogs dialogs) {
        this.owner = dialogs;
    }

    @Override
    public final void accept(Response response) {
        if (!response.isOk) {
            owner.onTableJoinFailed();
        }
    }
}
