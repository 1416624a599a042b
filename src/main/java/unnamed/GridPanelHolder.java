/*
 * Pulls a search field, a grid and a title out of the ViewAnimator at child 1 of the root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewAnimator;

public final class GridPanelHolder {
	private final ViewAnimator switcher;
	private final EditText searchField;
	private final GridView grid;
	private final TextView title;
	public GridPanelHolder(View root) {
		ViewGroup message = (ViewGroup) root;
		message.getChildAt(0);
		this.switcher = (ViewAnimator) message.getChildAt(1);
		// The field and the grid share a parent, the switcher's second child, at positions 0 and
		// 1. The title is the switcher's third child, a sibling of that parent.
		this.searchField = (EditText) ViewTraversal.getDescendant(message, 1, 1, 0);
		this.grid = (GridView) ViewTraversal.getDescendant(message, 1, 1, 1);
		this.title = (TextView) ViewTraversal.getDescendant(message, 1, 2);
		message.getChildAt(2);
	}
	public final ViewAnimator getSwitcher() {
		return switcher;
	}
	public final EditText getSearchField() {
		return searchField;
	}
	public final GridView getGrid() {
		return grid;
	}
	public final TextView getTitle() {
		return title;
	}
}
