/*
 * Click listener that opens the desk's dealer panel.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class ShowDialogListener implements View.OnClickListener {
  private GameDeskFragment desk;

  ShowDialogListener(GameDeskFragment desk) {

    this.desk = desk;
  }

  @Override
  public final void onClick(View v) {
    desk.dealerPanel.show();
  } // onClick
}
