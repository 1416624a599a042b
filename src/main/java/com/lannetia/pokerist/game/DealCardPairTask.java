/*
 * Timed task that deals the local player's two hole cards face down at their seat view and plays
 * the new-card sound. It finishes itself 500 ms later through postAfter, even when no seat view
 * exists.
 */
package com.lannetia.pokerist.game;

import unnamed.Card;

final class DealCardPairTask extends TimedTask {


    public void run() {
        PlayerSeatView playerseatview = table2.cardManager.getSeat(table2.localPlayer.getIndex());
        if (playerseatview != null) {
            playerseatview.setHoleCardsFaceDown(cards[0], false, cards[1], false);
            table2.soundPlayer.play(DeskSound.NEW_CARD);
        }
        postAfter(500L);
    }

    private DeskTutorialFragment table2;
    private final Card cards[];

    public DealCardPairTask(DeskTutorialFragment deskfragment, Card cardArray[]) {
        super(deskfragment, deskfragment.uiQueue);
        table2 = deskfragment;
        cards = cardArray;
    }
}
