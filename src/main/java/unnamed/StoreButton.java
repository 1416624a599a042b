/*
 * Store button for the main-menu pager: purple themed background, buy-chips accessibility hint,
 * Store label and shop icon. A click posts a StoreOpenEvent on the default EventBus, leaving the
 * response to its subscribers.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokerist.mainmenu.StoreOpenEvent;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class StoreButton extends PagerButtonItem
{
    StoreButton()
    {
    }

    @Override
    protected final void bindView(View view, TextView textView, ImageView imageView)
    {
        final Context ctx = view.getContext();
        final Resources.Theme theme = ctx.getTheme();

        view.setBackgroundDrawable(ThemeUtils.getDrawable(theme, R.attr.mainMenuColorButtonBgPurple));
        // The content description gives accessibility services a spoken hint for the button.
        view.setContentDescription(ctx.getString(R.string.HINT_BUYCHIPS_BUTTON));

        textView.setText(R.string.Store);
        imageView.setImageResource(R.drawable.btn_icon_shop);
    }

    @Override
    public final void onClick(View view)
    {
        EventBus.getDefault().post(new StoreOpenEvent());
    }
}
