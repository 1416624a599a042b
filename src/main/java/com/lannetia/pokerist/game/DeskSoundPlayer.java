/*
 * Plays desk sounds from a pool set indexed by each sound's ordinal, unless it is disabled. It
 * starts enabled, and DeskFragment switches it on activate and off on deactivate.
 */
package com.lannetia.pokerist.game;

import unnamed.SoundPools;

public final class DeskSoundPlayer {
  private final SoundPools sounds;

  private boolean enabled;

  public DeskSoundPlayer(SoundPools soundSet) {
    sounds = soundSet;
    enabled = true;
  }

  public final void disable() {
    enabled = false;
  }

  public final void enable() {
    enabled = true;
  }

  public final void play(DeskSound id) {
    if (enabled) {
      sounds.get(id.ordinal()).play();
    }
  }
}
