/*
 * AES encryption and decryption of whole byte arrays with a raw key; both go through one helper
 * that builds a new cipher for each call.
 */
package com.android.base.remote.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding; the key must be 16, 24 or 32 bytes.
 */
public class AESBase {

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        // Encryption pads to the next multiple of 16, adding a full block when the input is
        // already aligned: 20 bytes give 32, and 16 bytes also give 32. Decryption throws when the
        // padding does not check out.
        return cipher.doFinal(data);
    }
}
