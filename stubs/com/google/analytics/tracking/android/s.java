// Stand-in for Google Analytics' dispatcher (GAServiceManager): there is nothing to dispatch to.
package com.google.analytics.tracking.android;

public final class s
{
    private static s instance;
    private int dispatchPeriod;

    private s()
    {
    }

    public static synchronized s a()
    {
        if (instance == null)
        {
            instance = new s();
        }
        return instance;
    }

    public final void a(int seconds)
    {
        dispatchPeriod = seconds;
    }

    public final void c()
    {
    }
}
