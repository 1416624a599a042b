/*
 * Shared base for fragments that list DeskInfo players beside a profile card. onCreate caches the
 * application and onCreateView builds the holder that fills views. onViewCreated wires the list,
 * backgrounds and profile card and registers on EventBus; onDestroyView undoes this. The filtering
 * adapter is created lazily by ensureAdapter and outlives the view, so a new view gets it back
 * with the filter cleared. The outer flipper shows child 0 for messages and child 3 for the list;
 * the list flipper switches to child 0 once an item is opened.
 */
package unnamed;

import android.content.res.Resources.Theme;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.widget.PullToSearchListView;
import com.lannetia.pokerist.widget.SearchListener;
import com.lannetia.pokeristPitaya.R;

import java.util.Collection;
import de.greenrobot.event.EventBus;

public abstract class BaseFriendsFragment extends Fragment
                                          implements AdapterView.OnItemClickListener, SearchListener {
    private ListFilterAdapter adapter;
    private PlayerPanelGroup profileCard;
    /**
     * Adapter position of the last clicked row, reopened in onResume.
     */
    private int selectedPosition;
    /**
     * Stays true until the first non-empty load, which is the only load that opens the first row
     * automatically.
     */
    private boolean firstLoad = true;

    protected GameApplication app;
    protected FriendListHolder views;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (GameApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses may replace this with a different layout, as long as views is set before
        // onViewCreated runs.
        FriendsListHolder holder = new FriendsListHolder(inflater, container, false);
        views = holder.getListHolder();
        return holder.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FriendListHolder holder = views;
        holder.getFlipper().setAnimateFirstView(false);
        holder.getEmptyText().setText(getString(R.string.Your_ID) + ' ' + PlayerInfo.formatId(app.getPlayer()));

        ViewAnimator animator = holder.getListFlipper();
        animator.setAnimateFirstView(false);
        // The list flipper starts on child 1, and openItem switches it to child 0 once a player is
        // shown.
        animator.setDisplayedChild(1);

        Theme theme = view.getContext().getTheme();
        Drawable drawable = ThemeUtils.getDrawable(theme, R.attr.friendListSelectionBackground);
        animator.setBackgroundDrawable(new TiledBitmapDrawable((BitmapDrawable)drawable));

        PullToSearchListView listView = holder.getListView();
        listView.setItemsCanFocus(false);
        listView.setOnItemClickListener(this);
        listView.setSearchListener(this);

        // An adapter kept from an earlier view is reattached with its filter cleared, so old
        // search text does not carry over.
        if (adapter != null) {
            adapter.setFilter((String)null);
            listView.setAdapter(adapter);
        }

        profileCard = new PlayerPanelGroup((BaseGameActivity) getActivity(), null,
                                           R.layout.player_profile_wide_info, holder.getItemHolder().getScroll());

        // Paired with the unregister in onDestroyView, so onEventMainThread is delivered only
        // while views exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (adapter != null) {
            // The adapter is kept for the next view; only its link to the old ListView is cut
            // before views is dropped.
            views.getListView().setAdapter(null);
        }

        views = null;
        profileCard = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // Reopens the remembered row so the profile card matches the list on return. A
            // position past the end is ignored by openItem.
            boolean listEmpty = adapter.getCount() <= 0;

            updateEmptyState(!listEmpty);

            if (!listEmpty) {
                openItem(views.getListView(), this.selectedPosition);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread by its method-name convention. The status goes to
     * the matching row, and the adapter is created first if it does not exist yet.
     */
    public void onEventMainThread(OnlineStatusXmlHandler eventObj) {
        ensureAdapter().setItemChecked(eventObj.getPlayerId(), eventObj.isOnline());
    }

    protected void setItems(Collection collection) {
        ensureAdapter().setItems(collection);

        // The argument is true when the collection has rows.
        this.updateEmptyState(!collection.isEmpty());
    }

    /**
     * With true it shows the list (child 3) and, on the first such call only, posts a click on the
     * first row. With false it shows the subclass's empty message.
     */
    private void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            this.showChild(3);
            if (firstLoad) {
                firstLoad = false;
                scrollToFirstItem();
            }
        } else {
            this.showMessageRes(emptyMessageId());
        }
    }

    protected int emptyMessageId() {
        return R.string.You_don_t_have_any_friends;
    }

    /**
     * Posting defers the click to a later turn of the UI thread, after the current call and the
     * data change have finished.
     */
    protected final void scrollToFirstItem() {
        FriendListHolder holder = views;
        holder.getListView().post(new ScrollToFirstTask(this, holder));
    }

    protected final void showChild(int child) {
        ViewAnimator animator = views.getFlipper();
        if (animator.getDisplayedChild() != child) {
            animator.setDisplayedChild(child);
        }
    }

    /**
     * Both message helpers switch the outer flipper to child 0 and set its title, one from text
     * and the other from a string resource.
     */
    protected final void showMessage(CharSequence message) {
        ViewAnimator animator = views.getFlipper();
        if (animator.getDisplayedChild() != 0) {
            animator.setDisplayedChild(0);
        }
        views.getTitleText().setText(message);
    }

    protected final void showMessageRes(int msgId) {
        ViewAnimator animator = views.getFlipper();
        if (animator.getDisplayedChild() != 0) {
            animator.setDisplayedChild(0);
        }
        views.getTitleText().setText(msgId);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        this.selectedPosition = i;
        openItem(adapterView, i);
    }

    /**
     * Guards against positions past the count. For example, a selectedPosition of 5 after the list
     * shrank to 3 entries does nothing.
     */
    private void openItem(AdapterView adapterView, int i) {
        if (adapterView.getCount() > i) {
            ViewAnimator animator = views.getListFlipper();
            if (animator.getDisplayedChild() != 0) {
                animator.setDisplayedChild(0);
            }

            DeskInfo item = (DeskInfo) adapterView.getItemAtPosition(i);
            profileCard.setPlayer(item);
        }
    }

    /**
     * Requires views to be set, because a new adapter is attached to the current list; later calls
     * return the same instance.
     */
    final protected ListFilterAdapter ensureAdapter() {
        if (adapter == null) {
            adapter = new FriendListAdapter(this);
            views.getListView().setAdapter(adapter);
        }

        return adapter;
    }

    final protected boolean hasAdapter() {
        return this.adapter != null;
    }

    @Override
    public final void setFilter(String text) {
        ensureAdapter().setFilter(text);
    }

    @Override
    public final void clearFilter() {
        ensureAdapter().setFilter((String)null);
    }
}
