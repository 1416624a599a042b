package com.lannetia.pokerist;

import android.content.ComponentName;

import de.greenrobot.event.EventBus;

import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;

import unnamed.BillingServiceStub;

import static org.robolectric.Shadows.shadowOf;

// The program's Application for the tests: each test's program gets an event bus of its own and the program
// of the test before is disconnected, so what an earlier test left open hears nothing of it and holds no
// seat; and the billing stand-in answers where the program binds Google Play's billing service, which it
// does as it starts. Its windows are drawn for real, frame by frame as on a device: Robolectric's own runner
// scrolls no pager to a pressed tab, and leaves a view that a fade removed drawn over the new one.
public class StandInApplication extends GameApplication
{
    /**
     * The static field outlives each Application, so it is the one link from this test's program
     * to the program of the test before.
     */
    private static GameApplication previous;

    @Override
    public void onCreate()
    {
        if (previous != null)
        {
            previous.disconnect();
        }
        previous = this;
        ShadowView.setUseRealDrawTraversals(true);
        try
        {
            // Cleared before super.onCreate, so the program's first call for the default bus
            // builds a new one rather than reusing the last test's.
            final Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        catch (ReflectiveOperationException e)
        {
            // If the field is renamed, every test fails at start instead of quietly sharing one
            // bus.
            throw new IllegalStateException(e);
        }
        // Registered before super.onCreate, because the program binds billing while starting.
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new BillingServiceStub());
        super.onCreate();
    }
}
