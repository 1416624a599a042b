/*
 * Extends the gift grid with an extra leading cell by shifting every position by one and giving
 * the first cell its own view type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokeristPitaya.R;

// Position 0 holds the "buy more" tile; the gift items follow it.
final class UserPropertyGridWithBuyMoreAdapter extends UserPropertyGridAdapter {
    @Override
    public final int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types keep the grid from recycling the buy-more cell as a gift cell or the
        // reverse.
        return 2;
    }

    @Override
    public final Object getItem(int position) {
        return position == 0
            ? null
            : super.getItem(position - 1);
    }

    @Override
    public final long getItemId(int position) {
        // The id -1 is what the fragment's click handler checks to tell the tile apart.
        return position == 0
            ? -1L
            : super.getItemId(position - 1);
    }

    @Override
    public final int getItemViewType(int position) {
        return (position == 0) ? 0 : 1;
    }

    @Override
    public final View getView(int position, View layout, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            // The tile has no data to bind, so a recycled view is returned unchanged.
            if (layout == null) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                layout = inflater.inflate(R.layout.user_property_grid_buy_more_item, parent, false);
            }
            return layout;
        }
        else
            return super.getView(position - 1, layout, parent);
    }
}
