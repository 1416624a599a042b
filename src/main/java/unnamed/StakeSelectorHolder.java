/*
 * Picks a title, three stake labels, a StakeGallery and a button out of a stake selection layout
 * by position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lannetia.pokerist.lobby.StakeGallery;

public final class StakeSelectorHolder {
	private final TextView title;
	private final TextView stake1;
	private final TextView stake2;
	private final TextView stake3;
	private final StakeGallery gallery;
	private final Button button;
	public StakeSelectorHolder(View root) {
		ViewGroup view = (ViewGroup) root;
		// Children 0 and 1 of the root are not kept, and the title is child 2.
		this.title = (TextView) view.getChildAt(2);
		// Child 3 groups the stakes and the gallery. The three labels are children 0 to 2 of its
		// first child, and the gallery is its child 2.
		this.stake1 = (TextView) ViewTraversal.getDescendant(view, 3, 0, 0);
		this.stake2 = (TextView) ViewTraversal.getDescendant(view, 3, 0, 1);
		this.stake3 = (TextView) ViewTraversal.getDescendant(view, 3, 0, 2);
		this.gallery = (StakeGallery) ViewTraversal.getDescendant(view, 3, 2);		
		this.button = (Button) view.getChildAt(4);
		view.getChildAt(5);
	}
	public final TextView getTitle() {
		return title;
	}
	public final TextView getStake1() {
		return stake1;
	}
	public final TextView getStake2() {
		return stake2;
	}
	public final TextView getStake3() {
		return stake3;
	}
	public final StakeGallery getGallery() {
		return gallery;
	}
	public final Button getButton() {
		return button;
	}
}
