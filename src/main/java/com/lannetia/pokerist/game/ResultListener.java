/*
 * Response listener that calls the owner's returnBuyIn only when the response is OK; it does
 * nothing for any failed response.
 */
package com.lannetia.pokerist.game;

import unnamed.Response;
import unnamed.ValueListener;

final class ResultListener implements ValueListener {

	private GameDeskFragment owner;

	ResultListener(final GameDeskFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(final Response response) {
		if (response.isOk) owner.returnBuyIn();
	}
}
