/*
 * Gold store formatter, kept as one shared instance like the chips one. The plain and labelled
 * forms both fill the _d_coins string with the decimal amount, so they return the same text; for
 * example 250 is inserted as "250".
 */
package unnamed;

import android.content.Context;

import com.lannetia.pokeristPitaya.R;

public final class CoinsFormatter extends PriceFormatter {

    private static CoinsFormatter instance;

    private CoinsFormatter(Context context) {
        super(context);
    }

    public static CoinsFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new CoinsFormatter(context);
        }
        return instance;
    }

    @Override
    public final CharSequence formatAmount(long amount) {
        return this.resources.getString(R.string._d_coins, Long.toString(amount));
    }

    @Override
    public final CharSequence formatAmountWithLabel(long amount) {
        return this.resources.getString(R.string._d_coins, Long.toString(amount));
    }

}
