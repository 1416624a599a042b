/*
 * Posted by SignInBalloon.showNear as a delayed task that dismisses the balloon when it runs.
 */
package com.lannetia.pokerist.mainmenu;

final class BalloonDismissRunnable implements Runnable {
    private SignInBalloon balloon;

    BalloonDismissRunnable(SignInBalloon signInBalloon){
        this.balloon = signInBalloon;
    }

    @Override
    public void run() {
        balloon.dismiss();
    }
}
