/*
 * Holds a foreground colour span and the start and end offsets of the built text that it covers.
 */
package unnamed;

import android.text.ParcelableSpan;
import android.text.style.ForegroundColorSpan;

final class ColorSpanRange {
	final ParcelableSpan span = new ForegroundColorSpan(-7829249);
	final int start;
	final int end;

	ColorSpanRange(int start, int end, int color) {
		this.start = start;
		this.end = end;
	}
}
