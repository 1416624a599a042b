/*
 * Immutable holder for an activity, a request code, a result code and an intent, all set once in
 * the constructor and read back through getters; nothing is checked, so any of the object values
 * can be null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResult {
    private final Activity activity;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;
    public ActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
    public final Activity getActivity() { return activity; }
    public final int getRequestCode() { return requestCode; }
    public final int getResultCode() { return resultCode; }
    public final Intent getData() { return data; }
}
