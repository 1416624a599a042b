package com.lannetia.pokerist.mainmenu;

import android.view.View;

import com.lannetia.pokeristPitaya.R;

/**
 * Parts of the main menu frame shifted on screens larger than the base layout;
 * each part moves by its share of the extra width and height.
 */
enum SecondaryMenuPart {
  TITLE(R.id.TopCenterLogoSwitcher, 0.5f, 0.0f),
  TOP_RIGHT_BUTTONS(R.id.TopRightButtonGroup, 1.0f, 0.0f),
  MESSENGER_BUTTON(R.id.MessengerButtonContainer, 1.0f, 0.0f),
  CONTENT(R.id.MainMenuContainer, 0.5f, 0.5f);

  private final int viewId;
  private final float widthShare;
  private final float heightShare;

  SecondaryMenuPart(int viewId, float widthShare, float heightShare) {
    this.viewId = viewId;
    this.widthShare = widthShare;
    this.heightShare = heightShare;
  }

  void applyOffset(View root, int extraWidth, int extraHeight) {
    final View part = root.findViewById(viewId);
    if (part != null) {
      part.setTranslationX(extraWidth * widthShare);
      part.setTranslationY(extraHeight * heightShare);
    }
  }
}
