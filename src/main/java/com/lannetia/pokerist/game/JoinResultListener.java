package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.JoinResponse;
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
			final JoinResponse joinResponse = (JoinResponse)response.body;
			owner.messageQueue.enqueue(new PlayerActionTask(owner, joinResponse.getSeatIndex(), joinResponse.getChips(),
					joinResponse.getTableState()));
		} else {
			MessageBox.show(owner, owner.loadString(R.string.Error), response.serverMessage);
			owner.unregisterSelf();
		}
	}
}
