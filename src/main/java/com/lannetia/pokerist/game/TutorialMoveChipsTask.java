/*
 * Timed task that plays the chip-move sound, shows each given seat's total amount as a win at its
 * index, and finishes 300 ms later.
 */
package com.lannetia.pokerist.game;

import unnamed.Seat;

final class TutorialMoveChipsTask extends TimedTask {


    public void run() {
        table3.soundPlayer.play(DeskSound.MOVE_CHIPS);
        
        Seat seatArray[] = seats;
        // An empty array still plays the sound and finishes.
        for (Seat s: seatArray) {
            DeskTutorialFragment.showWinAmount(table3, s.getIndex(), s.getTotalAmount(), s);
        }
        postAfter(300L);
    }

    private DeskTutorialFragment table3;
    private final Seat seats[];

    public TutorialMoveChipsTask(DeskTutorialFragment deskfragment, Seat seatArray[]) {
        super(deskfragment, deskfragment.uiQueue);
        table3 = deskfragment;
        seats = seatArray;
    }
}
