/*
 * Package-private subclass of AccessibilityNodeInfoImpl that adds no members of its own.
 */
package unnamed;

final class DefaultModel extends AccessibilityNodeInfoImpl {

}
