/*
 * Signal dispatched after a write so open event log views reload.
 */
package unnamed;

public enum EventLogSignal {
	EVENT_LOG_INVALIDATED;
}
