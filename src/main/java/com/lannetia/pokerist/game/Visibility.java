/*
 * Contract for objects that can be shown and hidden.
 */
package com.lannetia.pokerist.game;

public interface Visibility {
    void show();
    void hide();
}
