/*
 * Places loaded main menu content items by key. Four keys position banners in the default
 * fragment's view, one replaces the menu pages with a content fragment through the controller, and
 * one shows a dialog item while the fragment is visible. Nothing is placed when the result is not
 * OK or the root fragment reports content as blocked.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.BannerPositioner;
import unnamed.ContentCallback;
import unnamed.ContentFragment;
import unnamed.ContentItem;
import unnamed.ContentResult;

final class MainMenuContentCallback implements ContentCallback {
  private MainMenuDefaultFragment owner;
  private View view;

  MainMenuContentCallback(MainMenuDefaultFragment owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onResult(
      ContentResult resultCode,
      Object resultObject) {
    // The cast runs before the result check, so even a non-OK result must carry a ContentItem
    // array or null.
    final ContentItem[] items = (ContentItem[]) resultObject;

    if (resultCode != ContentResult.OK ||
        owner.mainMenuRoot.isContentBlocked()) {
      return;
    }

    for (ContentItem item : items) {
      final String fragment_id = item.getKey();
      if ("MainMenu.A".equals(fragment_id)) {
        BannerPositioner.alignFriendsOnline(owner, view, item);
      }
      else if ("MainMenu.B".equals(fragment_id)) {
        BannerPositioner.alignBetweenButtons(owner, view, item);
      }
      else if ("MainMenu.C".equals(fragment_id)) {
        BannerPositioner.alignRightOfPlay(owner, view, item);
      }
      else if ("MainMenu.AB".equals(fragment_id)) {
        BannerPositioner.alignLeftOfPlay(owner, view, item);
      }
      else if ("MainMenu.ABC".equals(fragment_id)) {
        // showContent discards the whole page stack, so this item takes over the menu container.
        final MainMenuController controller = owner.mainMenuRoot.getMenuController();
        final ContentFragment content = new ContentFragment();
        content.setItem(item);
        controller.showContent(content);
      }
      else if ("MainMenu.Dialog".equals(fragment_id)) {
        if (!owner.isVisible()) {
          // Stops the loop at the first dialog item once the fragment is hidden, so any items
          // after it in the array are skipped too.
          break;
        }

        BannerPositioner.show(owner, item);
      }
    }
  }
}
