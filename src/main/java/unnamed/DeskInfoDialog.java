/*
 * Builds a plain-text message line by line and shows it in an AlertDialog titled "#" plus the
 * table id. Money amounts go through CoinFormat.formatMoney. A tournament shows its buy-in plus
 * fee, and other tables show the minimum to maximum buy-in range.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.lannetia.pokeristPitaya.R;

/**
 * Shows the table's settings: blinds, buy-in limits (or the tournament's buy-in) and the players.
 */
public final class DeskInfoDialog {

    private DeskInfoDialog() {
    }

    public static void show(Activity activity, TableSettings desk) {
        // Skipped for a missing or finishing activity, whose window can no longer host a dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        message.append(activity.getString(R.string.Blinds)).append(": ")
                .append(CoinFormat.formatMoney(desk.getMinBet())).append('/')
                .append(CoinFormat.formatMoney(desk.getMaxBet())).append('\n');
        if (desk.isTournament()) {
            message.append(activity.getString(R.string.Buy_In_and_Fee)).append(": ")
                    .append(CoinFormat.formatMoney(desk.getTnBuyin())).append(" + ")
                    .append(CoinFormat.formatMoney(desk.getTnFee())).append('\n');
        } else {
            // The minimum and maximum are joined with " - " and passed as the single argument of
            // the MinMaxBuyIn_ resource.
            message.append(activity.getString(R.string.MinMaxBuyIn_, CoinFormat.formatMoney(desk.getMinAmount())
                    + " - " + CoinFormat.formatMoney(desk.getMaxAmount()))).append('\n');
        }
        // Ends with the seated count over the places, e.g. "Players: 3/9", with no trailing
        // newline.
        message.append(activity.getString(R.string.Players)).append(": ")
                .append(desk.countPlayers()).append('/').append(desk.getPlaces());
        // The OK button has a null listener, since AlertDialog closes itself on a button press.
        new AlertDialog.Builder(activity)
                .setTitle("#" + desk.getTableId())
                .setMessage(message)
                .setPositiveButton(R.string.OK, null)
                .show();
    }
}
