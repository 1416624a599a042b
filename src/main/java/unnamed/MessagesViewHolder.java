/*
 * Inflates or wraps the messages screen and caches its views by position. The public constructor
 * inflates R.layout.messages without attaching it, then delegates to the private constructor,
 * which walks the tree once. Most views live under the ViewAnimator at child 0. The attachment
 * image and two buttons come from the root's second child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.widget.EmojiEditText;
import com.lannetia.pokeristPitaya.R;

public final class MessagesViewHolder {
	/**
	 * Inflates the messages layout without attaching it to the container.
	 *
	 * @param attachToRoot ignored
	 */
	public MessagesViewHolder(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		// Passing the container lets the inflater take layout parameters from it. The caller must
		// still add the view returned by getRoot to a parent.
		this(inflater.inflate(R.layout.messages, container, false));
	}
	private final FrameLayout root;
	private final ViewAnimator switcher;
	private final ListView list;
	private final ViewAnimator pager;
	private final ListView searchResults;
	private final EmojiEditText messageInput;
	private final Button sendButton;
	private final TextView emptyText;
	private final ImageView attachment;
	private final Button button1;
	private final Button button2;
	/**
	 * Each final field declared above is assigned exactly once, here, after the public constructor
	 * has inflated the view.
	 */
	private MessagesViewHolder(View root) {
		ViewGroup fragment = (ViewGroup) root;
		this.root = (FrameLayout) root;
		this.switcher = (ViewAnimator) fragment.getChildAt(0);
		this.list = (ListView) ViewTraversal.getDescendant(fragment, 0, 0, 0);
		this.pager = (ViewAnimator) ViewTraversal.getDescendant(fragment, 0, 0, 1);
		// The search list and the message input share the pager's first child. The input and the
		// send button sit one level deeper, in that child's second child, at positions 0 and 1.
		// The five- and six-index paths always start from child 0, which matches the 0 passed
		// here.
		this.searchResults = (ListView) ViewTraversal.getDescendant(fragment, 0, 0, 1, 0, 0);
		this.messageInput = (EmojiEditText) ViewTraversal.getDescendant(fragment, 0, 0, 1, 0, 1, 0);
		this.sendButton = (Button) ViewTraversal.getDescendant(fragment, 0, 0, 1, 0, 1, 1);
		ViewTraversal.getDescendant(fragment, 0, 1);
		this.emptyText = (TextView) ViewTraversal.getDescendant(fragment, 0, 2);
		fragment.getChildAt(1);
		// The attachment is child 0, and the buttons are children 2 and 3, of the root's second
		// child. Child 1 there is not kept.
		this.attachment = (ImageView) ViewTraversal.getDescendant(fragment, 1, 0);
		this.button1 = (Button) ViewTraversal.getDescendant(fragment, 1, 2);
		this.button2 = (Button) ViewTraversal.getDescendant(fragment, 1, 3);
	}
	public final FrameLayout getRoot() {
		return root;
	}
	public final ViewAnimator getSwitcher() {
		return switcher;
	}
	public final ListView getList() {
		return list;
	}
	public final ViewAnimator getPager() {
		return pager;
	}
	public final ListView getSearchResults() {
		return searchResults;
	}
	public final EmojiEditText getMessageInput() {
		return messageInput;
	}
	public final Button getSendButton() {
		return sendButton;
	}
	public final TextView getEmptyText() {
		return emptyText;
	}
	public final ImageView getAttachment() {
		return attachment;
	}
	public final Button getButton1() {
		return button1;
	}
	public final Button getButton2() {
		return button2;
	}
}
