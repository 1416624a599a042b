/*
 * List adapter over its own list of DeskInfo entries. setFriends replaces that list with the
 * contents of a cursor, clearFriends empties it, and both tell the attached list to redraw. Rows
 * are inflated once and then recycled, with their child views kept in a FriendViewHolder tag. Each
 * row shows the entry's nick and its avatar, loaded by id and hash.
 */
package com.lannetia.pokerist.lobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;

import unnamed.BaseCursor;
import unnamed.Cursors;
import unnamed.DeskInfo;

final class FriendsAdapter extends BaseAdapter {
    private final ArrayList<DeskInfo> friends = new ArrayList();

    FriendsAdapter() {
    }

    public final Object getItem(int position) {
        return this.friends.get(position);
    }

    public final int getCount() {
        return this.friends.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        DeskInfo info = (DeskInfo) this.friends.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_friends_item, parent, false);
            holder = new FriendViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        holder.nickName.setText(info.getNick());
        holder.avatar.setImage(info.getId(), info.getAvatarHash());
        return convertView;
    }

    public final long getItemId(int position) {
        // Uses the entry's own id as the item id rather than its position.
        return ((DeskInfo) this.friends.get(position)).getId();
    }

    public final void setFriends(BaseCursor friends) {
        this.friends.clear();
        Cursors.copyInto(this.friends, friends);
        notifyDataSetChanged();
    }

    public final void clearFriends() {
        this.friends.clear();
        notifyDataSetChanged();
    }
}
