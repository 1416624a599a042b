/*
 * Builds its view in code as a vertical column: an empty header row, then one button per
 * tournament type, each with its own click listener holding this fragment. The addScreensButton
 * override fills the header with a thumbnails-scheme button, so it relies on onCreateView having
 * set the header first.
 */
package com.lannetia.pokerist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannetia.pokerist.widget.commonview.Anchor;
import com.lannetia.pokerist.widget.commonview.thumbnail.SchemeType;
import com.lannetia.pokerist.widget.commonview.thumbnail.ThumbnailsSchemeView;
import com.lannetia.pokeristPitaya.R;

// The tournaments panel: sit and go (play now) and shootout.
public class TournamentTypeMenu extends BaseGameFragment {

    /**
     * Set in onCreateView; addScreensButton adds into it and would hit a null pointer if it ran
     * before the view was created.
     */
    private LinearLayout header;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Added before the buttons, so the screens button sits above both tournament buttons.
        this.header = new LinearLayout(context);
        root.addView(this.header);
        final Button sitAndGo = new Button(context);
        sitAndGo.setText(R.string.Sit_n_Go);
        sitAndGo.setOnClickListener(new TournamentTypeMenuClickListener(this));
        root.addView(sitAndGo);
        final Button shootout = new Button(context);
        shootout.setText(R.string.Tournaments);
        shootout.setOnClickListener(new TournamentTypeMenuSecondClickListener(this));
        root.addView(shootout);
        return root;
    }

    @Override
    protected final void addScreensButton() {
        final FragmentActivity activity = getActivity();
        final ThumbnailsSchemeView button = new ThumbnailsSchemeView(activity, null);
        button.setScheme(SchemeType.EMPTY);
        button.selectAnchor(Anchor.LEFT_BOTTOM);
        button.setOnClickListener(new ThumbnailsClickListener(this, activity));
        // The platform's app icon size is used for both sides, so the button is square.
        final int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        this.header.addView(button, new LinearLayout.LayoutParams(size, size));
    }
}
