package com.lannetia.pokerist;

import unnamed.ChipListLoader;
import unnamed.UrlBuilder;

// Loads the list of chip packs that the store sells.
final class BuyChipsRequestFactory extends ChipListLoader {

    BuyChipsRequestFactory(final GameApplication outer, final GameApplication application) {
        super(application);
    }

    @Override
    protected final UrlBuilder buildRequest(final int level) {
        // The same request as the base loader, aimed at the chips price list.
        return super.buildRequest(level).path("poker/payments/android/chips.php");
    }
}
