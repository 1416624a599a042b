package com.lannetia.pokerist;

/**
 * Application-wide signals dispatched through the application's event dispatcher.
 */
public enum AppEvent {
    /**
     * Dispatched when the login has finished; this is the only signal here.
     */
    LOGIN_COMPLETED
}
