/*
 * Main-menu pager button with a yellow themed background and the Free Chips label and icon; a
 * click posts a GameStartEvent on the default EventBus.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokerist.mainmenu.GameStartEvent;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class FreeChipsButton extends PagerButtonItem
{
    FreeChipsButton()
    {
    }

    @Override
    protected final void bindView(View view, TextView textView, ImageView imageView)
    {
        final Resources.Theme theme = view.getContext().getTheme();

        // Looked up through the current theme with this attribute, so each theme can supply its
        // own background.
        final Drawable bgDrawable = ThemeUtils.getDrawable(theme, R.attr.mainMenuColorButtonBgYellow);

        view.setBackgroundDrawable(bgDrawable);
        textView.setText(R.string.Free_Chips);
        imageView.setImageResource(R.drawable.btn_icon_free_chips);
    }

    @Override
    public final void onClick(View view)
    {
        EventBus.getDefault().post(new GameStartEvent());
    }
}
