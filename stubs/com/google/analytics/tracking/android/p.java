// Stand-in for Google Analytics' exception reporter (ExceptionReporter): records the crash on the tracker,
// then hands it on to the handler that was there before.
package com.google.analytics.tracking.android;

public final class p implements Thread.UncaughtExceptionHandler
{
    private final bh tracker;
    private final Thread.UncaughtExceptionHandler original;

    /**
     * serviceManager is ignored here, while the library dispatches through it before calling the
     * original handler.
     */
    public p(bh tracker, s serviceManager, Thread.UncaughtExceptionHandler original)
    {
        this.tracker = tracker;
        this.original = original;
    }

    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        tracker.a("Exception", thread.getName(), String.valueOf(throwable), null);
        if (original != null)
        {
            original.uncaughtException(thread, throwable);
        }
    }
}
