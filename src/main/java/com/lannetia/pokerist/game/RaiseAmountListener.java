/*
 * Callback receiving the bet step and amount chosen on the raise bar.
 */
package com.lannetia.pokerist.game;

public interface RaiseAmountListener {

    public void onAmountSelected(int betStep, long amount);
}
