package com.lannetia.pokerist.lobby;

import unnamed.AlertDialog;
import unnamed.DeskIdParser;
import unnamed.EventBus;
import unnamed.PrivateTableCreatedEvent;
import unnamed.Response;
import unnamed.ValueListener;

final class PrivateTableCreateCallback implements ValueListener {
    private CreatePrivateTableClickListener clickListener;

    PrivateTableCreateCallback(CreatePrivateTableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void accept(Response response) {
        if (!this.clickListener.lobby.isInactive()) {
            this.clickListener.lobby.hideProgress();
            if (response.isOk) {
                EventBus.getInstance().post(new PrivateTableCreatedEvent(this.clickListener.lobby.application.getSessionToken(), ((DeskIdParser) response.body).getDeskId()));
            } else {
                AlertDialog.show(this.clickListener.lobby, "Error", response.serverMessage);
            }
        }
    }
}
