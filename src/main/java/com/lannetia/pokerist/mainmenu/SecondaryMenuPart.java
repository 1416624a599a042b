package com.lannetia.pokerist.mainmenu;

import android.view.View;

import com.lannetia.pokeristPitaya.R;

/**
 * Parts of the main menu frame shifted on screens larger than the base layout;
 * each part moves by its share of the extra width and height. The layout anchors
 * each part to its edge or centre of the whole screen, so none takes a share.
 */
enum SecondaryMenuPart {
  TITLE(R.id.TopCenterLogoSwitcher, 0.0f, 0.0f),
  TOP_RIGHT_BUTTONS(R.id.TopRightButtonGroup, 0.0f, 0.0f),
  MESSENGER_BUTTON(R.id.MessengerButtonContainer, 0.0f, 0.0f),
  CONTENT(R.id.MainMenuContainer, 0.0f, 0.0f);

  private final int viewId;
  private final float widthShare;
  private final float heightShare;

  SecondaryMenuPart(int viewId, float widthShare, float heightShare) {
    this.viewId = viewId;
    this.widthShare = widthShare;
    this.heightShare = heightShare;
  }

  /**
   * Translation is set, not added, so calling again with new sizes does not accumulate.
   */
  void applyOffset(View root, int extraWidth, int extraHeight) {
    final View part = root.findViewById(viewId);
    // Parts missing from the inflated layout are skipped.
    if (part != null) {
      part.setTranslationX(extraWidth * widthShare);
      part.setTranslationY(extraHeight * heightShare);
    }
  }
}
