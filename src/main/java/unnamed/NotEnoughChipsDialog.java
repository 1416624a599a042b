/*
 * Prompt shown when the player lacks chips for a given amount, built on BaseDialog. The message
 * embeds the required amount formatted as money. The positive button dismisses the dialog and asks
 * the activity's dialog controller for the buy-chips dialog; the negative button cancels.
 * Subclasses can replace the second button by overriding addCancelButton.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public class NotEnoughChipsDialog extends BaseDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    private final BaseGameActivity player;
    private final long amount;

    public NotEnoughChipsDialog(final BaseGameActivity ctx, final long amount) {
        super(ctx);
        player = ctx;
        this.amount = amount;
        // Any cancellation, whether from the Cancel button or otherwise, reaches onCancel, which
        // takes no action here.
        setOnCancelListener(this);
    }

    public NotEnoughChipsDialog(final BaseGameFragment fragment, final long amount) {
        // The fragment variant resolves the hosting game activity, which onClick later needs to
        // reach the dialog controller.
        this(fragment.getGameActivity(), amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.You_don_t_have_enough_chips);
        setMessage(getContext().getString(R.string.send_chips_at_least_error, CoinFormat.formatMoney(amount)));
        ((GameApplication) getContext().getApplicationContext()).getItemCatalog();
        setPositiveButton(R.string.Get_Chips, this);
        addCancelButton();
    }

    /**
     * Hook called at the end of onCreate; the default adds a Cancel button routed to onClick.
     */
    protected void addCancelButton() {
        setNegativeButton(R.string.Cancel, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            dialog.dismiss();
            player.getDialogController().createBuyChipsDialog();
        } else if (which == BUTTON_NEGATIVE) {
            // Cancel event.
            dialog.cancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
