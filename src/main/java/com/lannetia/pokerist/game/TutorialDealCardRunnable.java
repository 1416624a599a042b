/*
 * Reveals the cards at the seat view for the given seat index and plays the new-card sound; a seat
 * without a view is skipped silently.
 */
package com.lannetia.pokerist.game;

final class TutorialDealCardRunnable implements Runnable {


    public void run() {
        PlayerSeatView playerseatview = task.table.cardManager.getSeat(cardId);
        if (playerseatview != null) {
            playerseatview.revealCards();
            task.table.soundPlayer.play(DeskSound.NEW_CARD);
        }
    }

    private TutorialDealCardsTask task;
    private int cardId;

    TutorialDealCardRunnable(TutorialDealCardsTask dealcardstask2, int i) {
        task = dealcardstask2;
        cardId = i;
    }
}
