/*
 * Saves the captured bitmap through Screenshots when the fragment is still attached to an
 * activity, then runs a DialogDismissTask with the same table, dialog, button and bitmap.
 */
package com.lannetia.pokerist.game;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import unnamed.ScreenshotDialog;
import unnamed.Screenshots;

final class ScreenshotPreviewTask implements Runnable {
    private GameDeskFragment table;
    private ScreenshotDialog dialog;
    private View button;
    private Bitmap bitmap;

    ScreenshotPreviewTask(GameDeskFragment table, ScreenshotDialog dialog, View button, Bitmap bitmap) {
        this.table = table;
        this.dialog = dialog;
        this.button = button;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        FragmentActivity activity = table.getActivity();
        // getActivity returns null once the fragment is detached; the save is then skipped, but
        // the dialog is still dismissed.
        if (activity != null) {
            Screenshots.save(activity, bitmap);
        }
        new DialogDismissTask(table, dialog, button, bitmap).run();
    }
}
