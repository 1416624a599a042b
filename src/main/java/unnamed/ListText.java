/*
 * Builds list text: a helper that colours a whole string, and the status label shown under each
 * friend.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;

import com.lannetia.pokeristPitaya.R;

public final class ListText {
    public static CharSequence colorize(CharSequence str, int color) {
        SpannableString text = new SpannableString(str);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        return text;
    }

    public static CharSequence statusLabel(Resources res, DeskInfo item) {
        CharSequence detailStr;

        // Running rows are green. They show Online without a desk id, In game without a stake, and
        // otherwise the stake as a ratio; for example, stake 10 gives formatRatio(10, 20).
        if (item.isRunning()) {
            int color = Color.GREEN;

            if (item.getDeskId() == -1) {
                detailStr = colorize(res.getText(R.string.Online), color);
            } else {
                int stake = item.getDeskStake();

                if (stake == -1) {
                    detailStr = colorize(res.getText(R.string.In_game), color);
                } else {
                    detailStr = colorize(CoinFormat.formatRatio(stake, stake * 2), color);
                }
            }
        } else {
            // Whole days since the start time, truncated. A start time in the future gives a
            // negative value, which shows Offline.
            long diff = (System.currentTimeMillis() - item.getStartTime().getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;

            if (diff < 0L) {
                detailStr = res.getText(R.string.Offline);
            } else if (diff == 0L) {
                detailStr = res.getText(R.string.today);
            } else if (diff == 1L) {
                detailStr = res.getText(R.string.yesterday);
            } else if (diff < 7L) {
                // Buckets: 2 to 6 days count as days, 7 to 30 as weeks (20 gives 2), 31 to 364 as
                // 30-day months (100 gives 3), and the rest as years (800 gives 2).
                detailStr = res.getString(R.string.days_ago, diff);
            } else if (diff < 31L) {
                detailStr = res.getString(R.string.weeks_ago, diff / 7L);
            } else if (diff < 365L) {
                detailStr = res.getString(R.string.months_ago, diff / 30L);
            } else {
                detailStr = res.getString(R.string.years_ago, diff / 365L);
            }
        }

        return detailStr;
    }
}
