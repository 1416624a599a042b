/*
 * Desk sound effects, each pairing a raw resource with the number returned by getCount.
 * DeskSoundPlayer looks sounds up by ordinal, so reordering the constants changes which pool entry
 * each one plays.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.SoundSpec;

public enum DeskSound implements SoundSpec {
  POST_BET(R.raw.desk_post_bet, 2),
  PLAYER_FOLD(R.raw.desk_player_fold, 1),
  NEW_CARD(R.raw.desk_new_card, 3),
  MOVE_CHIPS(R.raw.desk_move_chips, 1),
  PLAYER_TURN(R.raw.desk_player_turn, 1),
  CHAT(R.raw.desk_chat, 1);

  private final int priority;
  private final int resId;

  DeskSound(int resId, int priority) {
    this.resId = resId;
    this.priority = priority;
  }

  @Override
  public final int getResourceId() {
    return resId;
  }

  @Override
  public final int getCount() {
    return priority;
  }
}
