/*
 * Captures an icon, a ViewAnimator and three buttons from fixed child positions of a layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewAnimator;

public final class ButtonBarHolder {
	private final ImageView icon;
	private final ViewAnimator switcher;
	private final Button primaryButton;
	private final Button button2;
	private final Button button3;
	public ButtonBarHolder(View root) {
		ViewGroup fragment = (ViewGroup) root;
		fragment.getChildAt(0);
		this.icon = (ImageView) fragment.getChildAt(2);
		this.switcher = (ViewAnimator) fragment.getChildAt(3);
		// The primary button is the first child of the ViewAnimator at index 3, so it is the
		// switcher's page at index 0.
		this.primaryButton = (Button) ViewTraversal.getDescendant(fragment, 3, 0);
		// Buttons 2 and 3 sit directly under the root at positions 4 and 5, outside the switcher.
		this.button2 = (Button) fragment.getChildAt(4);
		this.button3 = (Button) fragment.getChildAt(5);
		fragment.getChildAt(6);
	}
	public final ImageView getIcon() {
		return icon;
	}
	public final ViewAnimator getSwitcher() {
		return switcher;
	}
	public final Button getPrimaryButton() {
		return primaryButton;
	}
	public final Button getButton2() {
		return button2;
	}
	public final Button getButton3() {
		return button3;
	}
}
