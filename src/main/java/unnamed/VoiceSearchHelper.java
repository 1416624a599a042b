/*
 * From API 23 on, when voice recognition is enabled (the default) and RECORD_AUDIO is not yet
 * granted, asks for it with request code 7; below 23, with the preference off or with the
 * permission granted, it does nothing.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

// Makes the voice actions at the table ready: the recognizer needs the microphone.
public final class VoiceSearchHelper {
    static final int REQUEST_RECORD_AUDIO = 7;

    public static void setup(final Activity activity) {
        // The same preference file, key and default that VoiceActionPanel reads before listening.
        final boolean enabled = activity.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE).getBoolean("EnableVoiceRecognition", true);
        if (enabled && Build.VERSION.SDK_INT >= 23
                && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, REQUEST_RECORD_AUDIO);
        }
    }
}
