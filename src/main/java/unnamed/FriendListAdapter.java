/*
 * Filtering friend adapter that gives each newly inflated row a state-list background. A checked
 * row shows the theme's selection background tiled under its selection foreground, and all other
 * rows have no background.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;

import com.lannetia.pokerist.widget.CheckableLinearLayout;
import com.lannetia.pokeristPitaya.R;

final class FriendListAdapter extends ListFilterAdapter {
    FriendListAdapter(BaseFriendsFragment fragment) {
    }

    @Override
    final protected void onBindRow(FriendItemHolder holder, Context ctx) {
        CheckableLinearLayout layout = holder.getRoot();
        Theme theme = ctx.getTheme();

        Drawable[] drawables = ThemeUtils.getDrawables(theme,
            R.attr.friendListSelectionBackground,
            R.attr.friendListSelectionForeground);

        Drawable background = new TiledBitmapDrawable((BitmapDrawable)drawables[0]);
        Drawable foreground = drawables[1];

        LayerDrawable layers = new LayerDrawable(new Drawable[] { background, foreground });
        // LayerDrawable.setOpacity exists only from Honeycomb on, so older devices keep the
        // opacity the layers compute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            layers.setOpacity(PixelFormat.OPAQUE);
        }

        StateListDrawable state = new StateListDrawable();
        // StateListDrawable picks the first state that matches. The checked entry must therefore
        // come before the wildcard, which matches every state.
        state.addState(new int[] { android.R.attr.state_checked }, layers);
        state.addState(StateSet.WILD_CARD, null);

        layout.setBackgroundDrawable(state);
    }
}
