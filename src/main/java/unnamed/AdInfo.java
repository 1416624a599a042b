/*
 * Reads one ad record from a binary DataInput and formats it for logging. The constructor must
 * consume fields in exactly the writer's order, reading some values only to step past them, and
 * ends with a length-prefixed cookie.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

final class AdInfo
    extends AdBase
{

    String name;

    private long adId;
    private byte[] cookie;

    AdInfo() {
    }

    AdInfo(DataInput input) throws IOException {
        adId = input.readLong();
        input.readLong();
        name = input.readUTF();
        input.readUTF();
        input.readLong();
        input.readLong();

        // The length is one unsigned byte, so a cookie holds 0 to 255 bytes.
        cookie = new byte[input.readUnsignedByte()];
        input.readFully(cookie);
    }

    @Override
    public final String toString() {
        return "ad {id=" + adId + ", name='" + name + "', "
                + "cookie: '" + toHex(cookie) + "'}";
    }

    /**
     * Emits two uppercase hex digits per byte, high nibble first; byte -1 gives (-1 >> 4) & 0xF =
     * 15 and -1 & 0xF = 15, so "FF".
     */
    private static String toHex(final byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int b1 = bytes[i] >> 4 & 0xF;
            if (b1 < 10)
                hex.append((char) (b1 + 48));
            else
                hex.append((char) ('A' + b1 - 10));
            b1 = bytes[i] & 0xF;
            if (b1 < 10)
                hex.append((char) (b1 + 48));
            else
                hex.append((char) ('A' + b1 - 10));
        }

        return hex.toString();
    }
}
