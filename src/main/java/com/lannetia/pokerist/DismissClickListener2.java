package com.lannetia.pokerist;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {

    DismissClickListener2(GameDialogs dialogs){
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
