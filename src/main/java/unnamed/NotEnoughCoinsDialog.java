/*
 * Prompt shown when the player lacks gold coins. The positive button dismisses it and asks the
 * owning activity's dialog controller for the buy-gold dialog. The negative button cancels it,
 * which reaches the empty onCancel set in the constructor.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public final class NotEnoughCoinsDialog extends BaseDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    /**
     * Held so the positive button can reach the activity's dialog controller.
     */
    private final BaseGameActivity player;

    public NotEnoughCoinsDialog(final BaseGameActivity ctx) {
        super(ctx);
        player = ctx;
        setOnCancelListener(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.You_don_t_have_enough_coins);
        setMessage(R.string.Don_t_forget_that_you_can_always_buy_more_gold_coins_);
        ((GameApplication) getContext().getApplicationContext()).getItemCatalog();
        setPositiveButton(R.string.Get_coins, this);
        setNegativeButton(R.string.Cancel, this);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            dialog.dismiss();
            player.getDialogController().createBuyGoldDialog();
        } else if (which == BUTTON_NEGATIVE) {
            // Cancel event.
            dialog.cancel();
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
