/*
 * Runnable that applies the stored PendingAction to the stored activity when run, so the action
 * can be posted and executed later.
 */
package com.lannetia.pokerist;

final class DeferredActionTask implements Runnable
{
	private BaseGameActivity activity;
	private PendingAction action;

	DeferredActionTask(BaseGameActivity activity, PendingAction action)
	{
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void run()
	{
		action.apply(activity);
	}

}
