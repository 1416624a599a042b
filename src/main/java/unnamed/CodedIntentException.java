/*
 * IntentException subtype that takes an int code plus the message and Intent it passes up.
 */
package unnamed;

import android.content.Intent;

public final class CodedIntentException extends IntentException {

    CodedIntentException(int code, String message, Intent companion) {
        super(message, companion);
    }
}
