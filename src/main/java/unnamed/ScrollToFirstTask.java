/*
 * Posted task that opens the first real row of the friends list by simulating a click on it, then
 * selects it.
 */
package unnamed;

import com.lannetia.pokerist.widget.PullToSearchListView;

/* Click first list element on open */
final class ScrollToFirstTask implements Runnable {
    private FriendListHolder views;

    ScrollToFirstTask(BaseFriendsFragment fragment, FriendListHolder holder) {
        views = holder;
    }

    @Override
    final public void run() {
        // A NullPointerException raised while clicking or selecting is swallowed, so in that case
        // the task does nothing.
        try {
            PullToSearchListView listView = views.getListView();
            // Header views take the first positions, so the header count is the position of the
            // first adapter row. The click reaches the fragment's onItemClick, which opens that
            // player.
            int headerViews = listView.getHeaderViewsCount();
            listView.performItemClick(listView.getChildAt(headerViews), headerViews, listView.getItemIdAtPosition(headerViews));
            listView.setSelection(headerViews);
        } catch(NullPointerException exception) {
        }
    }
}
