/*
 * Adapts the platform accessibility node provider to a ThreadDataSource: each of the three
 * overridden calls is passed to the source unchanged and its result returned.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Platform node provider (Jelly Bean and later) that hands its calls to a {@link ThreadDataSource} bridge.
 */
final class ResultWrapper extends AccessibilityNodeProvider {
    private final ThreadDataSource source;

    ResultWrapper(ThreadDataSource source) {
        this.source = source;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // The source's value is cast, so it has to be an AccessibilityNodeInfo or null.
        return (AccessibilityNodeInfo) source.getValue(virtualViewId);
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return source.queryList(text, virtualViewId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return source.handleRequest(virtualViewId, action, arguments);
    }
}
