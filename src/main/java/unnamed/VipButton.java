/*
 * VIP button for the main-menu pager, sharing the red themed background with TutorialButton but
 * with its own hint, label and icon. A click posts a ProfileTabEvent on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokerist.mainmenu.ProfileTabEvent;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class VipButton extends PagerButtonItem
{
    VipButton()
    {
    }

    @Override
    protected final void bindView(View view, TextView textView, ImageView imageView)
    {
        final Context context = view.getContext();
        final Resources.Theme theme = context.getTheme();
        view.setBackgroundDrawable(ThemeUtils.getDrawable(theme, R.attr.mainMenuColorButtonBgRed));

        view.setContentDescription(context.getString(R.string.HINT_VIP_BUTTON));
        textView.setText(R.string.VIP);
        imageView.setImageResource(R.drawable.btn_icon_vip);
    }

    @Override
    public final void onClick(View view)
    {
        // The event is created empty, so subscribers get no details about the click.
        EventBus.getDefault().post(new ProfileTabEvent());
    }
}
