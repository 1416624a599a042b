/*
 * Mutable holder for title, body and footer strings plus a timeMillis long.
 */
package unnamed;

final class Record
{

    String title;
    String footer;
    String body;
    long timeMillis;

    Record() {
        this((byte) 0);
    }

    private Record(byte marker) {
    }
}
