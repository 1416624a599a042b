/*
 * Adds a text filter to BaseFriendAdapter. It keeps a list of matching source indices and
 * translates every filtered position through it. While filterText is null, the adapter behaves
 * exactly like its parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

public class ListFilterAdapter extends BaseFriendAdapter {
    private String filterText;
    private final ArrayList<Integer> matchingIndices = new ArrayList<Integer>();

    @Override
    public int getCount() {
        return filterText != null ? matchingIndices.size() : super.getCount();
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(toSourceIndex(i));
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(toSourceIndex(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return super.getView(toSourceIndex(i), view, viewGroup);
    }

    private int toSourceIndex(int i) {
        return filterText != null ? matchingIndices.get(i).intValue() : i;
    }

    public final void setFilter(String s) {
        // An empty string clears the filter just as null does, so the list shows every row.
        if ("".equals(s)) {
            filterText = null;
        } else {
            filterText = s;
        }

        applyFilter(filterText);
        notifyDataSetChanged();
    }

    @Override
    public final void setItems(Collection collection) {
        super.setItems(collection);
        // Runs after super.setItems has copied and sorted the rows, so the indices point into the
        // new order.
        applyFilter(filterText);
    }

    private void applyFilter(String filter) {
        matchingIndices.clear();

        if (filter != null) {
            String lowerCaseText = filter.toLowerCase();

            int itemCount = super.getCount();

            for (int i = 0; i < itemCount; ++i) {
                DeskInfo item = (DeskInfo)super.getItem(i);
                // Nick matching ignores case. Rows that fail it fall back to an id-prefix test.
                boolean isMatch = item.getNick().toLowerCase().contains(lowerCaseText);

                if (!isMatch) {
                    long myTextId = PlayerInfo.encodeId(item);
                    // If parseId gives a value other than -1, the row matches when the decimal
                    // form of its encoded id starts with that value. For example, an encoded 12345
                    // matches a parsed 123.
                    long id = PlayerInfo.parseId(lowerCaseText);
                    isMatch =
                            id != -1L &&
                            Long.toString(myTextId).startsWith(Long.toString(id));
                }

                if (isMatch) {
                    matchingIndices.add(i);
                }
            }
        }
    }
}
