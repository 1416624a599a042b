/*
 * Binds a seek bar to the volume of audio stream 3 through AudioManager. Its range is that
 * stream's maximum, user drags set the volume, and refresh shows the current level.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import com.lannetia.pokeristPitaya.R;

final class SoundLevelPreference implements Preference, SeekBar.OnSeekBarChangeListener {
    private final AudioManager audioManager;
    private final SeekBar seekBar;

    public SoundLevelPreference(View view) {
        this.audioManager = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        this.seekBar = (SeekBar) view.findViewById(R.id.SoundsLevel);
        this.seekBar.setMax(this.audioManager.getStreamMaxVolume(3));
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.audioManager.setStreamVolume(3, progress, 4);
            // Reads the volume back so the bar shows the level the system actually holds.
            // setProgress here fires this callback again with fromUser false, so it does not
            // recurse.
            seekBar.setProgress(this.audioManager.getStreamVolume(3));
        }

    }

    @Override
    public final void refresh() {
        this.seekBar.setProgress(this.audioManager.getStreamVolume(3));
    }
}
