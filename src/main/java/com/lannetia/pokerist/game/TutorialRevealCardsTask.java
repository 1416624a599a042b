/*
 * Timed task for the showdown. It clears the local player's cards and any highlighted seat, then
 * for each seat that has a view shows its hand at once and schedules a winning-hand display and
 * payout, spaced 2000 ms apart, before finishing after the last one. seats and infos are parallel
 * arrays, so infos must be at least as long as seats.
 */
package com.lannetia.pokerist.game;

import unnamed.Combination;
import unnamed.Seat;

final class TutorialRevealCardsTask extends TimedTask {


    public void run() {
        if (table.localPlayer.isSeated()) {
            PlayerSeatView playerseatview = table.cardManager.getSeat(table.localPlayer.getIndex());
            if (playerseatview != null) {
                playerseatview.clearCards();
            }
        }
        DeskTutorialFragment.clearHighlightedSeat(table, null);
        // The SettingCardHints preference, default false, is handed to each delayed runnable as
        // its animate flag.
        boolean flag = table.getPreferences().getBoolean("SettingCardHints", false);
        // The first reveal fires at 600 ms; e.g. two seats with views fire at 600 and 2600 ms and
        // the task finishes at 4600 ms, while seats without a view add no delay.
        int i = 600;
        int j = 0;
        do {
            // The loop ends here: once every seat is handled the task finishes after i ms, which
            // is 600 when no seat had a view.
            if (j >= seats.length) {
                postAfter(i);
                return;
            }
            Seat seat = seats[j];
            Combination combination = infos[j];
            PlayerSeatView playerseatview1 = table.cardManager.getSeat(seat.getIndex());
            if (playerseatview1 != null) {
                playerseatview1.setButtonsVisible(true, true);
                playerseatview1.applyAction();
                DeskTutorialFragment.showPlayerHand(table, playerseatview1, seat.getCards(), combination, table.isLocalPlayer(seat));
                table.handler.postDelayed(new TutorialRevealCardRunnable(this, playerseatview1, seat, combination, flag), i);
                i += 2000;
            }
            j++;
        } while (true);
    }

    final DeskTutorialFragment table;
    private final Seat seats[];
    private final Combination infos[];

    public TutorialRevealCardsTask(DeskTutorialFragment deskfragment, Seat seatArray[], Combination combinationArray[]) {
        super(deskfragment, deskfragment.uiQueue);
        table = deskfragment;
        seats = seatArray;
        infos = combinationArray;
    }
}
