/*
 * Runs GameApplication.connect; ReconnectTrigger posts it with a delay on the main handler.
 */
package com.lannetia.pokerist;

final class ReconnectTask implements Runnable {

    private final GameApplication application;

    ReconnectTask(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        this.application.connect();
    }
}
