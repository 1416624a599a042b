/*
 * Each time the actions are shown and the EnableVoiceRecognition preference allows it (true when
 * unset), one recognition starts, asking for up to 5 free-form results. Hiding the actions,
 * showing the waiting state or a message, and dispose each cancel it. The listening flag keeps a
 * second start from overlapping a running one. A result is lowercased and matched against the
 * localized Fold, Check, Call and Raise strings, and the first match whose button can take it is
 * pressed. The recognizer is made once, on the first start, and destroyed in dispose.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.lannetia.pokerist.game.ActionPanel;
import com.lannetia.pokerist.game.GameDeskFragment;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * An action panel that also listens for the spoken action ("fold", "check", "call", "raise")
 * while the player's turn is shown, and presses the matching button.
 */
public final class VoiceActionPanel extends ActionPanel implements RecognitionListener {
    private final GameDeskFragment table;
    private final Context context;
    /**
     * Made on the first start and reused by later ones; set back to null by dispose, so a later
     * start would make a new one.
     */
    private SpeechRecognizer recognizer;
    /**
     * True from startListening until a result, an error or stopListening; while it is true,
     * another showActions starts nothing.
     */
    private boolean listening;

    public VoiceActionPanel(View panelView, GameDeskFragment table) {
        super(panelView);
        this.table = table;
        this.context = panelView.getContext();
    }

    private boolean isEnabled() {
        return context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE)
                .getBoolean("EnableVoiceRecognition", true);
    }

    @Override
    public final void showActions(boolean canCheck, boolean canCall, boolean canRaise) {
        super.showActions(canCheck, canCall, canRaise);
        if (isEnabled()) {
            startListening();
        }
    }

    @Override
    public final void hideActions() {
        stopListening();
        super.hideActions();
    }

    @Override
    public final void showWaiting() {
        stopListening();
        super.showWaiting();
    }

    @Override
    public final void showMessage(int messageId) {
        stopListening();
        super.showMessage(messageId);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Cancelled before destroy, so the cancel reaches a recognizer that is still alive.
        stopListening();
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    private void startListening() {
        // No recognition starts for a desk fragment without an activity; onResults makes the same
        // check before pressing anything.
        if (listening || table.getActivity() == null) {
            return;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        listening = true;
        recognizer.startListening(intent);
    }

    private void stopListening() {
        // cancel is called only while a recognition runs, and the flag is cleared either way, so a
        // second call, or a call before any start, only clears the flag.
        if (listening && recognizer != null) {
            recognizer.cancel();
        }
        listening = false;
    }

    private static boolean matches(String word, Context context, int resId) {
        return word.contains(context.getString(resId).toLowerCase(Locale.getDefault()));
    }

    private boolean press(Button button) {
        // A disabled or hidden button returns false, so onResults goes on to the next action or
        // the next result instead of stopping.
        if (button.isEnabled() && button.getVisibility() == View.VISIBLE) {
            button.performClick();
            return true;
        }
        return false;
    }

    // the raise button takes touches, as a finger's: the down shows the raise bar, which makes the raise
    private boolean touch(View button) {
        // Unlike press, only visibility is checked here; onResults checks that button D is enabled
        // before calling it.
        if (button.getVisibility() == View.VISIBLE) {
            // A down and then an up at the view's origin, with zero times and no meta state, as a
            // tap would deliver them.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            return true;
        }
        return false;
    }

    @Override
    public final void onResults(Bundle results) {
        // Cleared first, so the next showActions can start a new recognition even when nothing
        // matches or the activity is gone.
        listening = false;
        ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (words == null || table.getActivity() == null) {
            return;
        }
        // Results are tried in the recognizer's order, and within each one the actions in the
        // order Fold, Check, Call, Raise; the first press returns. Example: "check or fold", with
        // both buttons live, presses button A, as Fold is tried first.
        for (String heard : words) {
            String word = heard.toLowerCase(Locale.getDefault());
            if ((matches(word, context, R.string.Fold) && press(getBtnA()))
                    || (matches(word, context, R.string.Check) && press(getBtnB()))
                    || (matches(word, context, R.string.Call) && press(getBtnC()))
                    || (matches(word, context, R.string.Raise) && getBtnD().isEnabled() && touch(table.getView().findViewById(R.id.raise_button)))) {
                return;
            }
        }
    }

    @Override
    public final void onError(int error) {
        // Any error ends this recognition; nothing starts another until the actions are shown
        // again.
        listening = false;
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }
}
