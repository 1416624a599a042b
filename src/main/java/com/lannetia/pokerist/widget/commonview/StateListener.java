/*
 * Callback contract with one method for a ViewState being attached and one for it being detached.
 */
package com.lannetia.pokerist.widget.commonview;

public interface StateListener {
    void onStateAttached(ViewState state);
    void onStateDetached(ViewState state);
}
