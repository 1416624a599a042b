/*
 * Dialog that lists the user's friends in two lists so that one can be invited to table tableId.
 * onStart subscribes to the friends store's change and failure events, then either fills the lists
 * at once or shows the loading page and asks the store to update; onStop unsubscribes. Tapping a
 * row adds that friend to pendingInvites, marks the row as sending and sends the invite.
 * InviteResultCallback later sets the row's final status, and RemovePendingInviteRunnable frees
 * the friend for another invite. The flipper shows page 0 for the lists, 1 for a message and 2
 * while loading.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.UpdateEvent;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseFriendAdapter;
import unnamed.DeskInfo;
import unnamed.DualListHolder;
import unnamed.MessageBus;
import unnamed.FriendsStore;
import unnamed.OpenAddressSet;
import unnamed.PlayerInfo;
import unnamed.MessageBusListener;
import unnamed.ThemedCloseDialog;

public final class InviteToGameDialog extends ThemedCloseDialog implements AdapterView.OnItemClickListener {

    DualListHolder dialogViews;
    /**
     * Friends with an invite in flight or still inside the re-invite delay; add returning false
     * blocks a second invite to them.
     */
    final OpenAddressSet pendingInvites;
    final GameApplication application;
    final FriendsStore friends;
    private CharSequence sendingText;
    /**
     * Row status texts, read from resources in onCreate; package-visible so InviteResultCallback
     * can use them.
     */
    CharSequence invitedText, errorText;
    private final int tableId;
    /**
     * Created once in the constructor, so onStop unregisters the same instances that onStart
     * registered.
     */
    private final MessageBusListener changedListener;
    private final MessageBusListener updateFailedListener;

    public InviteToGameDialog(Context context, GameApplication application, int tableId) {
        super(context);
        pendingInvites = new OpenAddressSet();
        changedListener = new InviteRefreshListener(this);
        updateFailedListener = new UpdateFailedListener(this);
        this.application = application;
        this.tableId = tableId;
        friends = application.getFriendsStore();
    }

    @Override
    protected final void onCreate(
        final Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_to_game_dialog);
        dialogViews = new DualListHolder(findViewById(R.id.Root));

        // Stops the first page from animating in when the dialog opens.
        dialogViews.getFlipper().setAnimateFirstView(false);

        final Resources res = application.getResources();
        sendingText = res.getText(R.string.Sending_invitation);
        invitedText = res.getText(R.string.Invited);
        errorText = res.getText(R.string.Error);

        final ListView list1 = dialogViews.getListOne();
        list1.setCacheColorHint(0);
        list1.setItemsCanFocus(false);
        list1.setOnItemClickListener(this);
        list1.setAdapter(new CustomTextAdapter());

        final ListView list2 = dialogViews.getListTwo();
        list2.setCacheColorHint(0);
        list2.setItemsCanFocus(false);
        list2.setOnItemClickListener(this);
        list2.setAdapter(new CustomTextAdapter());
    }

    @Override
    protected final void onStart() {
        super.onStart();
        application.registerEvent(changedListener, new Object[]{UpdateEvent.CHANGED, friends});
        // The same keys, including MessageBus.WILDCARD, must be passed to unregisterEvent in
        // onStop.
        application.registerEvent(updateFailedListener, new Object[]{UpdateEvent.UPDATE_FAILED, friends, MessageBus.WILDCARD});
        final FriendsStore friends = this.friends;
        // If the store already holds data the lists are filled now; otherwise page 2 stays up
        // until the CHANGED or UPDATE_FAILED handler switches the page.
        if (friends.isLoaded()) {
            bindCloseButton();
            setFriends(friends.scheduleTimeout());
        } else {
            final ViewAnimator flipper = dialogViews.getFlipper();
            if (flipper.getDisplayedChild() != 2) {
                flipper.setDisplayedChild(2);
            }
            friends.update();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        application.unregisterEvent(changedListener, UpdateEvent.CHANGED, friends);
        application.unregisterEvent(updateFailedListener, UpdateEvent.UPDATE_FAILED, friends, MessageBus.WILDCARD);
    }


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        final PlayerInfo friend = (PlayerInfo) parent.getItemAtPosition(position);
        // add returns false for a friend who is already pending, so repeated taps inside the delay
        // send nothing.
        if (pendingInvites.add(friend)) {
            setItemStatus(parent, position, sendingText, -16711936);
            // The callback keeps parent and position so that the same row receives the final
            // status.
            application.getProtocolClient().inviteBuddy(friend.getId(), tableId, new InviteResultCallback(this, friend, parent, position));
        }
    }


    /**
     * Shows page 0, the friend lists; the check skips re-setting a page that is already shown.
     */
    final void bindCloseButton() {
        final ViewAnimator flipper = dialogViews.getFlipper();
        if (flipper.getDisplayedChild() != 0) {
            flipper.setDisplayedChild(0);
        }
    }

    /**
     * Shows page 1 with the given string resource as its message.
     */
    private void showMessage(final int text) {
        final ViewAnimator flipper = dialogViews.getFlipper();
        if (flipper.getDisplayedChild() != 1) {
            flipper.setDisplayedChild(1);
        }
        dialogViews.getEmptyText().setText(text);
    }

    /**
     * Splits the collection into the two lists. Entries whose isRunning is true go to the first
     * list, other entries whose isOpen is true go to the second, and the rest are dropped. For
     * example, three friends (one running, one open and one neither) give lists of one and one. An
     * empty collection, or one with no eligible entry, shows a message page instead.
     */
    public final void setFriends(Collection friends) {
        if (friends.isEmpty()) {
            showMessage(R.string.You_don_t_have_any_friends);
            return;
        }
        final List<DeskInfo> onlineFriends = new ArrayList<DeskInfo>();
        final List<DeskInfo> offlineFriends = new ArrayList<DeskInfo>();
        for (final Iterator iterator = friends.iterator(); iterator.hasNext(); ) {
            final DeskInfo friend = (DeskInfo) iterator.next();
            if (friend.isRunning()) {
                onlineFriends.add(friend);
            } else if (friend.isOpen()) {
                offlineFriends.add(friend);
            }
        }
        if (onlineFriends.isEmpty() && offlineFriends.isEmpty()) {
            showMessage(R.string.No_friends_to_invite);
            return;
        }
        bindCloseButton();
        ((BaseFriendAdapter) dialogViews.getListOne().getAdapter()).setItems(onlineFriends);
        ((BaseFriendAdapter) dialogViews.getListTwo().getAdapter()).setItems(offlineFriends);
    }

    /**
     * Sets a row's status text and colour; the list must use a CustomTextAdapter, as both lists
     * set in onCreate do.
     */
    static void setItemStatus(final AdapterView list, final int position, final CharSequence text, final int color) {
        ((CustomTextAdapter) list.getAdapter()).setCustomText(position, text, color);
    }


}
