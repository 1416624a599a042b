/*
 * Runnable that hands a TableSettings payload to the activity's screen via handleResult.
 */
package com.lannetia.pokerist;

import unnamed.TableSettings;

final class ResultDeliveryTask implements Runnable
{
    private BaseGameActivity activity;
    private Object payload;
    
    ResultDeliveryTask(BaseGameActivity activity, Object payload)
    {
        this.activity = activity;
        this.payload = payload;
    }
    
    @Override
    public final void run()
    {
        // A result that arrives after the activity began finishing is dropped; the payload must be
        // a TableSettings or the cast throws.
        if (!activity.isFinishing())
            ((BaseGameActivity) activity).screen.handleResult((TableSettings) payload);
    }
}
