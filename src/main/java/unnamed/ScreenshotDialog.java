package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows a just captured screenshot as a flash preview; it closes itself when the capture is saved.
 */
public final class ScreenshotDialog extends ImageDialog {

    public ScreenshotDialog(Context context) {
        super(context);
        // Neither back nor an outside touch closes the preview; it waits for the save.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Taps on the image are ignored.
     */
    @Override
    public final void onClick(View v) {
    }
}
