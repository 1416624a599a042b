package com.lannetia.pokerist.mainmenu;

import android.view.View;

import unnamed.ContentCallback;
import unnamed.ContentFragment;
import unnamed.ContentItem;
import unnamed.ContentResult;
import unnamed.MainMenuContentViews;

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
    final ContentItem[] items = (ContentItem[]) resultObject;

    if (resultCode != ContentResult.OK ||
        owner.mainMenuRoot.isContentBlocked()) {
      return;
    }

    for (ContentItem item : items) {
      final String fragment_id = item.getKey();
      if ("MainMenu.A".equals(fragment_id)) {
        MainMenuContentViews.showA(owner, view, item);
      }
      else if ("MainMenu.B".equals(fragment_id)) {
        MainMenuContentViews.showB(owner, view, item);
      }
      else if ("MainMenu.C".equals(fragment_id)) {
        MainMenuContentViews.showC(owner, view, item);
      }
      else if ("MainMenu.AB".equals(fragment_id)) {
        MainMenuContentViews.showAB(owner, view, item);
      }
      else if ("MainMenu.ABC".equals(fragment_id)) {
        final MainMenuController controller = owner.mainMenuRoot.getMenuController();
        final ContentFragment content = new ContentFragment();
        content.setItem(item);
        controller.showContent(content);
      }
      else if ("MainMenu.Dialog".equals(fragment_id)) {
        if (!owner.i()) {
          break;
        }

        MainMenuContentViews.showDialog(owner, item);
      }
    }
  }
}
