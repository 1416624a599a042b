/*
 * Hides the balloon's text view and starts its fade-out, which still draws while running despite
 * GONE.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class HideBalloonRunnable
implements Runnable
{

 public void run()
 {
     balloon.textView.setVisibility(View.GONE);
     balloon.textView.startAnimation(balloon.fadeOutAnimation);
 }

 private ChatBalloon balloon;

 HideBalloonRunnable(ChatBalloon chatballoon)
 {
     super();
     balloon = chatballoon;
 }
}
