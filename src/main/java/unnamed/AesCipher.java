/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding under one key built
 * into the class. The static initialiser creates and initialises both Cipher objects once. Every
 * encrypt and decrypt call then reuses them, running a single complete doFinal over the whole
 * buffer.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    private static final byte[] key = "AES_KEY_16_BYTES".getBytes();

    private static final Cipher encryptor;
    private static final Cipher decryptor;

    static {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher encryptorX = null;
        Cipher decryptorX = null;
        try {
            encryptorX = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encryptorX.init(Cipher.ENCRYPT_MODE, keySpec);

            decryptorX = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decryptorX.init(Cipher.DECRYPT_MODE, keySpec);
        } catch (Exception e) {
        }

        encryptor = encryptorX;
        decryptor = decryptorX;
    }

    /**
     * Checked crypto failures, such as bad padding on decrypt, are rethrown as RuntimeException
     * keeping only the message.
     */
    public static byte[] encrypt(byte[] buffer) {
        try {
            return encryptor.doFinal(buffer);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Encrypt error: " + e.getMessage());
        }
    }

    public static byte[] decrypt(byte[] buffer) {
        try {
            return decryptor.doFinal(buffer);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Decrypt error: " + e.getMessage());
        }
    }
}
