/*
 * Lottery-style notification filled in at construction with a title, message and formatted amount,
 * plus an OK button that dismisses it.
 */
package unnamed;

import android.content.Context;

import com.lannetia.pokeristPitaya.R;

public final class MessageDialog extends LotteryNotificationDialog {
    public MessageDialog(final Context context, final long amount, final CharSequence title, final CharSequence message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setAmount(amount);
        setOkButton(R.string.OK, new MessageDialogDismissListener(this));
    }
}
