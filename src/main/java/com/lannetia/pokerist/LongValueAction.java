/*
 * PendingAction that passes its long value to the screen's showAmount; BaseGameActivity builds one
 * from a desk id.
 */
package com.lannetia.pokerist;

final class LongValueAction implements PendingAction {

    private final long amount;

    public LongValueAction(long amount) {
        this.amount = amount;
    }

    @Override
    public final void apply(BaseGameActivity activity) {
        activity.getScreen().showAmount(this.amount);
    }
}
