/*
 * Bus listener that reads the new VIP flag from a message, logs it and saves it as the activity's
 * VIP theme setting.
 */
package com.lannetia.pokerist;

import unnamed.ErrorLogger;
import unnamed.MessageBusListener;

final class VipStatusListener implements MessageBusListener
{
    private BaseGameActivity activity;

    VipStatusListener(BaseGameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean handle(final Object[] values)
    {
        // Expects at least three values with a Boolean at index 2; a shorter array, null or
        // another type throws here.
        boolean isVip = (boolean) values[2];

        ErrorLogger.info("Vip Status Changed. Is VIP:", isVip);
        BaseGameActivity.saveVipThemeSetting(activity, isVip);

        return false;
    }
}
