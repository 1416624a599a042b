/*
 * Handles uncaught exceptions in three steps: log the error, disconnect the protocol client, then
 * pass the same thread and throwable to the wrapped reporter.
 */
package com.lannetia.pokerist;

import unnamed.ErrorLogger;

// Logs an uncaught exception, closes the connection and hands the crash on to the analytics reporter.
final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private final GameApplication application;
    private final Thread.UncaughtExceptionHandler reporter;

    CrashReporter(final GameApplication application, final Thread.UncaughtExceptionHandler reporter) {
        this.application = application;
        this.reporter = reporter;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        ErrorLogger.error(throwable, "Uncaught exception in", thread.getName());
        try {
            // Any Throwable from disconnect is swallowed so the crash still reaches the reporter
            // below.
            this.application.getProtocolClient().disconnect();
        }
        catch (Throwable t) {
        }
        this.reporter.uncaughtException(thread, throwable);
    }
}
