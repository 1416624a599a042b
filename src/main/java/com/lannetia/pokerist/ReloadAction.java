/*
 * PendingAction that asks the activity's screen to refresh.
 */
package com.lannetia.pokerist;

final class ReloadAction implements PendingAction {

    @Override
    public final void apply(BaseGameActivity activity) {
        activity.getScreen().refresh();
    }
}
