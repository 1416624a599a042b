/*
 * Pager button whose label depends on the account: guests see Sign In and other accounts see Sign
 * out, both with the same icon and a purple themed background. A click posts a NullCallback event
 * on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

final class SignInButton extends PagerButtonItem
{
    SignInButton()
    {
    }

    @Override
    protected final void bindView(View view, TextView textView, ImageView imageView)
    {
        final Context ctx = view.getContext();
        final Resources.Theme theme = ctx.getTheme();
        view.setBackgroundDrawable(ThemeUtils.getDrawable(theme, R.attr.mainMenuColorButtonBgPurple));

        view.setContentDescription(ctx.getString(R.string.HINT_SIGNIN_BUTTON));
        // The account is read when the page is built, so a page built earlier keeps its label.
        final GameApplication gameApplication = (GameApplication) ctx.getApplicationContext();
        final AbstractAuthProvider userAccount = gameApplication.getUserAccount();
        final int txt = (userAccount instanceof GuestAuthProvider) ? R.string.Sign_In : R.string.Sign_out;

        textView.setText(txt);
        imageView.setImageResource(R.drawable.btn_icon_signout);
    }

    @Override
    public final void onClick(View view)
    {
        EventBus.getDefault().post(new NullCallback());
    }
}
