package com.lannetia.pokerist.game;

final class DealCardRunnable2 implements Runnable {


    public void run() {
        PlayerSeatView playerseatview = task.table.cardManager.getSeat(cardId);
        if (playerseatview != null) {
            playerseatview.revealCards();
            task.table.soundPlayer.play(DeskSound.NEW_CARD);
        }
    }

    private DealCardsTask2 task;
    private int cardId;

    DealCardRunnable2(DealCardsTask2 dealcardstask2, int i) {
        task = dealcardstask2;
        cardId = i;
    }
}
