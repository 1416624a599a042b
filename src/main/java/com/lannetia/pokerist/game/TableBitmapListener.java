/*
 * Bus listener for gift-cache responses. The payload is an id and a bitmap, and a non-null bitmap
 * starts the gift animations waiting on that id.
 */
package com.lannetia.pokerist.game;

import android.graphics.Bitmap;

import unnamed.MessageBusListener;

final class TableBitmapListener implements MessageBusListener {
    private TableSeatsLayout table;

    TableBitmapListener(TableSeatsLayout table) {
        this.table = table;
    }

    @Override
    public final boolean handle(Object[] $response) {
        int $id = (Integer) $response[0];
        if (((Bitmap) $response[1]) != null) {
            this.table.giftAnimator.startAnimationsFor($id);
        }
        return false;
    }
}
