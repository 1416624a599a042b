/*
 * Entry activity that hosts LoginFragment full screen. onCreate quits at once if ActivityTracker
 * reports a Login already active; otherwise it turns incoming link data into an AfterLogin extra,
 * passes the intent extras to the fragment, and subscribes eventPoster to openings of this class
 * until onDestroy. Each resume and pause is reported to the application's activity count and
 * toggles the CONNECTION_LOST listener, while start and stop bracket an analytics session.
 */
package com.lannetia.pokerist;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

import unnamed.ActivityResult;
import unnamed.ActivityTracker;
import unnamed.DensityHelper;
import unnamed.MessageType;
import unnamed.MessageBusListener;
import unnamed.SessionAnalytics;

public class Login
	extends FragmentActivity
{
    GameApplication application;
    private final MessageBusListener eventPoster;
    private final MessageBusListener startupCheck;

	public Login()
	{
        startupCheck = new LoginStartupCheck(this);
        eventPoster = new LoginEventPoster(this);
	}

	protected void onCreate(Bundle bundle)
	{
        super.onCreate(bundle);
        GameApplication gameapplication = (GameApplication)getApplication();
        // Assigned before the early exit, so onDestroy always has an application to unregister
        // from.
        application = gameapplication;
        if(new ActivityTracker(gameapplication).bindActivity(Login.class).isActive())
        {
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        FrameLayout framelayout;
        LoginFragment loginfragment;
        if(uri != null)
        {
            // Stored before the extras are copied to the fragment below, so LoginFragment receives
            // the DeepLinkAction.
            getIntent().putExtra("AfterLogin", new DeepLinkAction(uri));
            // Links carrying utm_source send their path to the tracker; otherwise a referrer
            // parameter, if present, is sent.
            if(uri.getQueryParameter("utm_source") != null)
            {
                gameapplication.getTracker().c(uri.getPath());
            } else
            {
                String s = uri.getQueryParameter("referrer");
                if(s != null)
                    gameapplication.getTracker().b(s);
            }
        }
        DensityHelper.applyDensityAndLocale(getResources(), DensityHelper.isLocalizationEnabled(this));

        framelayout = new FrameLayout(this);
        framelayout.setId(R.id.Root);
        // -1 for both dimensions is MATCH_PARENT.
        framelayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
        setContentView(framelayout);
        loginfragment = new LoginFragment();
        loginfragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.Root, loginfragment, "Login").commit();
        // Counts down the start-up animation allowance each time a Login is created.
        gameapplication.consumeAnimationCount();
        gameapplication.registerEvent(eventPoster, new Object[] {
            ActivityTracker.openedEvent, Login.class
        });
    }

    protected void onDestroy()
    {
    	super.onDestroy();
        application.unregisterEvent(eventPoster, new Object[] {
            ActivityTracker.openedEvent, Login.class
        });
    }

    protected void onStart()
    {
        super.onStart();
        SessionAnalytics.startSession(this, "YOUR_ANALYTICS_API_KEY");
    }

    protected void onStop()
    {
        super.onStop();
        SessionAnalytics.endSession(this);
    }

    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        getWindow().setFormat(1);
        // Fixed landscape (0) before API 9, and sensor landscape (6) from API 9, the level where
        // that value exists.
        setRequestedOrientation(Build.VERSION.SDK_INT < 9 ? 0 : 6);
    }

    protected void onPause()
    {
    	super.onPause();
    	application.onActivityPaused();
        application.unregisterEvent(startupCheck, new Object[] {
            MessageType.CONNECTION_LOST
        });
    }

    protected void onResume()
    {
    	super.onResume();
        application.onActivityResumed();
        application.registerEvent(startupCheck, new Object[] {
            MessageType.CONNECTION_LOST
        });
    }

    public void onConfigurationChanged(Configuration configuration)
    {
        // Density and locale are applied before the superclass handles the change.
        DensityHelper.applyDensityAndLocale(getResources(), DensityHelper.isLocalizationEnabled(this));
        super.onConfigurationChanged(configuration);
    }

    public void onActivityResult(int i, int j, Intent intent)
    {
    	// Results are broadcast on EventBus rather than passed to super.
    	EventBus.getDefault().post(new ActivityResult(this, i, j, intent));
    }

    public void onBackPressed()
    {
    	// Lets LoginFragment resume its login before the default back handling runs.
    	android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag("Login");
        if(fragment != null)
            ((LoginFragment)fragment).resumeLogin();
        super.onBackPressed();
    }
}
