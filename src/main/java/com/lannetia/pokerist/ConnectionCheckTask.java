package com.lannetia.pokerist;

// Runs when no activity came back within the background timeout: ends the session.
final class ConnectionCheckTask implements Runnable {

    private final GameApplication application;

    ConnectionCheckTask(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // All the work is done by the application; this object only carries the delayed call.
        GameApplication.access$2500(this.application);
    }
}
