/*
 * Themed notification dialog with no window title, built from the lottery_notification layout,
 * with its views found through ActionDialogHolder. Tapping the footer cancels it, and so does a
 * touch outside. The action buttons become visible only when setOkButton or setRetryButton sets
 * them up with a listener. Both title setters write to the window title and to the layout's own
 * title view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lannetia.pokeristPitaya.R;

public class LotteryNotificationDialog extends BaseGameDialog {
    private final ActionDialogHolder views;

    public LotteryNotificationDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getContext().setTheme(R.style.Theme_Dialog_Lottery);
        setContentView(R.layout.lottery_notification);
        views = new ActionDialogHolder(findViewById(R.id.Root));
        final View close = views.getFooter();
        close.setOnClickListener(new LotteryDialogCancelListener(this));
        setCanceledOnTouchOutside(true);
    }

    public final void setOkButton(int textResourceId, final View.OnClickListener listener) {
        final Button button = views.getPositiveButton();
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.OK);
        button.setOnClickListener(listener);
    }

    public final void setRetryButton(int textResourceId, final View.OnClickListener listener) {
        final Button button = views.getNegativeButton();
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.Try_again);
        button.setOnClickListener(listener);
    }

    @Override
    public void setTitle(int titleId) {
        // The layout title is updated as well, because FEATURE_NO_TITLE removes the window's title
        // bar.
        super.setTitle(titleId);
        views.getTitle().setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        views.getTitle().setText(title);
    }

    public final void setMessage(final CharSequence message) {
        views.getMessage().setText(message);
    }

    public final void setAmount(final long amount) {
        // The amount appears in the subtitle view, formatted by CoinFormat.formatDollars.
        views.getSubtitle().setText(CoinFormat.formatDollars(amount));
    }
}
