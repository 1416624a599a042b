package com.lannetia.pokerist;

/**
 * PendingAction that shows the screen's default view; DeepLinkAction builds on it.
 */
class DefaultAction implements PendingAction {

    @Override
    public void apply(BaseGameActivity activity) {
        activity.getScreen().showDefault();
    }
}
