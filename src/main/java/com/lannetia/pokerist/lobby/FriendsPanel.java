/*
 * Shows which friends are currently seated at tables, inside a view animator whose child 1 holds
 * the friend list and child 2 a status message. It waits for two inputs, the friend list from the
 * friends store and the tables passed to onTablesLoaded, and builds the view only once both flags
 * are set. Friends matched to a seated player take that player's desk id and server name, and only
 * entries whose desk id is not -1 are shown. Store change and failure events arrive through the
 * two bus listeners registered in the constructor, and detach resets state and removes the same
 * registrations.
 */
package com.lannetia.pokerist.lobby;

import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdateEvent;
import com.lannetia.pokerist.widget.HorizontalListView;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Cursors;
import unnamed.DeskInfo;
import unnamed.MessageBus;
import unnamed.FriendsStore;
import unnamed.Predicate;
import unnamed.MessageBusListener;
import unnamed.Seat;
import unnamed.TableSettings;

final class FriendsPanel {
    final ViewAnimator animator;
    /**
     * Keeps entries whose desk id differs from -1, which drops friends that refreshView did not
     * match to a table.
     */
    private static final Predicate seatedFilter = new SeatedPlayerPredicate();
    private final GameApplication app;
    private final HorizontalListView friendListView;
    private final TextView messageView;
    private final MessageBusListener friendsListener = new FriendsUpdateHandler(this);
    private final MessageBusListener updateFailedListener = new UpdateFailedHandler(this);
    private final ArrayList<DeskInfo> friends = new ArrayList();
    private final ArrayList<DeskInfo> friendsInGames = new ArrayList();
    private boolean friendsLoaded;
    private boolean gamesLoaded;

    public FriendsPanel(GameApplication application, ViewAnimator animator, AdapterView.OnItemSelectedListener friendsItemListener) {
        this.app = application;
        this.animator = animator;
        messageView = animator.findViewById(R.id.FriendsBlindsMessage);
        friendListView = animator.findViewById(R.id.FriendList);
        friendListView.setAdapter(new FriendsAdapter());
        friendListView.setOnItemSelectedListener(friendsItemListener);
        // These three registrations must match the unregister calls in detach key for key, or the
        // listeners stay attached after the panel is gone.
        this.app.registerEvent(friendsListener, new Object[]{UpdateEvent.CHANGED, this.app.getFriendsStore()});
        this.app.registerEvent(friendsListener, new Object[]{UpdateEvent.INVALIDATED, this.app.getFriendsStore()});
        this.app.registerEvent(updateFailedListener, new Object[]{UpdateEvent.UPDATE_FAILED, this.app.getFriendsStore(), MessageBus.WILDCARD});
    }

    public final void detach() {
        resetState();
        this.app.unregisterEvent(friendsListener, UpdateEvent.CHANGED, this.app.getFriendsStore());
        this.app.unregisterEvent(friendsListener, UpdateEvent.INVALIDATED, this.app.getFriendsStore());
        this.app.unregisterEvent(updateFailedListener, UpdateEvent.UPDATE_FAILED, this.app.getFriendsStore(), MessageBus.WILDCARD);
    }

    void onFriendsLoaded(List<DeskInfo> friends) {
        this.friends.clear();
        this.friends.addAll(friends);
        friendsLoaded = true;
        refreshView();
    }

    public final void onTablesLoaded(TableSettings[] desks) {
        for (TableSettings table : desks) {
            // Empty seats are null and skipped. Each occupied seat is treated as a DeskInfo and
            // tagged with its table id and server id. friendsInGames is not cleared here, so
            // repeated calls add to it until resetState runs.
            for (Seat seat : table.getSeats()) {
                DeskInfo friend = (DeskInfo) seat;
                if (friend != null) {
                    friend.setDeskId(table.getTableId());
                    friend.setTitle(table.getServerId());
                    this.friendsInGames.add(friend);
                }
            }
        }
        gamesLoaded = true;
        refreshView();
    }

    private void resetState() {
        // Clearing both flags makes refreshView wait for fresh friends and fresh tables again.
        friendsLoaded = false;
        gamesLoaded = false;
        ((FriendsAdapter) friendListView.getAdapter()).clearFriends();
        friends.clear();
        friendsInGames.clear();
    }

    // Shows the friends list once both the friends and the tables have arrived
    private void refreshView() {
        DeskInfo source;
        int idx;
        if (friendsLoaded && gamesLoaded) {
            if (!friendsInGames.isEmpty() && !friends.isEmpty()) {
                ArrayList<DeskInfo> friends = this.friends;
                for (DeskInfo game : friendsInGames) {
                    // indexOf matches by equals. Example: if a friend sits at index 3 and a seated
                    // player at desk 7 equals it, entry 3 gets desk id 7 and that player's server
                    // name.
                    idx = friends.indexOf(game);
                    if (idx != -1) {
                        source = (DeskInfo) friends.get(idx);
                        source.setDeskId(game.getDeskId());
                        source.setTitle(game.getServerName());
                    }
                }
            }
            FriendsAdapter adapter = (FriendsAdapter) friendListView.getAdapter();
            if (adapter != null) {
                adapter.setFriends(Cursors.filter(Cursors.ofList(friends), seatedFilter));
                // When the filter leaves nothing, the message child is shown instead of the list.
                if (adapter.getCount() == 0) {
                    showMessage(R.string.No_friends_playing);
                    return;
                }
                animator.setDisplayedChild(1);
                friendListView.setSelection(0);
            }
        }
    }

    void showMessage(int textId) {
        animator.setDisplayedChild(2);
        messageView.setText(textId);
    }

    public final void clear() {
        resetState();
    }

    public final void loadFriends() {
        FriendsStore friendsStore = app.getFriendsStore();
        if (friendsStore.isLoaded()) {
            // When the store already has data, the friends are applied at once, but the message
            // stays up until tables have also arrived.
            onFriendsLoaded(friendsStore.scheduleTimeout());
            if (!gamesLoaded) {
                showMessage(R.string.Looking_for_friends___);
            }
            return;
        }
        showMessage(R.string.Looking_for_friends___);
        // Otherwise the message shows while the store updates, and the result comes back through
        // friendsListener or updateFailedListener.
        friendsStore.update();
    }
}
