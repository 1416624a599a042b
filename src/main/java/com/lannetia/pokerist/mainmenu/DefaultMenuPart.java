package com.lannetia.pokerist.mainmenu;

import android.view.View;

import com.lannetia.pokeristPitaya.R;

/**
 * Parts of the default main menu page shifted on screens larger than the base layout;
 * each part moves by its share of the extra width and height. The layout anchors
 * each part to its edge or centre of the whole screen, so none takes a share.
 */
enum DefaultMenuPart {
  FRIENDS_ONLINE(R.id.FriendsOnline, 0.0f, 0.0f),
  POKER_GIRL(R.id.PokerGirl, 0.0f, 0.0f),
  BUTTON_PAGER(R.id.ServerSpecificButtonPager, 0.0f, 0.0f),
  PLAY_NOW(R.id.PlayNowButton, 0.0f, 0.0f),
  TO_LOBBY(R.id.ToLobbyButton, 0.0f, 0.0f);

  private final int viewId;
  private final float widthShare;
  private final float heightShare;

  DefaultMenuPart(int viewId, float widthShare, float heightShare) {
    this.viewId = viewId;
    this.widthShare = widthShare;
    this.heightShare = heightShare;
  }

  /**
   * The offset is the extra size times the share. With every share at 0, 200 extra pixels still
   * give 0.
   */
  void applyOffset(View root, int extraWidth, int extraHeight) {
    final View part = root.findViewById(viewId);
    // Parts missing from the inflated layout are skipped. Translation is set, not added, so
    // repeated calls never accumulate.
    if (part != null) {
      part.setTranslationX(extraWidth * widthShare);
      part.setTranslationY(extraHeight * heightShare);
    }
  }
}
