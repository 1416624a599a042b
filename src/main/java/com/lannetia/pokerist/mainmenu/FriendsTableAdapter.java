/*
 * Table adapter for the friends-online table. It copies the given collection into an array sorted
 * by FriendComparator and serves views from it. For each index it supplies two views: an avatar
 * view from createView and bindView, and a brief view with nickname, formatted coin total and
 * status label from createEmptyView and bindEmptyView. Both index the same sorted array.
 */
package com.lannetia.pokerist.mainmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokerist.widget.topdetailstableview.TopDetailsTableView;
import com.lannetia.pokeristPitaya.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import unnamed.CoinFormat;
import unnamed.DeskInfo;
import unnamed.ListText;

final class FriendsTableAdapter implements com.lannetia.pokerist.widget.topdetailstableview.TableAdapter {

    private DeskInfo[] friends;

    /**
     * Shared by every instance. FriendComparator holds no fields, so one instance serves all
     * sorts.
     */
    private static Comparator comparator = new FriendComparator();

    FriendsTableAdapter(Collection<DeskInfo> invites) {
        // Copying into an array lets the adapter sort without reordering the caller's collection.
        // Later changes to that collection do not reach the adapter.
        friends = invites.toArray(new DeskInfo[invites.size()]);
        Arrays.sort(friends, comparator);
    }

    @Override
    public final int getCount() {
        return friends.length;
    }

    @Override
    public final Object getItem(int i) {
        // There is no bounds check: i must lie in 0 to getCount()-1, or an
        // ArrayIndexOutOfBoundsException is thrown.
        return friends[i];
    }

    @Override
    public final View createView(TopDetailsTableView tableView) {
        final Context context = tableView.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.main_menu_friend_item, tableView, false);
    }

    @Override
    public final void bindView(int i, View view) {
        // The root of main_menu_friend_item must be an AvatarLoaderView for this cast to hold.
        AvatarLoaderView avatar = (AvatarLoaderView)view;
        DeskInfo info = (DeskInfo)friends[i];
        avatar.setImage(info.getId(), info.getAvatarHash());
    }

    @Override
    public final View createEmptyView(TopDetailsTableView tableView) {
        final Context context = tableView.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.main_menu_friend_brief, tableView, false);
    }

    @Override
    public final void bindEmptyView(int i, View view) {
        DeskInfo info = (DeskInfo)friends[i];

        TextView textView = (TextView)view.findViewById(R.id.FriendNickname);
        textView.setText(info.getNick());

        textView = (TextView)view.findViewById(R.id.FriendAmount);
        textView.setText(CoinFormat.formatMoney(info.getTotalAmount()));

        textView = (TextView)view.findViewById(R.id.FriendActivity);
        textView.setText(ListText.statusLabel(view.getResources(), info));
    }

}
