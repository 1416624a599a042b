/*
 * Reads four direct children of an item layout by index, in the order avatar, name, title and
 * subtitle, and keeps them in final fields for the getters.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.images.AvatarLoaderView;

/**
 * Holds a player's avatar and name views.
 */
public final class AvatarNameHolder {
	private final AvatarLoaderView avatar;
	private final TextView name;
	private final AutoResizeTextView title;
	private final AutoResizeTextView subtitle;
	/**
	 * The root must be a ViewGroup. A missing child gives null from getChildAt, and a child of
	 * another type throws ClassCastException here.
	 */
	public AvatarNameHolder(View root) {
		ViewGroup item = (ViewGroup) root;
		this.avatar = (AvatarLoaderView) item.getChildAt(0);
		this.name = (TextView) item.getChildAt(1);
		this.title = (AutoResizeTextView) item.getChildAt(2);
		this.subtitle = (AutoResizeTextView) item.getChildAt(3);
	}
	public final AvatarLoaderView getAvatar() {
		return avatar;
	}
	public final TextView getName() {
		return name;
	}
	public final AutoResizeTextView getTitle() {
		return title;
	}
	public final AutoResizeTextView getSubtitle() {
		return subtitle;
	}
}
