/*
 * Pool of prepared MediaPlayer instances for one sound resource, so the sound can overlap itself.
 * The constructor fills every slot through createPlayer, play starts the first idle player and
 * release frees them all. A slot whose player could not be built stays null and is skipped by
 * both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Keeps several players of one sound and plays an idle one on request
 */

public final class SoundPlayerPool {

    private final MediaPlayer[] players;

    public SoundPlayerPool(Activity ctx, int resId, int size) {
        // A size of 0 gives an empty pool in which play does nothing.
        players = new MediaPlayer[size];

        for (int i = 0; i < size; i++) {
            MediaPlayer p = createPlayer(ctx, resId);

            // A failed build returns null; one retry is made, and a second failure leaves the slot
            // null.
            if (p == null) {
                // second try
                p = createPlayer(ctx, resId);
            }

            players[i] = p;
        }
    }

    public final void play() {
        try {
            MediaPlayer[] copy = players;

            for (MediaPlayer p : copy) {
                // When every player is busy the request is dropped rather than restarting one; for
                // example a size of 3 allows at most three overlapping plays.
                if (p != null && !p.isPlaying()) {
                    p.start();
                    break;
                }
            }
        }
        catch (IllegalStateException e) {
            // can throw
        }
    }

    final void release() {
        MediaPlayer[] copy = players;

        for (MediaPlayer p : copy) {
            if (p != null) {
                p.release();
            }
        }
    }

    private static MediaPlayer createPlayer(Context ctx, int resId) {
        MediaPlayer result = null;

        try {
            AssetFileDescriptor asset = ctx.getResources().openRawResourceFd(resId);

            if (asset != null) {
                result = new MediaPlayer();
                // The raw resource lies inside the package file, so the offset and length select
                // just its bytes; the descriptor is closed once the player has it.
                result.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
                asset.close();
                result.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare runs synchronously, so play can start the player at once.
                result.prepare();
            }
        }
        catch (IOException e) {
            // can throw
            result = null;
        }
        catch (IllegalArgumentException e) {
            // can throw
            result = null;
        }
        catch (SecurityException e) {
            // can throw
            result = null;
        }

        // Null after any caught failure, so callers must handle a missing player.
        return result;
    }

}
