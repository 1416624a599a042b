/*
 * Gold tab of the store: supplies StoreFragment with the gold background, an adapter, the loader
 * from the application's buy-gold request factory and the shared CoinsFormatter; "Store.Gold" is
 * the placement matched against reward keys and "gold" the store type sent with purchases.
 */
package unnamed;

import com.lannetia.pokeristPitaya.R;

public class GoldStoreFragment extends StoreFragment {

    @Override
    protected final int getBackgroundRes() {
        return R.drawable.bonus_level_bg_gold;
    }

    @Override
    protected final ChipListAdapter createAdapter() {
        return new GoldItemAdapter(this);
    }

    @Override
    protected final ChipListLoader createLoader() {
        return app.getBuyGoldRequestFactory();
    }

    @Override
    protected final PriceFormatter createFormatter() {
        return CoinsFormatter.getInstance(getActivity());
    }

    @Override
    protected final String getPlacement() {
        return "Store.Gold";
    }

    @Override
    protected final String getStoreType() {
        return "gold";
    }

}
