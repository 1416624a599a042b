/*
 * Chips price formatter kept as one shared instance: getInstance builds it on the first call and
 * returns that same object afterwards, so the store fragment and its adapter share it and the
 * prices set on it. Plain amounts use CoinFormat, and the labelled form fills the ___chips string.
 */
package unnamed;

import android.content.Context;

import com.lannetia.pokeristPitaya.R;

public final class ChipsFormatter extends PriceFormatter {

    private static ChipsFormatter instance;

    private ChipsFormatter(Context context) {
        super(context);
    }

    public static ChipsFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new ChipsFormatter(context);
        }
        return instance;
    }

    @Override
    public final CharSequence formatAmount(long amount) {
        return CoinFormat.formatMoneyPlain(amount);
    }

    @Override
    public final CharSequence formatAmountWithLabel(long amount) {
        return this.resources.getString(R.string.___chips, CoinFormat.formatNumber(amount));
    }

}
