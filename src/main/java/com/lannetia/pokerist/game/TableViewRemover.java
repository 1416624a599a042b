/*
 * Runnable that removes the given view from the bubble's layout when it runs.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class TableViewRemover implements Runnable {

	private ActionTimerBubble table;
	private View view;

	TableViewRemover (final ActionTimerBubble table, final View view) {
		this.table = table;
		this.view = view;
	}

	@Override
	public final void run() {
		table.layout.removeView(view);
	}
}
