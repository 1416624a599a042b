package com.lannetia.pokerist.mainmenu;

import unnamed.ContentCallback;
import unnamed.ContentItem;
import unnamed.ContentResult;

/**
 * Forwards the content load result to the owning {@link MainMenuContentLoader},
 * or stores it there while no listener is set.
 */
final class MainMenuLoadCallback implements ContentCallback {
  /**
   * Hosting loader object.
   */
  private MainMenuContentLoader owner;

  MainMenuLoadCallback(MainMenuContentLoader owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(
      ContentResult resultCode,
      Object resultObject)
  {
    final ContentItem[] items = (ContentItem[]) resultObject;

    // Cleared first, so a listener can start a new request from inside onResult.
    owner.loadRequest = null;

    // Without a listener the result is saved, replacing any result saved earlier.
    if (null == owner.listener) {
      owner.resultCode = resultCode;
      owner.resultItems = items;
    }
    else {
      owner.listener.onResult(resultCode, items);
    }
  }
}
