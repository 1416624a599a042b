/*
 * Single-method callback that receives a String when text is selected.
 */
package com.lannetia.pokerist.game;

public interface TextSelectionCallback {

    void onTextSelected(String chatMessageViewTag);
}
