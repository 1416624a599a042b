/*
 * EventBus event with no fields, posted when the update notification popup is tapped away.
 */
package unnamed;

public final class PopupDismissedEvent {
}
