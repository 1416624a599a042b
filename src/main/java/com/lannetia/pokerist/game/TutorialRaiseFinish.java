/*
 * Tutorial step that, unless the fragment is inactive, ends the synthetic BtnD press, shows the
 * girl and balloon views again, reports a RAISE stake with 70 for each amount, restarts the
 * START_ATTENTION prompt with 0 and 120, clears actions and enables TutorialNext.
 */
package com.lannetia.pokerist.game;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;

final class TutorialRaiseFinish implements Runnable {
    private DeskTutorialFragment table;

    TutorialRaiseFinish(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            // An ACTION_UP at (0, 0) completes the ACTION_DOWN sent by TutorialHideBalloonTouch,
            // so BtnD sees a full press and release.
            table.panel.getBtnD().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    0.0f, 0.0f, 0));
            ((View) table.deskArea.getParent()).findViewById(R.id.TutorialGirl).setVisibility(View.VISIBLE);
            table.deskArea.findViewById(R.id.TutorialBalloon).setVisibility(View.VISIBLE);
            DeskTutorialFragment.onStakeAccess(table, BetAction.RAISE, 6, 70l, 70l, 70l);
            DeskTutorialFragment.onPlayerTurnAccess(table, BetAction.START_ATTENTION, 0, 120);
            table.clearActions();
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
            // The touch listener is removed last, after the release has been delivered, so the
            // ACTION_UP above still reaches it.
            table.panel.getBtnD().setOnTouchListener(null);
        }
    }
}
