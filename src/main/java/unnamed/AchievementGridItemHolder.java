/*
 * Inflates one achievement grid cell and keeps direct references to its two children, the image
 * loader view and the caption text, so callers reach them through getters without searching by id.
 * The root is a FrameLayout whose child at index 0 is the image and index 1 is the label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.pokerist.widget.images.AchievementLoaderView;
import com.lannetia.pokeristPitaya.R;

public final class AchievementGridItemHolder {
    // The inflated view is never attached to the parent here.
    public static AchievementGridItemHolder inflate(Context context, ViewGroup parent, boolean attachToParent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent lets the inflater build layout params for the root from it.
        return new AchievementGridItemHolder(inflater.inflate(R.layout.achievement_grid_item, parent, false));
    }

    private AchievementGridItemHolder(View root) {
        final ViewGroup _root = (ViewGroup)root;
        this.root = (FrameLayout)root;
        // Children are looked up by position, not id, so a change to the layout's child order or
        // types makes these casts throw ClassCastException.
        image = (AchievementLoaderView)_root.getChildAt(0);
        label = (TextView)_root.getChildAt(1);
    }

    public final FrameLayout getRoot() {
        return root;
    }

    public final AchievementLoaderView getImage() {
        return image;
    }

    public final TextView getLabel() {
        return label;
    }

    private final FrameLayout root;
    private final AchievementLoaderView image;
    private final TextView label;
}
