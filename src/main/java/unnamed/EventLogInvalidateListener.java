/*
 * Bus listener that reloads the event log fragment on each invalidation signal and always returns
 * false.
 */
package unnamed;

final class EventLogInvalidateListener implements MessageBusListener {
	private EventLogFragment fragment;

	EventLogInvalidateListener(EventLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean handle(Object[] signal) {
		fragment.loadEvents();
		return false;
	}
}
