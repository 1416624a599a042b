/*
 * Click handler that opens the screens view of the activity given at construction; it casts that
 * activity to ThumbnailsGameActivity, so any other activity type throws ClassCastException.
 */
package com.lannetia.pokerist.mainmenu;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lannetia.pokerist.ThumbnailsGameActivity;

final class ThumbnailsButtonClickListener
    implements View.OnClickListener
{
  private FragmentActivity activity;

  ThumbnailsButtonClickListener(MainMenuRootFragment owner, FragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ((ThumbnailsGameActivity) activity).getScreen().showScreens();
  }
}
