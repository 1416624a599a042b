/*
 * Runnable that plays the post-bet sound through the tutorial table's sound player.
 */
package com.lannetia.pokerist.game;

final class PostBetEvent implements Runnable {


    public void run() {
        table.soundPlayer.play(DeskSound.POST_BET);
    }

    private DeskTutorialFragment table;

    PostBetEvent(DeskTutorialFragment table) {
        this.table = table;
    }
}
