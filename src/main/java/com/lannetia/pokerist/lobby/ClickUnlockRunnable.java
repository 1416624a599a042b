package com.lannetia.pokerist.lobby;

// Accepts desk taps again after the pause that follows a tap
final class ClickUnlockRunnable implements Runnable {
    private final Lobby lobby;

    ClickUnlockRunnable(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        // Clears the lock set by a tap, so the next tap counts.
        this.lobby.clickLocked = false;
    }
}
