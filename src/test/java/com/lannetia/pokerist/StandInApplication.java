package com.lannetia.pokerist;

import android.content.ComponentName;

import unnamed.BillingServiceStub;

import static org.robolectric.Shadows.shadowOf;

// The program's Application for the tests: the billing stand-in answers where the program binds Google Play's
// billing service, which it does as it starts.
public class StandInApplication extends GameApplication
{
    @Override
    public void onCreate()
    {
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new BillingServiceStub());
        super.onCreate();
    }
}
