package com.lannetia.pokerist.game;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannetia.pokeristPitaya.R;

/**
 * Parts of the desk that are drawn in one of four versions: a normal or a VIP table,
 * seen by a normal or a VIP player. The version is the level of the part's drawable.
 */
enum Manager {
    DESK(R.id.desk),
    CHAIR_1(R.id.deskChair1),
    CHAIR_2(R.id.deskChair2),
    CHAIR_3(R.id.deskChair3),
    CHAIR_4(R.id.deskChair4),
    CHAIR_5(R.id.deskChair5),
    CHAIR_6(R.id.deskChair6),
    CHAIR_7(R.id.deskChair7),
    CHAIR_8(R.id.deskChair8),
    CHAIR_9(R.id.deskChair9);

    private final int viewId;

    Manager(int viewId) {
        this.viewId = viewId;
    }

    /**
     * The version becomes the drawable level of both the image and the background. A view missing
     * from deskArea is skipped.
     */
    final void setLayout(ViewGroup deskArea, int version) {
        View view = deskArea.findViewById(viewId);
        if (view == null) {
            return;
        }
        // Views that are not images only get their background level.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageLevel(version);
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setLevel(version);
        }
    }
}
