/*
 * Callback pair TouchImageView calls once when a gesture begins and once when it ends.
 */
package com.lannetia.pokerist.image;

import android.view.View;

public interface TouchStateListener
{
    void onTouchStart(View view);
    void onTouchEnd(View view);
}
