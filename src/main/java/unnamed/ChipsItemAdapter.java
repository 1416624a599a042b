/*
 * List adapter for chips products that draws each row on the chips item background and formats it
 * with the shared ChipsFormatter, fetched through the owning fragment's activity.
 */
package unnamed;

import com.lannetia.pokeristPitaya.R;

final class ChipsItemAdapter extends ChipListAdapter {

    private ChipsStoreFragment fragment;

    ChipsItemAdapter(ChipsStoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected final int getItemBackgroundRes() {
        return R.drawable.buy_chips_item_bg;
    }

    @Override
    protected final PriceFormatter getFormatter() {
        return ChipsFormatter.getInstance(fragment.getActivity());
    }

}
