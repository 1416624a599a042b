/*
 * Runnable that closes a screenshot dialog, re-enables a view and shows a captured bitmap through
 * the table.
 */
package com.lannetia.pokerist.game;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.ScreenshotDialog;

final class DialogDismissTask implements Runnable {
    private GameDeskFragment table;
    private ScreenshotDialog dialog;
    private View view;
    private Bitmap backdrop;

    DialogDismissTask(GameDeskFragment table, ScreenshotDialog dialog, View view, Bitmap backdrop) {
        this.table = table;
        this.dialog = dialog;
        this.view = view;
        this.backdrop = backdrop;
    }

    @Override
    public final void run() {
        // The view is re-enabled only after the dialog is dismissed, and then the backdrop bitmap
        // is handed to showPhoto.
        dialog.dismiss();
        view.setEnabled(true);
        table.showPhoto(backdrop);
    }
}
