/*
 * Checked exception carrying a message, constructed together with an Intent.
 */
package unnamed;

import android.content.Intent;

public class IntentException extends Exception {

    public IntentException(String message, Intent companion) {
        super(message);
    }
}
