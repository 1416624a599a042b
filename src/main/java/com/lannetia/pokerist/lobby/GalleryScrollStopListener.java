package com.lannetia.pokerist.lobby;

// Shows the players of the desk the gallery settled on
final class GalleryScrollStopListener implements Runnable {
    private final Lobby lobby;

    GalleryScrollStopListener(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        // Reverses GalleryScrollStartListener's hiding, for whichever desk is now selected.
        this.lobby.showSelectedTableSeats();
    }
}
