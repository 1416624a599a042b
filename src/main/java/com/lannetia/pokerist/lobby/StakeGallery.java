package com.lannetia.pokerist.lobby;

import android.content.Context;
import android.util.AttributeSet;

import com.lannetia.pokerist.widget.RoomsContainer;

/**
 * The gallery of tournament stakes (buy-in and fee) in the tournament enter dialog.
 */
public class StakeGallery extends RoomsContainer {

    /**
     * Behaves exactly as RoomsContainer; only the type differs.
     */
    public StakeGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
