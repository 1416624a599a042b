/*
 * List adapter for gold products that draws each row on the gold item background and formats it
 * with the shared CoinsFormatter, fetched through the owning fragment's activity.
 */
package unnamed;

import com.lannetia.pokeristPitaya.R;

final class GoldItemAdapter extends ChipListAdapter {

    private GoldStoreFragment fragment;

    GoldItemAdapter(GoldStoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected final int getItemBackgroundRes() {
        return R.drawable.buy_gold_item_bg;
    }

    @Override
    protected final PriceFormatter getFormatter() {
        return CoinsFormatter.getInstance(fragment.getActivity());
    }

}
