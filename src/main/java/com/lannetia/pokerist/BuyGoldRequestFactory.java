package com.lannetia.pokerist;

import unnamed.ChipListLoader;
import unnamed.UrlBuilder;

// Loads the list of gold coin packs that the store sells.
final class BuyGoldRequestFactory extends ChipListLoader {

    BuyGoldRequestFactory(final GameApplication outer, final GameApplication application) {
        super(application);
    }

    @Override
    protected final UrlBuilder buildRequest(final int level) {
        // The same request as the base loader, aimed at the gold price list.
        return super.buildRequest(level).path("poker/payments/android/gold.php");
    }
}
