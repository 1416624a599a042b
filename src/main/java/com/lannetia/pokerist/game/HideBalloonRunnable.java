package com.lannetia.pokerist.game;

final class HideBalloonRunnable
implements Runnable
{

 public void run()
 {
     balloon.textView.setVisibility(8);
     balloon.textView.startAnimation(balloon.fadeOutAnimation);
 }

 private ChatBalloon balloon;

 HideBalloonRunnable(ChatBalloon chatballoon)
 {
     super();
     balloon = chatballoon;
 }
}
