/*
 * Inflates or wraps the profile screen and keeps references to its editable texts, stats, avatar,
 * gift and progress views. The public constructor inflates R.layout.profile without attaching it
 * and passes the root to the private constructor. That constructor resolves every view by an index
 * path from the FrameLayout root. All paths start at the root's first child, so every view depends
 * on that container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.widget.EmojiEditText;
import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokerist.widget.images.GiftLoaderView;
import com.lannetia.pokeristPitaya.R;

public final class ProfileViewHolder {
	/**
	 * Inflates the profile layout without attaching it to the container.
	 *
	 * @param attachToRoot ignored
	 */
	public ProfileViewHolder(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		// The container only supplies layout parameters here, and the caller must attach the view
		// returned by getRoot itself.
		this(inflater.inflate(R.layout.profile, container, false));
	}
	private final FrameLayout root;
	private final EmojiEditText statusInput;
	private final EmojiEditText bioInput;
	private final TextView stat1;
	private final TextView stat2;
	private final TextView stat3;
	private final TextView stat4;
	private final TextView stat5;
	private final ProgressBar statBar;
	private final TextView label;
	private final ImageView badge;
	private final EmojiTextView heading;
	private final AvatarLoaderView avatar;
	private final TextView caption;
	private final GiftLoaderView gift;
	private final ProgressBar progress;
	private ProfileViewHolder(View root) {
		ViewGroup profile = (ViewGroup) root;
		this.root = (FrameLayout) root;
		this.statusInput = (EmojiEditText) ViewTraversal.getDescendant(profile, 0, 0);
		// The group at path 0,1,0 holds seven rows, numbered 0 to 6. Rows 0 to 4 keep their value
		// view directly at position 1; for example, stat3 is row 3, child 1. These paths start
		// from child 0 whatever their first index is.
		this.bioInput = (EmojiEditText) ViewTraversal.getDescendant(profile, 0, 1, 0, 0, 1);
		this.stat1 = (TextView) ViewTraversal.getDescendant(profile, 0, 1, 0, 1, 1);
		this.stat2 = (TextView) ViewTraversal.getDescendant(profile, 0, 1, 0, 2, 1);
		this.stat3 = (TextView) ViewTraversal.getDescendant(profile, 0, 1, 0, 3, 1);
		this.stat4 = (TextView) ViewTraversal.getDescendant(profile, 0, 1, 0, 4, 1);
		// Rows 5 and 6 wrap their position 1 in a further group, so each yields two views: stat5
		// with the stat bar, and the label with the badge.
		this.stat5 = (TextView) ViewTraversal.getDescendant(profile, 0, 1, 0, 5, 1, 0);
		this.statBar = (ProgressBar) ViewTraversal.getDescendant(profile, 0, 1, 0, 5, 1, 1);
		this.label = (TextView) ViewTraversal.getDescendant(profile, 0, 1, 0, 6, 1, 0);
		this.badge = (ImageView) ViewTraversal.getDescendant(profile, 0, 1, 0, 6, 1, 1);
		// Heading, avatar and caption are children 2, 3 and 4 of the root's first child. Gift and
		// progress are children 6 and 7, and child 5 is skipped.
		this.heading = (EmojiTextView) ViewTraversal.getDescendant(profile, 0, 2);
		this.avatar = (AvatarLoaderView) ViewTraversal.getDescendant(profile, 0, 3);
		this.caption = (TextView) ViewTraversal.getDescendant(profile, 0, 4);
		this.gift = (GiftLoaderView) ViewTraversal.getDescendant(profile, 0, 6);
		this.progress = (ProgressBar) ViewTraversal.getDescendant(profile, 0, 7);
	}
	public final FrameLayout getRoot() {
		return root;
	}
	public final EmojiEditText getStatusInput() {
		return statusInput;
	}
	public final EmojiEditText getBioInput() {
		return bioInput;
	}
	public final TextView getStat1() {
		return stat1;
	}
	public final TextView getStat2() {
		return stat2;
	}
	public final TextView getStat3() {
		return stat3;
	}
	public final TextView getStat4() {
		return stat4;
	}
	public final TextView getStat5() {
		return stat5;
	}
	public final ProgressBar getStatBar() {
		return statBar;
	}
	public final TextView getLabel() {
		return label;
	}
	public final ImageView getBadge() {
		return badge;
	}
	public final EmojiTextView getHeading() {
		return heading;
	}
	public final AvatarLoaderView getAvatar() {
		return avatar;
	}
	public final TextView getCaption() {
		return caption;
	}
	public final GiftLoaderView getGift() {
		return gift;
	}
	public final ProgressBar getProgress() {
		return progress;
	}
}
