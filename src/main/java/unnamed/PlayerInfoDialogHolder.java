/*
 * Looks up the avatar, nickname, level, amount and level bar of a player info dialog by resource
 * id, unlike the positional holders, so their order in the layout does not matter.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;
import com.lannetia.pokeristPitaya.R;

public final class PlayerInfoDialogHolder {
	private final AvatarLoaderView avatar;
	private final EmojiTextView nickname;
	private final TextView level;
	private final TextView amount;
	private final ProgressBar levelBar;
	public PlayerInfoDialogHolder(View root) {
		// findViewById searches the root and all its descendants and returns null when no view has
		// the id. A layout missing one of these ids leaves that field null instead of failing.
		this.avatar = (AvatarLoaderView) root.findViewById(R.id.Avatar);
		this.nickname = (EmojiTextView) root.findViewById(R.id.NickName);
		this.level = (TextView) root.findViewById(R.id.Level);
		this.amount = (TextView) root.findViewById(R.id.Amount);
		this.levelBar = (ProgressBar) root.findViewById(R.id.PlayerInfoLevelBar);
	}
	public final AvatarLoaderView getAvatar() {
		return avatar;
	}
	public final EmojiTextView getNickname() {
		return nickname;
	}
	public final TextView getLevel() {
		return level;
	}
	public final TextView getAmount() {
		return amount;
	}
	public final ProgressBar getLevelBar() {
		return levelBar;
	}
}
