/*
 * Runs the showdown. It clears the local player's hole cards, then, for each result with a seat
 * view, shows that seat's buttons and action, posts a winner message unless the player panel is
 * showing, shows the dealt cards and schedules a RevealCardRunnable. The command finishes 2000 ms
 * after the last reveal.
 */
package com.lannetia.pokerist.game;

import unnamed.Combination;
import unnamed.PlayerSeatInfo;

final class RevealCardsTask extends DelayedTask {
  final GameDeskFragment desk;
  private final PlayerSeatInfo[] cardMoves;

  public RevealCardsTask(GameDeskFragment desk, PlayerSeatInfo[] cardMoves) {
    super(desk, desk.messageQueue);
    this.desk = desk;
    this.cardMoves = cardMoves;
  }

  @Override
  public final void run() {
    if (desk.player.isSeated()) {
      PlayerSeatView localPlayer = desk.cardManager.getSeat(desk.player.getIndex());
      if (localPlayer != null) {
        localPlayer.clearCards();
      }
    }

    desk.highlightedSeat = null;
    boolean showCombinations = desk.getPreferences().getBoolean(
        "SettingCardHints", false);

    // Two shown seats reveal at 600 and 2600 ms and the task finishes at 4600 ms, while with no
    // seat views it finishes at 600 ms.
    int delay = 600;
    for (PlayerSeatInfo result : cardMoves) {
      Combination combination = result.getDesk();
      PlayerSeatView otherPlayer = desk.cardManager.getSeat(result.getPlace());
      if (otherPlayer != null) {
        otherPlayer.setButtonsVisible(true, true);
        otherPlayer.applyAction();
        if (!desk.playerPanel.isShowing()) {
          desk.postWinnerMessage(result);
        }
        // The last argument is true only for the local player's own result.
        desk.showDealtCards(
            otherPlayer, result.getCards(), combination,
            desk.player.getId() == result.getPid());
        desk.mainHandler.postDelayed(
            new RevealCardRunnable(this, otherPlayer, result, combination, showCombinations), delay);
        delay += 2000;
      }
    }
    runAfter(delay);
  }
}
