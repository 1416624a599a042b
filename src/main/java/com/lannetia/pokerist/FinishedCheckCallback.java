/*
 * Message bus listener that BaseGameActivity registers for authorization errors: unless the
 * activity is finishing, it starts a new login. It returns true only when the activity is
 * finishing.
 */
package com.lannetia.pokerist;

import unnamed.MessageBusListener;

final class FinishedCheckCallback implements MessageBusListener {

    private BaseGameActivity activity;

    FinishedCheckCallback(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handle(Object[] event) {
        boolean finished;
        if (activity.isFinishing()) {
            finished = true;
        }
        else {
            activity.application.login();
            finished = false;
        }
        return finished;
    }
}
