/*
 * Bare EventBus signal that a thread's unread count was cleared; the thread argument is not kept.
 */
package unnamed;

public final class ThreadChangedEvent {
	public ThreadChangedEvent(ChatThread thread) {}
}
