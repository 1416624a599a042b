/*
 * Receives a content lookup result and, when the lookup succeeded and the table is still active,
 * shows each item keyed "Game.Dialog" through BannerPositioner.
 */
package com.lannetia.pokerist.game;

import unnamed.BannerPositioner;
import unnamed.ContentCallback;
import unnamed.ContentItem;
import unnamed.ContentResult;

final class GameDialogCallback implements ContentCallback {
    private GameDeskFragment table;

    GameDialogCallback(GameDeskFragment fragment) {
        table = fragment;
    }

    @Override
    public final void onResult(ContentResult status, Object result) {
        // The result is cast to an item array before the status is checked.
        ContentItem[] dialogs = (ContentItem[]) result;
        if (status == ContentResult.OK && !table.isInactive()) {
            for (ContentItem action : dialogs) {
                // Items with other keys are skipped, and each matching item is shown in turn.
                if ("Game.Dialog".equals(action.getKey())) {
                    BannerPositioner.show(table, action);
                }
            }
        }
    }
}
