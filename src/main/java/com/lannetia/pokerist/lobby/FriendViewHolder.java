/*
 * Caches the nick name and avatar views of one friends-list row, so FriendsAdapter looks them up
 * once per inflated row and reuses them through the view tag.
 */
package com.lannetia.pokerist.lobby;

import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokeristPitaya.R;

final class FriendViewHolder {
    public TextView nickName;
    public AvatarLoaderView avatar;

    public FriendViewHolder(View view) {
        nickName = view.findViewById(R.id.NickName);
        avatar = view.findViewById(R.id.Avatar);
    }
}
