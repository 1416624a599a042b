/*
 * Wraps one slot layout, a FrameLayout whose first three children are the avatar, nickname and
 * amount views, so a caller such as SeatLayoutHolder can reach them directly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AvatarView;
import com.lannetia.pokerist.widget.EmojiTextView;

public final class AvatarSlotHolder {
	private final FrameLayout root;
	private final AvatarView avatar;
	private final EmojiTextView nickname;
	private final TextView amount;
	public AvatarSlotHolder(View slot) {
		ViewGroup layout = (ViewGroup) slot;
		// The same object is kept both as a ViewGroup and as a FrameLayout, so this cast fails if
		// the slot is any other kind of layout.
		this.root = (FrameLayout) slot;
		this.avatar = (AvatarView) layout.getChildAt(0);
		this.nickname = (EmojiTextView) layout.getChildAt(1);
		this.amount = (TextView) layout.getChildAt(2);
	}
	public final FrameLayout getRoot() {
		return root;
	}
	public final AvatarView getAvatar() {
		return avatar;
	}
	public final EmojiTextView getNickname() {
		return nickname;
	}
	public final TextView getAmount() {
		return amount;
	}
}
