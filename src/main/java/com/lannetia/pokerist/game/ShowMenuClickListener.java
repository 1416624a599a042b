/*
 * Click handler that opens the table's player panel.
 */
package com.lannetia.pokerist.game;

import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {
    private GameDeskFragment table;

    ShowMenuClickListener(GameDeskFragment table) {
        this.table = table;
    }

    @Override
    public final void onClick(View view) {
        table.playerPanel.show();
    }
}
