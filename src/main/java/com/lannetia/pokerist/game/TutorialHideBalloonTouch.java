/*
 * Tutorial step that, unless the fragment is inactive, hides the TutorialGirl view (looked up on
 * the desk area's parent) and the TutorialBalloon, and then sends a synthetic ACTION_DOWN to the
 * panel's BtnD so a press on it begins; TutorialRaiseFinish later sends the matching ACTION_UP.
 */
package com.lannetia.pokerist.game;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

import unnamed.DimensUtil;

final class TutorialHideBalloonTouch implements Runnable {
    private DeskTutorialFragment table;

    TutorialHideBalloonTouch(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            ((View) table.deskArea.getParent()).findViewById(R.id.TutorialGirl).setVisibility(View.INVISIBLE);
            table.deskArea.findViewById(R.id.TutorialBalloon).setVisibility(View.INVISIBLE);
            // The press is placed at x 0 and y equal to 82 dp in pixels plus
            // RaiseBarPanel.touchOffset, with both event times set to the current uptime.
            table.panel.getBtnD().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    0.0f, DimensUtil.dpToPixels(82) + RaiseBarPanel.touchOffset, 0));
        }
    }
}
