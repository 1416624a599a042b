package com.lannetia.pokerist;

// Forgets the saved server once the pending operations are over.
final class SessionResetTask implements Runnable {

    private final GameApplication application;

    /**
     * Holds the application only to call resetSession on it when run.
     */
    SessionResetTask(final GameApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        this.application.resetSession();
    }
}
