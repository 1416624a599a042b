package com.lannetia.pokerist.game;

import unnamed.SoundSet;

public final class DeskSoundPlayer {
  private final SoundSet sounds;

  private boolean enabled;

  public DeskSoundPlayer(SoundSet soundSet) {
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
      sounds.getSound(id.ordinal()).play();
    }
  }
}
