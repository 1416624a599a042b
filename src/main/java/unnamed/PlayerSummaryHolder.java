/*
 * Caches the views of a player summary laid out in a RelativeLayout. Child 0 of the root holds six
 * profile views in a fixed order. Child 1 holds five icons split over two rows, three in the first
 * and two in the second. Each view is found by its index path once, in the constructor, and the
 * getters return it unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;

/**
 * Holds the views of a player summary.
 */
public final class PlayerSummaryHolder {
	private final RelativeLayout root;
	private final AvatarLoaderView avatar;
	private final EmojiTextView nickname;
	private final TextView subtitle;
	private final ProgressBar progress;
	private final AutoResizeTextView amount;
	private final TextView level;
	private final ImageView icon1;
	private final ImageView icon2;
	private final ImageView icon3;
	private final ImageView icon4;
	private final ImageView icon5;
	public PlayerSummaryHolder(View root) {
		ViewGroup summary = (ViewGroup) root;
		// Because the root is cast to RelativeLayout, a summary whose root is another layout type
		// throws here.
		this.root = (RelativeLayout) root;
		summary.getChildAt(0);
		// Positions 0 to 5 under child 0 map to avatar, nickname, subtitle, progress bar, amount
		// and level. Inserting a view there shifts every later field and may break its cast.
		this.avatar = (AvatarLoaderView) ViewTraversal.getDescendant(summary, 0, 0);
		this.nickname = (EmojiTextView) ViewTraversal.getDescendant(summary, 0, 1);
		this.subtitle = (TextView) ViewTraversal.getDescendant(summary, 0, 2);
		this.progress = (ProgressBar) ViewTraversal.getDescendant(summary, 0, 3);
		this.amount = (AutoResizeTextView) ViewTraversal.getDescendant(summary, 0, 4);
		this.level = (TextView) ViewTraversal.getDescendant(summary, 0, 5);
		// Icons 1 to 3 are children 0 to 2 of the first row, which is child 0 of child 1. Icons 4
		// and 5 are children 0 and 1 of the second row, which is child 1 of child 1.
		this.icon1 = (ImageView) ViewTraversal.getDescendant(summary, 1, 0, 0);
		this.icon2 = (ImageView) ViewTraversal.getDescendant(summary, 1, 0, 1);
		this.icon3 = (ImageView) ViewTraversal.getDescendant(summary, 1, 0, 2);
		this.icon4 = (ImageView) ViewTraversal.getDescendant(summary, 1, 1, 0);
		this.icon5 = (ImageView) ViewTraversal.getDescendant(summary, 1, 1, 1);
		summary.getChildAt(2);
		summary.getChildAt(3);
	}
	public final RelativeLayout getRoot() {
		return root;
	}
	public final AvatarLoaderView getAvatar() {
		return avatar;
	}
	public final EmojiTextView getNickname() {
		return nickname;
	}
	public final TextView getSubtitle() {
		return subtitle;
	}
	public final ProgressBar getProgress() {
		return progress;
	}
	public final AutoResizeTextView getAmount() {
		return amount;
	}
	public final TextView getLevel() {
		return level;
	}
	public final ImageView getIcon1() {
		return icon1;
	}
	public final ImageView getIcon2() {
		return icon2;
	}
	public final ImageView getIcon3() {
		return icon3;
	}
	public final ImageView getIcon4() {
		return icon4;
	}
	public final ImageView getIcon5() {
		return icon5;
	}
}
