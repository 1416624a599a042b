/*
 * EventBus signal that the stored update status changed; the status argument is not kept.
 */
package unnamed;

public final class UpdateStatusEvent {
    public UpdateStatusEvent(int updateStatus) {
    }
}
