/*
 * Activity opened from a notification. On creation it starts Login when the tracker bound to
 * BaseGameActivity reports no active instance. On each resume it posts a FinishActivityTask for
 * itself on the decor view to run 300 ms later.
 */
package com.lannetia.pokerist.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.Login;

import unnamed.ActivityTracker;

public class ReturnFromNotification extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (!new ActivityTracker((GameApplication) getApplication()).bindActivity(BaseGameActivity.class).isActive())
            startActivity(new Intent(this, Login.class));
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();

        getWindow().getDecorView().postDelayed(
                new FinishActivityTask(this), 300);
    }
}
