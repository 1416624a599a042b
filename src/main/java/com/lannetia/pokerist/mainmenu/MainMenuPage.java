package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.Fragment;

/**
 * Pairs a title fragment with a content fragment; a null primary means the current title is kept.
 */
class MainMenuPage {

  /**
   * Primary menu part (usually title)
   */
  private final Fragment primary;

  /**
   * Secondary menu part (children)
   */
  private final Fragment secondary;

  /**
   * Constructs menu fragment wrapper.
   *
   * @param primary primary menu part
   * @param secondary secondary menu part
   */
  public MainMenuPage(
      Fragment primary,
      Fragment secondary)
  {
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Primary menu part (title)
   * Subclasses can override to return other fragment
   *
   * @return primary menu part
   */
  public Fragment getPrimary() {
    return primary;
  }

  /**
   * Secondary menu part (content)
   *
   * @return secondary menu part
   */
  public final Fragment getSecondary() {
    // Final, so the content fragment of a page cannot be overridden, unlike the title.
    return secondary;
  }
}
