/*
 * Shows a compact player summary inside an animated switcher and swaps it with an alternate view
 * by cross-fading. The constructor inflates the compact layout through the superclass and hides
 * the root switcher. After the superclass has applied the player, setPlayer decides which of the
 * two views fades in.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.widget.AnimatingUpdateViewSwitcher;
import com.lannetia.pokeristPitaya.R;

import unnamed.PlayerPanelGroup;
import unnamed.PlayerProperties;

final class CompactProfileInfo extends PlayerPanelGroup {
  private final View alternateView;

  public CompactProfileInfo(BaseGameActivity context,
                            AnimatingUpdateViewSwitcher root, int seatId,
                            ViewGroup panel,
                            View alternateView) {
    super(context, root, R.layout.player_profile_compact_info, panel);
    this.alternateView = alternateView;
    root.setVisibility(View.GONE);
  }

  @Override
  public final boolean setPlayer(PlayerProperties player) {
    final boolean same = super.setPlayer(player);
    // A visible switcher fades out to the alternate view only when the superclass reports false; a
    // hidden switcher always fades back in.
    if(switcher.getVisibility() == View.VISIBLE) {
      if(!same)
        crossFade(switcher, alternateView);
    } else {
      crossFade(alternateView, switcher);
    }
    return same;
  }

  /**
   * Each view's final visibility is set at once, and the fade animations play on top of it.
   */
  private static void crossFade(final View from, final View to) {
    final Animation hide = AnimationUtils.loadAnimation(from.getContext(), R.anim.fade_out_300);
    from.setVisibility(View.GONE);
    from.startAnimation(hide);
    final Animation show = AnimationUtils.loadAnimation(to.getContext(), R.anim.fade_in_300);
    to.setVisibility(View.VISIBLE);
    to.startAnimation(show);
  }
}
