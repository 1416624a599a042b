/*
 * Base for store price text. Subclasses format amounts; the base keeps a map from app-store
 * product id to price text, filled by ItemsLoadTask through setPrices, and falls back to a dollar
 * sign plus the product's cost when a product has no entry.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.lannetia.pokeristPitaya.R;

import java.util.Collections;
import java.util.Map;

public abstract class PriceFormatter {

    /**
     * Empty until setPrices runs, so hasPrices is false and every price uses the fallback.
     */
    private Map<String, String> prices = Collections.emptyMap();
    protected final Resources resources;

    public PriceFormatter(Context context){
        // Resources come from the application context rather than from the context passed in.
        this.resources = context.getApplicationContext().getResources();
    }

    public abstract CharSequence formatAmount(long amount);

    public abstract CharSequence formatAmountWithLabel(long amount);

    public final CharSequence formatBuyButton(ChipProduct chip) {
        StringBuilder b = new StringBuilder(this.resources.getText(R.string.BUY_NOW));

        String price = this.prices.get(chip.appstoreId);
        if (price == null) {
            // For example, with no store price and cost 5 the result is the BUY_NOW text followed
            // by " $5".
            b.append(' ').append('$').append(chip.cost);
        }
        else {
            b.append(' ').append(price);
        }
        return b;
    }

    public final void setPrices(Map<String, String> prices) {
        // Keeps the given map itself; it must not be null, since every later lookup calls get on
        // it.
        this.prices = prices;
    }

    public final CharSequence formatPrice(ChipProduct product) {
        String price = this.prices.get(product.appstoreId);
        return price == null ? "$" + product.cost : price;
    }

    public final boolean hasPrices() {
        return !this.prices.isEmpty();
    }

}
