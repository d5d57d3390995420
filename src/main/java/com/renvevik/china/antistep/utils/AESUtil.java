/*
 * Static AES-CBC encrypt and decrypt with PKCS5 padding. Both go through doFinal, which builds a
 * new Cipher on each call from the UTF-8 bytes of the key and IV strings.
 */
package com.renvevik.china.antistep.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding，密钥和偏移量都是 16 个字符的字符串（与 common.utils.AESOperator 同一算法，
 * 用户数据文件 "UserData" 里的 key / iv 即可直接用）。参数顺序：先偏移量，后密钥。
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] encrypt(String iv, String key, byte[] data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, iv, key, data);
    }

    public static byte[] decrypt(String iv, String key, byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, iv, key, data);
    }

    private static byte[] doFinal(int mode, String iv, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 byte length selects AES-128, 192 or 256 (16, 24 or 32 bytes), and the IV
        // must encode to 16 bytes, otherwise init throws; a non-ASCII character takes more than
        // one byte.
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "AES"), new IvParameterSpec(iv.getBytes(UTF8)));
        // Decryption throws on bad padding, for example with a wrong key or truncated data; every
        // exception goes to the caller.
        return cipher.doFinal(data);
    }
}
