/*
 * Collects an input field with its confirm button, and a message with its cancel button, all from
 * below the ViewAnimator at child 1 of the root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

public final class InputPanelHolder {
	private final ViewAnimator switcher;
	private final EditText input;
	private final Button confirmButton;
	private final TextView message;
	private final Button cancelButton;
	public InputPanelHolder(View root) {
		// The local variable named message is the root group, not the message field assigned
		// further down.
		ViewGroup message = (ViewGroup) root;
		message.getChildAt(0);
		this.switcher = (ViewAnimator) message.getChildAt(1);
		// The input and the confirm button both live under the switcher's first child. The input
		// is one level deeper, at position 1 inside that child's first child.
		this.input = (EditText) ViewTraversal.getDescendant(message, 1, 0, 0, 1);
		this.confirmButton = (Button) ViewTraversal.getDescendant(message, 1, 0, 1);
		// The message and the cancel button share the switcher's third child as their parent, at
		// positions 0 and 1.
		this.message = (TextView) ViewTraversal.getDescendant(message, 1, 2, 0);
		this.cancelButton = (Button) ViewTraversal.getDescendant(message, 1, 2,1);
		message.getChildAt(2);
	}
	public final ViewAnimator getSwitcher() {
		return switcher;
	}
	public final EditText getInput() {
		return input;
	}
	public final Button getConfirmButton() {
		return confirmButton;
	}
	public final TextView getMessage() {
		return message;
	}
	public final Button getCancelButton() {
		return cancelButton;
	}
}
