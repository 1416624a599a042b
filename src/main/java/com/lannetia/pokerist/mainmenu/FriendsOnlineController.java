/*
 * Drives the friends-online panel, a ViewAnimator that switches between an empty view and a table
 * of friends taken from the application's friends store. The constructor wires the row and
 * empty-button listeners and shows the store's list if it is already loaded, or requests an update
 * if it is not. It also subscribes to the store's CHANGED and UPDATE_FAILED messages, and both of
 * those end in showFriends. unregister must be called on teardown to drop those subscriptions and
 * any pending scroll callbacks.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdateEvent;
import com.lannetia.pokerist.widget.topdetailstableview.TableAdapter;
import com.lannetia.pokerist.widget.topdetailstableview.TopDetailsTableView;
import com.lannetia.pokeristPitaya.R;

import java.util.Collection;

import unnamed.DeskInfo;
import unnamed.MessageBus;
import unnamed.FriendsStore;
import unnamed.MessageBusListener;

public final class FriendsOnlineController {

    final MainMenuRootFragment fragment;
    final TopDetailsTableView friendsTable;
    final CompactProfileInfo friendSelectionHandler;
    private final ViewAnimator friendsAnimator;
    final GameApplication app;

    /**
     * Starts as the app's first-launch flag and is cleared the first time a non-empty list is
     * shown.
     */
    private boolean isFirstDisplay;

    private final MessageBusListener onFriendsChangedListener = new OnFriendsChangedListener(this);

    private final MessageBusListener onFriendsUpdateFailedListener = new OnFriendsUpdateFailedListener(this);

    public FriendsOnlineController(MainMenuRootFragment aFragment, View container, CompactProfileInfo handler) {
        fragment = aFragment;

        friendsAnimator = (ViewAnimator)container.findViewById(R.id.FriendsOnline);
        friendsTable = (TopDetailsTableView)friendsAnimator.findViewById(R.id.FriendsOnlineTable);
        friendsTable.setSelectionListener(new FriendRowClickListener(this));
        View emptyButton = container.findViewById(R.id.FriendsOnlineEmpty);
        emptyButton.setOnClickListener(new OnFriendsEmptyClickListener(this));

        friendSelectionHandler = handler;

        app = (GameApplication)container.getContext().getApplicationContext();
        final FriendsStore store = app.getFriendsStore();
        if (store.isLoaded())
            showFriends(store.scheduleTimeout());
        else
            store.update();

        app.registerEvent(onFriendsChangedListener, UpdateEvent.CHANGED, store);
        app.registerEvent(onFriendsUpdateFailedListener, UpdateEvent.UPDATE_FAILED, store, MessageBus.WILDCARD);

        // This runs after the possible showFriends call above, so that call still sees false and
        // does not schedule the scroll.
        isFirstDisplay = app.isFirstLaunch();
    }

    public final void unregister() {
        // Pending scroll runnables are removed so they do not run after teardown.
        friendsTable.removeCallbacks(startScrollRunnable);
        friendsTable.removeCallbacks(stopScrollRunnable);

        app.unregisterEvent(onFriendsChangedListener, UpdateEvent.CHANGED, app.getFriendsStore());
        app.unregisterEvent(onFriendsUpdateFailedListener, UpdateEvent.UPDATE_FAILED, app.getFriendsStore(), MessageBus.WILDCARD);
    }

    final void showFriends(Collection<DeskInfo> friends) {
        // Child 1 is the empty state, shown with the table's adapter cleared. Child 2 is the
        // table.
        if (friends.isEmpty()) {
            friendsAnimator.setDisplayedChild(1);
            friendsTable.setAdapter((TableAdapter) null);
        }
        else {
            friendsAnimator.setDisplayedChild(2);
            friendsTable.setAdapter(new FriendsTableAdapter(friends));
            if (isFirstDisplay) {
                // Scrolling starts 2000 ms after display and stops 700 ms later, at 2700 ms.
                friendsTable.postDelayed(startScrollRunnable, 2000L);
                friendsTable.postDelayed(stopScrollRunnable, 2700L);

                // Scroll the table only on its first display
                isFirstDisplay = false;
            }
        }
    }

    private final Runnable startScrollRunnable = new StartScrollRunnable(this);

    private final Runnable stopScrollRunnable = new StopScrollRunnable(this);

}
