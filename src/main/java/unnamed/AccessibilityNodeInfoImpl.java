/*
 * Maps each typed setter onto one AccessibilityNodeInfo call: an int adds an action, text sets the
 * class name and a boolean sets scrollability. Passing any other object makes the cast throw.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeInfoImpl extends NoOpWriter {

	@Override
	public final void setIntValue(Object obj, int value) {
		((AccessibilityNodeInfo) obj).addAction(value);
	}

	@Override
	public final void setTextValue(Object obj, CharSequence value) {
		((AccessibilityNodeInfo) obj).setClassName(value);
	}

	@Override
	public final void setBooleanValue(Object obj, boolean value) {
		((AccessibilityNodeInfo) obj).setScrollable(value);
	}
}
