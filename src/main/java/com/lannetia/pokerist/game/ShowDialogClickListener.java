/*
 * Click handler that opens the table's chat log.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
    private GameDeskFragment table;

    ShowDialogClickListener(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void onClick(View view) {
        table.chatLog.show();
    }
}
