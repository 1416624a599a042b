/*
 * Binds one row of a player list. The row's root is a CheckableLinearLayout whose first child is
 * the avatar and whose second child groups the nickname, balance and status texts.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.CheckableLinearLayout;
import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;

/**
 * Represents a single item in the player list.
 */
public final class PlayerListItemHolder {
	private final CheckableLinearLayout root;
	private final AvatarLoaderView avatar;
	private final EmojiTextView nickname;
	private final AutoResizeTextView balance;
	private final TextView status;
	public PlayerListItemHolder(View root) {
		ViewGroup item = (ViewGroup) root;
		// This cast requires the row's root view to be a CheckableLinearLayout.
		this.root = (CheckableLinearLayout) root;
		this.avatar = (AvatarLoaderView) item.getChildAt(0);
		// Nickname, balance and status are read from positions 0, 1 and 2 of the same inner group.
		// Reordering them in the layout swaps the fields or throws ClassCastException.
		this.nickname = (EmojiTextView) ViewTraversal.getDescendant(item, 1, 0);
		this.balance = (AutoResizeTextView) ViewTraversal.getDescendant(item, 1, 1);
		this.status = (TextView) ViewTraversal.getDescendant(item, 1, 2);
	}
	public final CheckableLinearLayout getRoot() {
		return root;
	}
	public final AvatarLoaderView getAvatar() {
		return avatar;
	}
	public final EmojiTextView getNickname() {
		return nickname;
	}
	public final AutoResizeTextView getBalance() {
		return balance;
	}
	public final TextView getStatus() {
		return status;
	}
}
