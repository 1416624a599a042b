package com.lannetia.pokerist.widget;

/**
 * Receives progress changes and tracking starts from a VerticalSeekBar.
 */
public interface VerticalSeekListener {

    /**
     * Fires when the progress value changed.
     *
     * @param seekBar the owner
     * @param progress the new progress value
     * @param fromUser whether the change is initiated by user interaction
     */
    void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);
    
    /**
     * Fires when tracking starts.
     *
     * @param seekBar the owner
     */
    void onStartTracking(VerticalSeekBar seekBar);
}
