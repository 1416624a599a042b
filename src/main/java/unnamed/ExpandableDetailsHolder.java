/*
 * Binds a scrollable details panel whose root is itself the ExpandableScrollView, with the kept
 * views inside its first child. The description is the first child there. The third child is
 * handed to ImageStripHolder, which reads its four images.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lannetia.pokerist.widget.EmojiTextView;
import com.lannetia.pokerist.widget.expandableview.ExpandableScrollView;

public class ExpandableDetailsHolder {
	private final ExpandableScrollView scroll;
	private final EmojiTextView description;
	private final ImageStripHolder thumbnails;
	public ExpandableDetailsHolder(View view) {
		ViewGroup views = (ViewGroup) view;
		this.scroll = (ExpandableScrollView) view;
		// Every path here starts at child 0 of the scroll view, so that child must be a ViewGroup.
		this.description = (EmojiTextView) ViewTraversal.getDescendant(views,0,0);
		ViewTraversal.getDescendant(views,0,1);		
		// The nested holder reads the thumbnails during construction, so the strip must already
		// have its image children when this line runs.
		this.thumbnails = new ImageStripHolder(ViewTraversal.getDescendant(views,0,2));
		ViewTraversal.getDescendant(views,0,3);		
		ViewTraversal.getDescendant(views,0,4);		
		ViewTraversal.getDescendant(views,0,5,0);		
		ViewTraversal.getDescendant(views,0,5,0,1,0,1);		
		ViewTraversal.getDescendant(views,0,5,0,1,1,1);		
		ViewTraversal.getDescendant(views,0,6);		
		ViewTraversal.getDescendant(views,0,7,0);		
		ViewTraversal.getDescendant(views,0,7,0,2);		
		ViewTraversal.getDescendant(views,0,8);		
		ViewTraversal.getDescendant(views,0,9,0);
		ViewTraversal.getDescendant(views,0,9,0,1);
	}
	public final ExpandableScrollView getScroll() {
		return scroll;
	}
	public final EmojiTextView getDescription() {
		return description;
	}
	public final ImageStripHolder getThumbnails() {
		return thumbnails;
	}
}
