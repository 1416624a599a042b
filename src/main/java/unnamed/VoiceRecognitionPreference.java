/*
 * Check box for "EnableVoiceRecognition", default true. Its whole row is hidden when
 * SpeechRecognizer reports no recognition service, but the box is still bound and refreshed while
 * hidden.
 */
package unnamed;

import android.content.Context;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

public final class VoiceRecognitionPreference extends PreferenceCheckBox {
    public VoiceRecognitionPreference(View view) {
        super(view, R.id.EnableVoiceRecognition, R.id.EnableVoiceRecognitionLabel,
                "EnableVoiceRecognition", true);
        Context context = view.getContext();
        boolean available = SpeechRecognizer.isRecognitionAvailable(context);
        if (!available) {
            view.findViewById(R.id.VoiceRecognitionRow).setVisibility(View.GONE);
        }

    }
}
