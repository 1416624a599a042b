/*
 * Paged adapter for the property strip. It holds its own list of GiftTransaction items, inflates
 * one grid item per position and binds each one as a two-line label with a picture. updateItems
 * compares an incoming list with the held one and only replaces it and notifies when they differ.
 * PropertyPresenter creates the adapter on a full update and calls updateItems on later events.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokerist.widget.PagedAdapter;
import com.lannetia.pokerist.widget.images.GiftItemTextView;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PropertyListAdapter extends PagedAdapter
{

    /**
     * Owned list. replaceItems copies element references into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List items;

    private void replaceItems(List items)
    {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    protected final int getItemCount()
    {
        return items.size();
    }

    @Override
    protected final Object getData(int position)
    {
        return items.get(position);
    }

    @Override
    protected final View createView(int position, ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.minimized_user_gift_grid_item, parent, false);
    }

    @Override
    protected final void bindView(int position, View view)
    {
        // getData returns the raw element, so every item must be a GiftTransaction.
        GiftTransaction item = (GiftTransaction)getData(position);
        String nameStr = item.getName();
        String valueStr;
        ForegroundColorSpan color;
        // VIP values show as a plain number through the _d_coins string; all others go through
        // CoinFormat.formatMoney. Each kind gets its own span color.
        if (item.isVip())
        {
            valueStr = view.getResources().getString(R.string._d_coins, new Object[] {
                Long.valueOf(item.getValue())
            });
            color = new ForegroundColorSpan(0xffffff00);
        } else
        {
            valueStr = CoinFormat.formatMoney(item.getValue()).toString();
            color = new ForegroundColorSpan(0xffffffff);
        }
        SpannableString text = new SpannableString((new StringBuilder()).append(nameStr).append("\n\r").append(valueStr).toString());
        // The span starts after the two separator characters. For example, the name "Car" (length
        // 3) gives the text "Car\n\r" followed by the value, and the color covers index 5 to the
        // end, leaving the name uncolored.
        text.setSpan(color, nameStr.length() + 2, text.length(), 33);
        GiftItemTextView giftView = (GiftItemTextView)view;
        giftView.setText(text);
        giftView.setImageId(item.getPicId());
    }

    public final void updateItems(List newItems)
    {
        boolean identical = true;
        List items = this.items;
        // A size mismatch alone forces replacement; equal sizes go through the id comparison
        // below.
        if (items.size() == newItems.size())
        {
            Iterator iterator1 = items.iterator();
            do
            {
                if (!iterator1.hasNext())
                    break;
                GiftTransaction item = (GiftTransaction)iterator1.next();
                Iterator iterator2 = newItems.iterator();
                // any id that differs from the current item counts as a change
                while (iterator2.hasNext()) 
                {
                    GiftTransaction newItem = (GiftTransaction)iterator2.next();
                    if (item.getId() != newItem.getId())
                    {
                        identical = false;
                        break;
                    }
                }
            } while (true);
        } else
        {
            identical = false;
        }
        // Views are rebound only when a difference is detected, so an unchanged list keeps its
        // current views.
        if (!identical)
        {
            replaceItems(newItems);
            notifyDataSetChanged();
        }
    }

    public PropertyListAdapter(HorizontalListView hlv, List items)
    {
        super(hlv, DimensUtil.dpToPixels(70), 2);
        // The list is sized to the initial items, then filled by replaceItems.
        this.items = new ArrayList(items.size());
        replaceItems(items);
    }
}
