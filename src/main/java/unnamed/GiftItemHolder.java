/*
 * Keeps a gift item's FrameLayout root together with its icon, title and subtitle, taken from
 * children 0, 1 and 2.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.images.GiftLoaderView;

public final class GiftItemHolder {
	private final FrameLayout root;
	private final GiftLoaderView icon;
	private final AutoResizeTextView title;
	private final AutoResizeTextView subtitle;
	public GiftItemHolder(View root) {
		ViewGroup gift = (ViewGroup) root;
		// The item root must be a FrameLayout or a subclass of it. Any other ViewGroup throws
		// ClassCastException here.
		this.root = (FrameLayout) root;
		this.icon = (GiftLoaderView) gift.getChildAt(0);
		this.title = (AutoResizeTextView) gift.getChildAt(1);
		this.subtitle = (AutoResizeTextView) gift.getChildAt(2);
	}
	public final FrameLayout getRoot() {
		return root;
	}
	public final GiftLoaderView getIcon() {
		return icon;
	}
	public final AutoResizeTextView getTitle() {
		return title;
	}
	public final AutoResizeTextView getSubtitle() {
		return subtitle;
	}
}
