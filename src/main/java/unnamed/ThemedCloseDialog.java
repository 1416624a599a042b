/*
 * BaseGameDialog with no window title that picks a VIP or normal theme from the application
 * setting. It cancels on a touch outside or on a click of any view with the id Close. Every
 * setContentView overload binds that button again, so subclasses get this behaviour whatever
 * layout they set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public class ThemedCloseDialog extends BaseGameDialog implements View.OnClickListener {
    public ThemedCloseDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        applyTheme(context);
    }

    /**
     * Called from the constructor, before any content view exists.
     */
    public void applyTheme(final Context context) {
        if (((GameApplication) context.getApplicationContext()).isVipTheme()) {
            getContext().setTheme(R.style.Theme_Dialog_VIP);
        } else {
            getContext().setTheme(R.style.Theme_Dialog_Normal);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.Close) {
            cancel();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindCloseButton();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindCloseButton();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindCloseButton();
    }

    private void bindCloseButton() {
        View close = findViewById(R.id.Close);
        // A layout without a Close view is accepted; nothing is bound.
        if (close != null) {
            close.setOnClickListener(this);
        }
    }
}
