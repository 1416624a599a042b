/*
 * Tournaments button, shown when the host is not a StackGameActivity: blue themed background,
 * Tournaments label and the same icon as TournamentButton. A click posts a RoomEvent on the
 * default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class TournamentListButton extends PagerButtonItem
{
    TournamentListButton()
    {
    }

    @Override
    protected final void bindView(View view, TextView textView, ImageView imageView)
    {
        final Context context2 = view.getContext();
        final Resources.Theme theme = context2.getTheme();
        // Looked up through the current theme with this attribute, so each theme can supply its
        // own background.
        final Drawable bgDrawable = ThemeUtils.getDrawable(theme, R.attr.mainMenuColorButtonBgBlue);

        view.setBackgroundDrawable(bgDrawable);
        textView.setText(R.string.Tournaments);
        imageView.setImageResource(R.drawable.btn_icon_tournaments);
    }

    @Override
    public final void onClick(View view)
    {
        EventBus.getDefault().post(new RoomEvent());
    }
}
