/*
 * Tutorial button for the main-menu pager: red themed background, tutorial hint and label,
 * tutorial icon. A click posts a TutorialRequest on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

final class TutorialButton extends PagerButtonItem
{
    TutorialButton()
    {
    }

    @Override
    protected final void bindView(View view, TextView textView, ImageView imageView)
    {
        final Context ctx = view.getContext();
        final Resources.Theme theme = ctx.getTheme();
        view.setBackgroundDrawable(ThemeUtils.getDrawable(theme, R.attr.mainMenuColorButtonBgRed));
        // Read by accessibility services as the button's description.
        view.setContentDescription(ctx.getString(R.string.HINT_TUTORIAL_BUTTON));
        textView.setText(R.string.Tutorial);
        imageView.setImageResource(R.drawable.btn_icon_tutorial);
    }

    @Override
    public final void onClick(View view)
    {
        EventBus.getDefault().post(new TutorialRequest());
    }
}
