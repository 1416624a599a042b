/*
 * Handles the loader's CHANGED event while the view exists: repopulates the list, then reselects
 * the product whose appstoreId matches the last selection, falling back to index 0 when nothing
 * was selected or the product is gone. For example, a selected product that moves from row 4 to
 * row 2 is reselected at row 2.
 */
package unnamed;

import android.text.TextUtils;

final class StoreRefreshListener implements MessageBusListener {

    private StoreFragment fragment;

    StoreRefreshListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handle(Object[] params) {
        if (this.fragment.holder != null) {
            this.fragment.populate(this.fragment.holder);
            ChipListAdapter adapter = this.fragment.getOrCreateAdapter(this.fragment.holder);

            int selectedIndex = 0;

            if (!TextUtils.isEmpty(this.fragment.selectedAppstoreId)) {
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    if (this.fragment.selectedAppstoreId.equals(((ChipProduct) adapter.getItem(i)).appstoreId)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            this.fragment.selectItem(selectedIndex);
        }
        return false;
    }

}
