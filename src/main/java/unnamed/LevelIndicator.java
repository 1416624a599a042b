/*
 * Row of numbered level badges inside a container. Badges are inflated on demand and kept for
 * reuse; setLevels shows the first maxLevel of them, marks one as selected and hides the rest,
 * while show and hide toggle the whole container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;

final class LevelIndicator {

    /**
     * Badges in inflation order; index i holds the badge labelled i + 1. The list only grows.
     */
    private final ArrayList views = new ArrayList();
    private final int itemBackground;
    private final LinearLayout container;

    public LevelIndicator(LinearLayout container, int itemBackground) {
        this.itemBackground = itemBackground;
        this.container = container;
    }

    public final void setLevels(int maxLevel, int selected) {
        maxLevel = MathUtils.clampInt(maxLevel, 0, 10);
        // The selection is capped at the level count; for example selected 5 with maxLevel 3 marks
        // badge 3.
        selected = Math.min(selected, maxLevel);

        ArrayList views = this.views;
        LinearLayout root = this.container;

        // add views to match max levels
        int count = views.size();

        if (maxLevel > count) {
            LayoutInflater inflater = LayoutInflater.from(root.getContext());

            // Each new badge is labelled with its 1-based number and gets the item background;
            // after this loop count equals maxLevel, so the hiding loop below does nothing.
            while (maxLevel > count) {
                TextView tv = (TextView) inflater.inflate(R.layout.buy_chips_bonus_level_item, root, false);
                tv.setText(Integer.toString(++count));
                tv.setBackgroundResource(itemBackground);
                root.addView(tv);
                views.add(tv);
            }
        }

        // display necessary levels
        for (int i = 0; i < maxLevel; i++) {
            TextView tv = (TextView) views.get(i);
            tv.setVisibility(View.VISIBLE);
            // Levels are 1-based, so a selection of 0 or less marks no badge.
            tv.setSelected(i + 1 == selected);
        }

        // hide unnecessary levels
        for (int i = maxLevel; i < count; i++) {
            TextView tv = (TextView) views.get(i);
            // INVISIBLE rather than GONE keeps the space of hidden badges in the layout; for
            // example, once 5 badges exist, setLevels(3, 1) hides badges 4 and 5.
            tv.setVisibility(View.INVISIBLE);
        }
    }

    public final void show() {
        this.container.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        this.container.setVisibility(View.INVISIBLE);
    }

}
