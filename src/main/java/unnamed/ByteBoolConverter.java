/*
 * Maps a nullable Boolean to a byte and back: TRUE is 1, FALSE is 0, null is -1, and toBoolean
 * returns null for every byte other than 0 or 1, e.g. 2.
 */
package unnamed;

/**
 * Converts between byte and Boolean.
 */
public final class ByteBoolConverter {

    public static byte toByte(Boolean bool) {
        byte b;
        if (bool != null)
            b = bool.booleanValue() ? (byte) 1 : 0;
        else
            b = -1;
        return b;
    }

    public static Boolean toBoolean(byte b) {
        Boolean boolean1;
        switch (b)
        {
        case 0:
            boolean1 = Boolean.FALSE;
            break;

        case 1:
            boolean1 = Boolean.TRUE;
            break;

        default:
            boolean1 = null;
            break;
        }
        return boolean1;
    }
}
