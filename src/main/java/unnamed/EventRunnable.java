/*
 * Runnable that, when run, hands its record's payload to the record's manager through
 * AdManager.access$2700.
 */
package unnamed;

final class EventRunnable
    implements Runnable
{

    private AdRecord record;

    EventRunnable(AdRecord record) {
        this.record = record;
    }

    @Override
    public final void run() {
        AdManager.access$2700(record.manager, record.payload);
    }
}
