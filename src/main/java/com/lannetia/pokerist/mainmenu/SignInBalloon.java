/*
 * Builds a sign-in reminder balloon and places it inside a RelativeLayout next to a given view.
 * The constructor picks the message from a show counter kept in shared preferences under a key
 * from SettingsKeys. showNear positions, attaches and fades in the balloon, schedules a timed
 * dismiss and subscribes to EventBus. A tap, the timer or a BalloonDismissEvent each end in
 * dismiss, which unsubscribes and removes the balloon.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import unnamed.DimensUtil;
import unnamed.SettingsKeys;
import de.greenrobot.event.EventBus;

public final class SignInBalloon implements View.OnClickListener, Runnable {
  private final View balloon;

  /**
   * The layout the balloon is added to and removed from; showNear measures positions relative to
   * it.
   */
  private final RelativeLayout anchor;

  private final Animation fadeOut;

  private final Animation fadeIn;

  public SignInBalloon(final Context context, final RelativeLayout root) {
    this.anchor = root;
    // Inflated without a parent, so the balloon has no layout params until showNear adds it.
    final View view = LayoutInflater.from(context).inflate(R.layout.sign_in_balloon, null,
            false);
    this.balloon = view;
    final TextView textField = (TextView)view.findViewById(R.id.Message);
    final Resources resources = context.getResources();
    final GameApplication app = (GameApplication)context.getApplicationContext();
    final String key = SettingsKeys.guestPopupsKey(app);
    final SharedPreferences settings = context.getSharedPreferences(
        "PokeristSharedPreferenses", Context.MODE_PRIVATE);
    CharSequence text;
    // The counter tracks how many balloons were built. Values 0 to 12 show the guest-mode text and
    // 13 to 20 the register text, each storing count plus one. From 21 on the counter stops
    // growing and the register popup with the device model is shown. For example, a stored 20
    // gives the register text and stores 21, so every later build takes the last branch.
    final int count = settings.getInt(key, 0);
    if(count <= 12) {
      saveCount(settings, key, count + 1);
      text = resources.getText(R.string.You_are_in_a_guest_mode);
    } else if(count <= 20) {
      saveCount(settings, key, count + 1);
      text = resources.getText(R.string.Register_in_order_to_play_on_other_devices);
    } else {
      final SpannableString span = new SpannableString(
              resources.getString(R.string.please_register_popup, Build.MODEL));
      // The whole text is set to 12 density-independent pixels.
      span.setSpan(new AbsoluteSizeSpan(12, true), 0, span.length(), 0);
      text = span;
    }
    textField.setText(text);
    view.setOnClickListener(this);
    this.fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_300);
    this.fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_300);
  }

  /**
   * commit writes synchronously, so the new count is saved before the constructor continues.
   */
  private static void saveCount(final SharedPreferences preferences,
                                final String key,
                                final int count) {
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(key, count);
    editor.commit();
  }

  public void onClick(final View v) {
    dismiss();
  }

  public void showNear(final View view) {
    int left = view.getLeft();
    int top = view.getTop();
    final RelativeLayout root = this.anchor;
    // Translate the view's position into the root layout's coordinates
    for(View parent = (View)view.getParent(); root != parent; parent = (View)parent.getParent()) {
      // Each step adds the parent's left and top and subtracts its scroll: a view at left 10 in a
      // parent at left 50 scrolled by 5 gives 55. The view must be inside the anchor, or the walk
      // never meets it.
      final View last = parent;
      final int dx = left - last.getScrollX();
      final int dy = top - last.getScrollY();
      left = last.getLeft() + dx;
      top = last.getTop() + dy;
    }
    final View balloon = this.balloon;
    // Measured without limits so its natural width is known before it is laid out.
    balloon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    // The balloon's right edge ends 24 dp to the right of the view's left edge, and its top lines
    // up with the view's top.
    final int x = left - balloon.getMeasuredWidth() + DimensUtil.dpToPixels(24);

    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                 RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.leftMargin = x;
    params.topMargin = top;
    root.addView(balloon, params);
    // The 15-second timer still fires after a tap or event dismiss, so dismiss must tolerate
    // repeated calls.
    root.postDelayed(new BalloonDismissRunnable(this), 15000);
    balloon.startAnimation(this.fadeIn);
    // Registering here lets onEvent(BalloonDismissEvent) close the balloon early.
    EventBus.getDefault().register(this);
  }

  /**
   * Runnable entry point; like a tap, it simply dismisses.
   */
  public void run() {
    dismiss();
  }

  final void dismiss() {
    EventBus.getDefault().unregister(this);
    // The fade and removal run inside a try that ignores any exception.
    try {
      final RelativeLayout root = this.anchor;
      final View balloon = this.balloon;
      balloon.startAnimation(this.fadeOut);
      root.removeView(balloon);
    } catch(final Exception ignored) {

    }
  }

  public void onEvent(BalloonDismissEvent event) {
    dismiss();
  }
}
