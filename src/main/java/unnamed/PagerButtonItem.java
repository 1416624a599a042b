/*
 * Base for the main-menu pager buttons: createView inflates the shared button layout without
 * attaching it, lets the subclass fill background, text and icon in bindView, and registers the
 * item as the view's click listener, so each subclass reacts in onClick.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

abstract class PagerButtonItem implements View.OnClickListener
{

    protected abstract void bindView(View v, TextView textView, ImageView imageView);

    public final View createView(ViewGroup viewGroup)
    {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View view = inflater.inflate(R.layout.main_menu_pager_btn, viewGroup, false);

        bindView(view, (TextView) view.findViewById(R.id.ButtonText), (ImageView) view.findViewById(R.id.Icon));

        view.setOnClickListener(this);

        return view;
    }
}
