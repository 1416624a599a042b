package com.lannetia.pokerist;

/**
 * Signals of a data store (friends, messages...) dispatched with the store as the second key.
 */
public enum UpdateEvent {
    UPDATE_STARTED,
    CHANGED,
    /**
     * Posted by invalidate(). It changes neither loaded nor the timer.
     */
    INVALIDATED,
    UPDATE_FAILED
}
