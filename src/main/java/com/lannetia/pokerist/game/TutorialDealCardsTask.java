/*
 * Timed task that schedules staggered card reveals for the listed seats, except the local
 * player's, and finishes 500 ms after the last scheduled reveal.
 */
package com.lannetia.pokerist.game;

import unnamed.Seat;

final class TutorialDealCardsTask extends TimedTask {


    public void run() {
        int ids[] = cardIds;
        int k = ids.length;
        int i = 0;
        // Reveals are spaced 200 ms apart, and only non-local seats take a slot; e.g. three such
        // seats reveal at 200, 400 and 600 ms, and the task finishes at 800 + 500 = 1300 ms.
        int j = 200;
        while (i < k) {
            int i1 = ids[i];
            Seat seat = table.deskModel.getSeat(i1);
            if (!table.isLocalPlayer(seat)) {
                table.handler.postDelayed(new TutorialDealCardRunnable(this, i1), j);
                j += 200;
            }
            i++;
        }
        postAfter(j + 500L);
    }

    final DeskTutorialFragment table;
    private final int cardIds[];

    public TutorialDealCardsTask(DeskTutorialFragment deskfragment, int ids[]) {
        super(deskfragment, deskfragment.uiQueue);
        table = deskfragment;
        cardIds = ids;
    }
}
