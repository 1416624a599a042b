/*
 * Runnable that plays the post-bet sound on the table's sound player.
 */
package com.lannetia.pokerist.game;

final class PostBetTask implements Runnable {
    private GameDeskFragment table;

    PostBetTask(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void run() {
        table.soundPlayer.play(DeskSound.POST_BET);
    }
}
