package unnamed;

import java.util.List;

/**
 * The catalog section of the login answer being read: the item groups of a
 * {@code <GIFTS>} element go to the gift groups, those of {@code <PROPERTIES>} to the property groups.
 */
enum DataEntry {
    GIFTS {
        @Override
        final List groups(MainXmlHandler handler) {
            return handler.events;
        }
    },
    PROPERTIES {
        @Override
        final List groups(MainXmlHandler handler) {
            return handler.extras;
        }
    };

    static final String ATTR_RATE = "RATE";

    /**
     * The handler's list that this section's item groups are added to.
     */
    abstract List groups(MainXmlHandler handler);
}
