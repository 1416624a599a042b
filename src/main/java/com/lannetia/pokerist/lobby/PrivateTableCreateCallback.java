/*
 * Handles the reply to a private table creation request. Nothing happens once the lobby is
 * inactive. Otherwise the progress is hidden: a success posts a JoinTableEvent with the app's
 * server name and the new desk id on the default EventBus, and a failure shows an alert with the
 * server's message.
 */
package com.lannetia.pokerist.lobby;

import com.lannetia.pokerist.GameApplication;

import unnamed.BaseDialog;
import unnamed.DeskIdParser;
import unnamed.JoinTableEvent;
import unnamed.Response;
import unnamed.ValueListener;

import de.greenrobot.event.EventBus;

final class PrivateTableCreateCallback implements ValueListener {
    private CreatePrivateTableClickListener clickListener;

    PrivateTableCreateCallback(CreatePrivateTableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void accept(Response response) {
        if (!this.clickListener.lobby.isInactive()) {
            this.clickListener.lobby.hideProgress();
            if (response.isOk) {
                EventBus.getDefault().post(new JoinTableEvent(((GameApplication) this.clickListener.lobby.getActivity().getApplication()).getServerName(), ((DeskIdParser) response.body).getDeskId()));
            } else {
                BaseDialog.showFragmentAlert(this.clickListener.lobby, "Error", response.serverMessage);
            }
        }
    }
}
