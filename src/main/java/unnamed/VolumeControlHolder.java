/*
 * Binds a vertical volume control in a FrameLayout: two labels, a VerticalSeekBar and a value
 * text, read as children 0 to 3.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.pokerist.widget.AutoResizeTextView;
import com.lannetia.pokerist.widget.VerticalSeekBar;

public class VolumeControlHolder {
	private final FrameLayout root;
	private final TextView maxLabel;
	private final TextView minLabel;
	private final VerticalSeekBar slider;
	private final AutoResizeTextView value;

	public VolumeControlHolder(View root) {
		ViewGroup layout = (ViewGroup) root;
		this.root = (FrameLayout) root;
		// In a FrameLayout later children draw over earlier ones, so the value text at index 3 is
		// drawn above the slider. The casts require exactly this order of children.
		this.maxLabel = (TextView) layout.getChildAt(0);
		this.minLabel = (TextView) layout.getChildAt(1);
		this.slider = (VerticalSeekBar) layout.getChildAt(2);
		this.value = (AutoResizeTextView) layout.getChildAt(3);
	}
	public final FrameLayout getRoot() {
		return root;
	}
	public final TextView getMaxLabel() {
		return maxLabel;
	}
	public final TextView getMinLabel() {
		return minLabel;
	}
	public final VerticalSeekBar getSlider() {
		return slider;
	}
	public final AutoResizeTextView getValue() {
		return value;
	}
}
