/*
 * Callback that receives the newly selected index of a filter control.
 */
package com.lannetia.pokerist.lobby;

interface SelectionListener {
    void onSelectionChanged(int i);
}
