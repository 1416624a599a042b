/*
 * Nine constants, each holding an offset in dp such as 16 or -16, which getScaledOffset converts
 * to pixels. getDefaultOffset converts zero dp.
 */
package com.lannetia.pokerist.game;

import unnamed.DimensUtil;

enum GiftOffset {
  GIFT1(16, 0, true),
  GIFT2(-16, 0, false),
  GIFT3(-16, 0, false),
  GIFT4(-16, 0, false),
  GIFT5(-16, 0, false),
  GIFT6(16, 0, true),
  GIFT7(16, 0, true),
  GIFT8(16, 0, true),
  GIFT9(16, 0, true);
  private final int offset;

  GiftOffset(int offset, int borderOverlay, boolean isAutoAssigned) {
    this.offset = offset;
  }

  public static int getDefaultOffset() {
    return DimensUtil.dpToPixels(0);
  }

  public final int getScaledOffset() {
    return DimensUtil.dpToPixels(offset);
  }
}
