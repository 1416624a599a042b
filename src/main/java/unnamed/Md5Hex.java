/*
 * Computes MD5 digests of strings and writes them out as lowercase hex text, two characters per
 * digest byte.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hex
{
    
    private static final char[] HEX_DIGITS =
        {'0', '1', '2', '3', '4', '5', '6', '7',
         '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    // returns lowercase 32-length MD5 hash
    public static String md5(String s)
    {
        // Encodes with the platform's default charset, so the hash of non-ASCII input depends on
        // that charset. Null input throws.
        return hexDigest(s.getBytes(), "MD5");
    }


    private static String hexDigest(byte[] bytes, String algorithm)
    {
        String result = null;
        try {
            MessageDigest engine = MessageDigest.getInstance(algorithm);
            engine.update(bytes);
            bytes = engine.digest();
            char[] hexBuffer = new char[bytes.length * 2];
            int index  = 0;
            for (byte b : bytes) {
                // The mask removes sign extension. Byte 0xA7 widens to 0xFFFFFFA7, the shift gives
                // 0x0FFFFFFA, and the mask leaves 0xA, which gives 'a'; the low nibble then gives
                // '7'.
                hexBuffer[index++] = HEX_DIGITS[(b >>> 4) & 0xF];
                hexBuffer[index++] = HEX_DIGITS[b & 0xF];
            }
            result = new String(hexBuffer);
        } catch (NoSuchAlgorithmException ex) {}
        return result;
    }

}
