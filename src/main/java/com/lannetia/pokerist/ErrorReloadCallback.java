/*
 * Handles the server's reply to a table search: a failed response goes to
 * GameDialogs.onTableJoinFailed, and a desk list is posted as a PlayNowEvent.
 */
package com.lannetia.pokerist;

import de.greenrobot.event.EventBus;

import unnamed.DesksParser;
import unnamed.PlayNowEvent;
import unnamed.Response;
import unnamed.TableSettings;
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
        else if (response.body instanceof DesksParser) {
            // the table that the server found
            final TableSettings[] desks = ((DesksParser)response.body).getDesks();
            // An empty desk list posts false with null; otherwise the event carries true and the
            // first desk. An ok response with any other body posts nothing.
            EventBus.getDefault().post(new PlayNowEvent(desks.length > 0, desks.length > 0 ? desks[0] : null));
        }
    }
}
