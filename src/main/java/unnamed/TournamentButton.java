/*
 * Sit-and-go button, shown when the host is a StackGameActivity: turquoise themed background,
 * tournament hint, Sit_n_Go label and tournaments icon. A click posts a SitAndGoRequest on the
 * default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class TournamentButton extends PagerButtonItem
{
    TournamentButton()
    {
    }

    @Override
    protected final void bindView(View view, TextView textView, ImageView imageView)
    {
        final Context context = view.getContext();
        final Resources.Theme theme = context.getTheme();
        view.setBackgroundDrawable(ThemeUtils.getDrawable(theme, R.attr.mainMenuColorButtonBgTurquoise));

        view.setContentDescription(context.getString(R.string.HINT_TOURNAMENT_BUTTON));
        textView.setText(R.string.Sit_n_Go);
        imageView.setImageResource(R.drawable.btn_icon_tournaments);
    }

    @Override
    public final void onClick(View view)
    {
        // A new SitAndGoRequest is posted on every click, so clicks share no event object.
        EventBus.getDefault().post(new SitAndGoRequest());
    }
}
