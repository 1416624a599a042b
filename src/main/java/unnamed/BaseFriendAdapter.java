/*
 * List adapter over the DeskInfo rows kept in items, sorted by LastSeenComparator each time
 * notifyDataSetChanged runs, so setItems always yields a sorted list. Rows use friends_list_item
 * views wrapped in a FriendItemHolder and recycled through the view tag. Subclasses can override
 * onBindRow to style each newly inflated row and setStatusText to change its detail line.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class BaseFriendAdapter extends BaseAdapter {
    /**
     * Shared and stateless; it puts the most recent start time first.
     */
    private static final Comparator ITEM_ORDER = new LastSeenComparator();

    protected final ArrayList items = new ArrayList();

    @Override
    public void notifyDataSetChanged() {
        // Sorting here means that every caller of notifyDataSetChanged, including setItems and the
        // subclass filter, gets ordered rows before the list redraws.
        Collections.sort(items, ITEM_ORDER);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return ((DeskInfo)items.get(i)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendItemHolder holder;

        // A null convertView means a fresh row: it is inflated, its holder is stored in the tag
        // for reuse, and onBindRow runs once for it. Recycled rows skip onBindRow.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            FriendItemHolder holder2 = new FriendItemHolder(inflater.inflate(R.layout.friends_list_item, parent, false));
            holder2.getRoot().setTag(holder2);
            holder = holder2;

            onBindRow(holder2, parent.getContext());
        } else {
            holder = (FriendItemHolder)convertView.getTag();
        }

        DeskInfo item = (DeskInfo) this.items.get(position);
        holder.getStatusText().setText(CoinFormat.formatMoney(item.getTotalAmount()));
        holder.getNameText().setText(item.getNick());
        holder.getAvatar().setImage(item.getId(), item.getAvatarHash());
        setStatusText(holder.getDetailText(), (DeskInfo) this.items.get(position));

        return holder.getRoot();
    }

    protected void setStatusText(TextView textView, DeskInfo item) {
        textView.setText(ListText.statusLabel(textView.getResources(), item));
    }

    protected void onBindRow(FriendItemHolder holder, Context ctx) {
    }

    /**
     * The collection is copied into items, so sorting never reorders the caller's list, but the
     * DeskInfo objects themselves are shared with it.
     */
    public void setItems(Collection collection) {
        this.items.clear();
        this.items.addAll(collection);

        notifyDataSetChanged();
    }

    /**
     * Only the first row with a matching id is updated; with no match nothing changes and nothing
     * is notified. notifyDataSetInvalidated does not pass through the sorting override, so the
     * order stays as it was.
     */
    public final void setItemChecked(int playerId, boolean online) {
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            DeskInfo item = (DeskInfo)it.next();

            if (item.getId() == playerId) {
                item.setOpen(online);
                notifyDataSetInvalidated();
                return;
            }
        }
    }
}
