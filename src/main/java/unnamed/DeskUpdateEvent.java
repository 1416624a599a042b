/*
 * Cache update keyed "Desk" plus the table id, e.g. "Desk42", holding a new TableSettings built
 * from desk.
 */
package unnamed;

/**
 * Store key-value in persistent cache.
 */
public final class DeskUpdateEvent
    extends UpdateEvent
{

    public DeskUpdateEvent(TableSettings desk) {
        super((new StringBuilder()).append("Desk").append(desk.getTableId()).toString(), new TableSettings(desk));
    }
}
