/*
 * Static helpers: noOp does nothing and getZero returns 0.
 */
package unnamed;

public final class Placeholders {
    static {
        new Object();
    }

    public static void noOp() {
    }

    public static int getZero() {
        return 0;
    }
}
