/*
 * Encrypts and decrypts text with AES in CBC mode, choosing the key and IV on each call. It uses
 * the values saved in SaveManager when they are non-empty and the defaults otherwise. Results pass
 * through Base64. Decryption returns null on any failure, while encryption throws.
 */
package com.renvevik.china.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求内容与本地存储的加解密：AES/CBC/PKCS5Padding，密钥和偏移量为 16 个 ASCII 字符，
 * 密文以 Base64（不换行）表示。
 * 密钥和偏移量取 SaveManager 中保存的 key / iv（启动时经 GET_IK 交换得到）；
 * 交换之前使用默认值，默认值来自设置：系统属性 "youbang.aesKey" / "youbang.aesIv"。
 */
public class AESOperator {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 密钥交换之前使用的密钥和偏移量
     */
    public static final String DEFAULT_KEY = System.getProperty("youbang.aesKey", "YoubangHealthKey");
    /**
     * Both defaults are read once, at class load. A key must encode to 16, 24 or 32 bytes and an
     * IV to 16 bytes, or the cipher init throws.
     */
    public static final String DEFAULT_IV = System.getProperty("youbang.aesIv", "YoubangHealth_iv");

    private static volatile AESOperator instance;

    private AESOperator() {
    }

    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads.
     */
    public static AESOperator getInstance() {
        if (instance == null) {
            synchronized (AESOperator.class) {
                if (instance == null) {
                    instance = new AESOperator();
                }
            }
        }
        return instance;
    }

    /**
     * 用当前的密钥和偏移量加密
     *
     * @return Base64 密文
     */
    public String encrypt(String src) throws Exception {
        return encrypt(currentKey(), currentIv(), src);
    }

    /**
     * 用当前的密钥和偏移量解密
     *
     * @return 明文；src 为空或无法解密时返回 null
     */
    public String decryptString(String src) {
        return decryptString(currentKey(), currentIv(), src);
    }

    /**
     * 用给定的密钥和偏移量解密（密钥交换时用）
     *
     * @return 明文；src 为空或无法解密时返回 null
     */
    public String decryptString(String key, String iv, String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            // DEFAULT decoding accepts the unwrapped NO_WRAP text that encrypt produces, as well
            // as wrapped text.
            byte[] data = Base64.decode(src, Base64.DEFAULT);
            // A wrong key normally fails the padding check in doFinal and ends in the catch with
            // null. A wrong IV alone garbles only the first 16 bytes and raises nothing.
            return new String(cipher.doFinal(data), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    private String encrypt(String key, String iv, String src) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
        // PKCS5 padding always adds 1 to 16 bytes. So 20 bytes of UTF-8 become 32 bytes of
        // ciphertext, which is 44 Base64 characters. A null src throws here.
        byte[] encrypted = cipher.doFinal(src.getBytes(UTF8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "AES"), new IvParameterSpec(iv.getBytes(UTF8)));
        return cipher;
    }

    private static String currentKey() {
        String key = SaveManager.getInstance().getKey();
        // The key and IV fall back independently, so a saved key can be paired with the default
        // IV.
        return TextUtils.isEmpty(key) ? DEFAULT_KEY : key;
    }

    private static String currentIv() {
        String iv = SaveManager.getInstance().getIv();
        return TextUtils.isEmpty(iv) ? DEFAULT_IV : iv;
    }
}
