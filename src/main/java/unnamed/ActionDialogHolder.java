/*
 * Caches the views of a dialog layout by their position in the view tree, so callers can fill them
 * without repeated lookups. The constructor walks the root's children once, and each getter
 * returns the view found then.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lannetia.pokerist.widget.MultilineAdjustableTextView;

public final class ActionDialogHolder {
	private final TextView title;
	private final TextView subtitle;
	private final MultilineAdjustableTextView message;
	private final Button positiveButton;
	private final Button negativeButton;
	private final View footer;
	public ActionDialogHolder(View root) {
		ViewGroup dialog = (ViewGroup) root;
		this.title = (TextView) dialog.getChildAt(0);
		this.subtitle = (TextView) dialog.getChildAt(1);
		// The message sits one level down, as the first child of the root's third child. Both
		// buttons share the root's fourth child as their parent, at positions 0 and 1.
		this.message = (MultilineAdjustableTextView) ViewTraversal.getDescendant(dialog, 2, 0);
		this.positiveButton = (Button) ViewTraversal.getDescendant(dialog, 3, 0);
		this.negativeButton = (Button) ViewTraversal.getDescendant(dialog, 3, 1);
		// The footer is kept as a plain View, so any view type may sit at child 4.
		this.footer = dialog.getChildAt(4);
	}
	public final TextView getTitle() {
		return title;
	}
	public final TextView getSubtitle() {
		return subtitle;
	}
	public final MultilineAdjustableTextView getMessage() {
		return message;
	}
	public final Button getPositiveButton() {
		return positiveButton;
	}
	public final Button getNegativeButton() {
		return negativeButton;
	}
	public final View getFooter() {
		return footer;
	}
}
