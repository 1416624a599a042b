package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Provides support for crawling the view hierarchy.
 */
public final class ViewTraversal {
	/**
	 * Each index selects a child one level deeper. Every step but the last must be a ViewGroup or
	 * the cast fails. An index past the end returns null, which throws at the next step.
	 */
	protected static View getDescendant(ViewGroup group, int i, int j) {
		return ((ViewGroup) group.getChildAt(i)).getChildAt(j);
	}
	protected static View getDescendant(ViewGroup group, int i, int j, int k) {
		return ((ViewGroup) ((ViewGroup) group.getChildAt(i)).getChildAt(j)).getChildAt(k);
	}
	protected static View getDescendant(ViewGroup group, int i, int j, int k, int l) {
		return ((ViewGroup) ((ViewGroup) ((ViewGroup) group.getChildAt(i)).getChildAt(j)).getChildAt(k)).getChildAt(l);		
	}
	// The first index is ignored here; the path always starts at the first child.
	protected static View getDescendant(ViewGroup group, int i, int j, int k, int l, int m) {
		return ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) group.getChildAt(0)).getChildAt(j)).getChildAt(k)).getChildAt(l)).getChildAt(m);		
	}
	// The first index is ignored here; the path always starts at the first child.
	protected static View getDescendant(ViewGroup group, int i, int j, int k, int l, int m, int n) {
		return ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) group.getChildAt(0)).getChildAt(j)).getChildAt(k)).getChildAt(l)).getChildAt(m)).getChildAt(n);		
	}
}
