/*
 * Wraps AESBase encryption and decryption so that null data, a null key, or any exception from
 * AESBase returns null instead of throwing. Exceptions only have their stack trace printed, so
 * callers must treat null as failure.
 */
package com.android.base.remote.encrypt;

public class AESCoder {
    public static byte[] encoder(byte[] data,byte[] key){
        byte[] resultByte = null;
        if (data == null || key == null){
            return null;
        }
        try {
            resultByte = AESBase.encrypt(data, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resultByte;
    }

    public static byte[] decoder(byte[] data,byte[] key){
        byte[] resultByte = null;
        if (data == null || key == null){
            return null;
        }
        try {
            resultByte = AESBase.decrypt(data, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resultByte;
    }
}
