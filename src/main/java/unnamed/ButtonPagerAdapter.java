/*
 * Pages an array of button items for a ViewPager, two per page, building each page as a horizontal
 * LinearLayout only when the pager asks for it and removing it on destroy. The page view itself is
 * the key object handed back to the pager, which is why isViewFromObject compares by identity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class ButtonPagerAdapter extends android.support.v4.view.PagerAdapter
{
    private final PagerButtonItem[] buttons;

    ButtonPagerAdapter(PagerButtonItem[] buttonDefs)
    {
        buttons = buttonDefs;
    }

    @Override
    public final int getCount()
    {
        final int rem = buttons.length;
        // Ceiling of length / 2: six items give 3 pages, five give 2 + 1 = 3.
        final int pages = rem / 2 + (rem % 2 > 0 ? 1 : 0);
        return pages;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int pos)
    {
        final LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        PagerButtonItem[] buttons = this.buttons;
        final ButtonSlot[] slots = ButtonSlot.values();

        final int first = pos * 2;
        final int row = first + 2;
        // Clamps the final page: with five items, page 2 runs from index 4 to 5 and holds one
        // button.
        final int last = Math.min(row, buttons.length);

        for (int i = first; i < last; ++i)
        {
            final PagerButtonItem item = buttons[i];
            View sourceView = item.createView(layout);

            // Even indices get the first ButtonSlot's layout params and odd indices the second, so
            // each page's two buttons use different params.
            final ButtonSlot slot = slots[i % 2];
            final ViewGroup.LayoutParams layoutParams = slot.layoutParams();
            layout.addView(sourceView, layoutParams);
        }

        container.addView(layout, 0);
        return layout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int pos, Object object)
    {
        container.removeView((View) object);
    }
}
