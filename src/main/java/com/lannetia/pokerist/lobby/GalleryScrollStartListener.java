package com.lannetia.pokerist.lobby;

// Hides the players of the selected desk while the desks move
final class GalleryScrollStartListener implements Runnable {
    private final Lobby lobby;

    GalleryScrollStartListener(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        // GalleryScrollStopListener shows these seats again once the gallery settles.
        this.lobby.hideSelectedTableSeats();
    }
}
