package com.lannetia.pokerist.game;

import unnamed.DialogAction;
import unnamed.DialogCallback;
import unnamed.DialogRouter;
import unnamed.ResultStatus;

final class GameDialogCallback implements DialogCallback {
    private GameDeskFragment table;

    GameDialogCallback(GameDeskFragment fragment) {
        table = fragment;
    }

    @Override
    public final void onResult(ResultStatus status, Object result) {
        DialogAction[] dialogs = (DialogAction[]) result;
        if (status == ResultStatus.OK && !table.isInactive()) {
            for (DialogAction action : dialogs) {
                if ("Game.Dialog".equals(action.getType())) {
                    DialogRouter.openDialog(table, action);
                }
            }
        }
    }
}
