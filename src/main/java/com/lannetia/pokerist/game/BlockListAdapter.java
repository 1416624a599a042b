/*
 * Adapter for the ten-cell chat block grid, backed by a list of players and a SparseArray used as
 * a set of blocked ids. setPlayers rebuilds the list with a dealer entry first and the other
 * players after it. Position 0 is always drawn with the dealer avatar, and the dealer's block
 * state is kept under id -1. Blocking changes touch only blockedIds and call
 * notifyDataSetInvalidated, while list changes call notifyDataSetChanged. BlockChatDialog forwards
 * its block queries and edits here.
 */
package com.lannetia.pokerist.game;

import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.PlayerProperties;
import unnamed.PlayerInfo;
import unnamed.ThemeUtils;

final class BlockListAdapter extends BaseAdapter {

	/**
	 * Shared placeholder value; only the presence of a key in blockedIds matters.
	 */
	private static final Object	marker			= new Object();
	private final ArrayList 	items			= new ArrayList(10);
	/**
	 * Keys are player ids, with -1 standing for the dealer.
	 */
	private final SparseArray 	blockedIds      = new SparseArray();
	private final Drawable 	    emptyImage;
	private final Drawable 	    defaultAvatar;
	private final Drawable 	    dealerAvatar;
	private final PlayerInfo	dealerPlayer;

	public BlockListAdapter(AdapterView container, Resources resources) {
		Theme theme = container.getContext().getTheme();
		emptyImage = ThemeUtils.getDrawable(theme, R.attr.dialogBlockEmptyImage);
		defaultAvatar = ThemeUtils.getDrawable(theme, R.attr.playerDefaultAvatar62Bitmap);
		dealerAvatar = resources.getDrawable(R.drawable.player_dealer);
		dealerPlayer = new PlayerInfo();
		dealerPlayer.setNick(resources.getString(R.string.Dealer));
	}

	// The grid always shows a fixed number of cells, empty ones included
	public final int getCount() {
		// List entries past index 9 are kept but never drawn.
		return 10;
	}

	public final Object getItem(int position) {
		return (position < items.size()) ? items.get(position) : null;
	}

	/**
	 * Empty cells report -1.
	 */
	public final long getItemId(int position) {
		return (position < items.size()) ? ((PlayerProperties) items.get(position)).getId()
		        : -1L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		if (result == null) {
			result = LayoutInflater.from(parent.getContext()).inflate(
			        R.layout.chat_block_item, parent, false);
		}

		AvatarLoaderView avatar = ((AvatarLoaderView)result.findViewById(R.id.Avatar));
		TextView nickName = ((TextView)result.findViewById(R.id.NickName));
		ImageView lock = ((ImageView)result.findViewById(R.id.Lock));
		if (position < items.size()) {
			PlayerProperties player = (PlayerProperties) items.get(position);
			Object blocked = this.blockedIds.get(player.getId());
			lock.setVisibility(View.VISIBLE);
			lock.setImageResource((blocked != null) ? R.drawable.poker_block_deny
			        : R.drawable.poker_block_allow);
            nickName.setText(player.getNick());
			// Position 0 is treated as the dealer; setPlayers ensures this by adding dealerPlayer
			// first.
			if (position == 0) {
				avatar.setDefaultBackground(dealerAvatar);
				avatar.setImage(-1, null);
				avatar.setBackgroundDrawable(dealerAvatar);
			} else {
				avatar.setDefaultBackground(defaultAvatar);
				avatar.setImage(player.getId(), player.getAvatarHash());
			}
		} else {
			nickName.setText(null);
			avatar.setDefaultBackground(emptyImage);
			avatar.setBackgroundDrawable(emptyImage);
			lock.setVisibility(View.GONE);
		}
		return result;
	}

	final void addPlayer(PlayerProperties p, boolean blockChatEnabled) {
		// indexOf uses equals, so a player who is already listed is not added twice and causes no
		// refresh.
		int index = this.items.indexOf(p);
		if (index < 0) {
			this.items.add(p);
			if (blockChatEnabled) {
				this.blockedIds.put(p.getId(), marker);
			}
			notifyDataSetChanged();
		}
	}

	final void removePlayer(PlayerProperties p) {
		// remove uses equals and returns false when the player is absent, so there is no refresh
		// then.
		if (this.items.remove(p)) {
			notifyDataSetChanged();
		}
	}

	final void resetBlocked() {
		// Block-all: starts from an empty set, then blocks the dealer key and every listed id,
		// including the dealer entry's own id.
		blockedIds.clear();
		blockedIds.put(-1, marker);
		for (Iterator i = this.items.iterator(); i.hasNext();) {
			PlayerProperties player = (PlayerProperties) i.next();
			blockedIds.put(player.getId(), marker);
		}
		notifyDataSetInvalidated();
    }

	/**
	 * Returns true only when the entry was unblocked and is now blocked; clicks on empty cells
	 * return false and change nothing.
	 */
	public final boolean toggleBlocked(int position) {
		boolean result = false;
		if (position < items.size()) {
			PlayerProperties player = (PlayerProperties) items.get(position);
			Object blocked = blockedIds.get(player.getId());
			if (blocked == null) {
				blockPlayer(player.getId());
			} else {
				unblockPlayer(player.getId());
			}
			notifyDataSetInvalidated();
			result = (blocked == null);
		}
		return result;
    }

	public final void blockPlayer(int playerId) {
		blockedIds.put(playerId, marker);
		notifyDataSetInvalidated();
    }

	public final void unblockPlayer(int playerId) {
		blockedIds.remove(playerId);
		notifyDataSetInvalidated();
    }

	public final boolean isDealerBlocked() {
		return blockedIds.get(-1) != null;
	}

	public final boolean isBlocked(int id) {
		return blockedIds.get(id) != null;
	}

	public final void setPlayers(PlayerProperties[] players, boolean blockChatEnabled,
	        int playerId) {
		// blockedIds is not cleared, so blocks from earlier calls carry over to the new list.
		items.clear();
		items.add(dealerPlayer);
		if (blockChatEnabled) {
			blockedIds.put(-1, marker);
		}
		for (int i = 0; i < players.length; i++) {
			PlayerProperties p = players[i];
			// Null seats and the viewer's own id are skipped.
			if (p != null && p.getId() != playerId) {
				this.items.add(p);
			    if (blockChatEnabled) {
				    this.blockedIds.put(p.getId(), marker);
			    }
            }
        }
		notifyDataSetChanged();
    }

}
