/*
 * Holds a LinearLayout row and its first four ImageView children in order. ExpandableDetailsHolder
 * builds one of these for its thumbnail row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ImageStripHolder {
	private final LinearLayout layout;
	private final ImageView image1;
	private final ImageView image2;
	private final ImageView image3;
	private final ImageView image4;
	public ImageStripHolder(View root) {
		ViewGroup container = (ViewGroup) root;
		this.layout = (LinearLayout) root;
		// Children after index 3 are not read. A row with fewer than four children leaves the
		// missing image fields null.
		this.image1 = (ImageView) container.getChildAt(0);
		this.image2 = (ImageView) container.getChildAt(1);
		this.image3 = (ImageView) container.getChildAt(2);
		this.image4 = (ImageView) container.getChildAt(3);
	}
	public final LinearLayout getContainer() {
		return layout;
	}
	public final ImageView getImage1() {
		return image1;
	}
	public final ImageView getImage2() {
		return image2;
	}
	public final ImageView getImage3() {
		return image3;
	}
	public final ImageView getImage4() {
		return image4;
	}
}
