/*
 * Connection error dialog whose retry asks the activity's application to connect again; the
 * context for the dialog is passed separately from the activity used for the retry.
 */
package com.lannetia.pokerist;

import android.content.Context;

import unnamed.ConnectionErrorDialog;

final class PokerTableRefreshLoader extends ConnectionErrorDialog
{
    private BaseGameActivity activity;
    
    PokerTableRefreshLoader(BaseGameActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }
    
    @Override
    protected final void onRetry()
    {
        activity.application.connect();
    }
}
