/*
 * Chips tab of the store: supplies StoreFragment with the chips background, an adapter, the loader
 * from the application's buy-chips request factory and the shared ChipsFormatter; "Store.Chips" is
 * the placement matched against reward keys and "chips" the store type sent with purchases.
 */
package unnamed;

import com.lannetia.pokeristPitaya.R;

public class ChipsStoreFragment extends StoreFragment {

    @Override
    protected final int getBackgroundRes() {
        return R.drawable.bonus_level_bg_chips;
    }

    @Override
    protected final ChipListAdapter createAdapter() {
        return new ChipsItemAdapter(this);
    }

    @Override
    protected final ChipListLoader createLoader() {
        return app.getBuyChipsRequestFactory();
    }

    @Override
    protected final PriceFormatter createFormatter() {
        return ChipsFormatter.getInstance(getActivity());
    }

    @Override
    protected final String getPlacement() {
        return "Store.Chips";
    }

    @Override
    protected final String getStoreType() {
        return "chips";
    }

}
