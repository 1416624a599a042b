/*
 * Handles the reply to a join request. On success it reads the table state, seat index and chips
 * from the ObserveParser body and queues a PlayerActionTask on the owner's message queue. On
 * failure it shows the server's message in an error box and closes the desk.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.ObserveParser;
import unnamed.MessageBox;
import unnamed.Response;
import unnamed.ValueListener;

final class JoinResultListener implements ValueListener {

	private GameDeskFragment owner;

	JoinResultListener(final GameDeskFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(final Response response) {
		if (response.isOk) {
			final ObserveParser joinResponse = (ObserveParser)response.body;
			owner.messageQueue.enqueue(new PlayerActionTask(owner, joinResponse.getTableState(),
					joinResponse.getSeatIndex(), joinResponse.getChips()));
		} else {
			MessageBox.show(owner, owner.getString(R.string.Error), response.serverMessage);
			owner.getGameActivity().getScreen().closeDesk(owner);
		}
	}
}
