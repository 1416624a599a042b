/*
 * Step to run against the activity later; Serializable so that it can travel as an Intent extra.
 */
package com.lannetia.pokerist;

import java.io.Serializable;

public interface PendingAction extends Serializable {

    void apply(BaseGameActivity activity);
}
