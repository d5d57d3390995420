package com.renvevik.china.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Base64;

import com.renvevik.china.antistep.utils.AESUtil;
import com.renvevik.china.common.base.BaseParameters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求内容的 AES：AESOperator（应用）与 AESUtil（防作弊库）是同一种密文，
 * 请求体 {"content": ...} 解密后是参数的 JSON。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESOperatorTest {

    @Before
    public void setUp() {
        SaveManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void encryptThenDecryptGivesTheTextBack() throws Exception {
        String cipher = AESOperator.getInstance().encrypt("{\"name\":\"张三\",\"steps\":8000}");

        assertFalse(cipher.contains("\n"));
        assertEquals("{\"name\":\"张三\",\"steps\":8000}", AESOperator.getInstance().decryptString(cipher));
    }

    @Test
    public void sameCipherAsTheAntiCheatLibraryAndTheKeyExchange() throws Exception {
        String key = "abcdefghijklmnop";
        String iv = "0123456789abcdef";
        // 密钥交换：服务器用 md5(deviceId) 前 16 位加密 initp1，应用用同样的 key/iv 解出
        String initp1 = Base64.encodeToString(AESUtil.encrypt(iv, key, "server-key-16chr".getBytes("UTF-8")), Base64.DEFAULT);
        assertEquals("server-key-16chr", AESOperator.getInstance().decryptString(key, iv, initp1));

        SaveManager.getInstance().setKey(key);
        SaveManager.getInstance().setIv(iv);
        String cipher = AESOperator.getInstance().encrypt("hello");
        assertEquals("hello", new String(AESUtil.decrypt(iv, key, Base64.decode(cipher, 0)), "UTF-8"));
    }

    @Test
    public void requestBodyIsTheEncryptedJsonOfTheParameters() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "100001");
        params.put("type", "02");

        BaseParameters body = new BaseParameters(params);

        String content = ReflectionHelpers.getField(body, "content");
        assertEquals(GsonUtil.getGson().toJson(params), AESOperator.getInstance().decryptString(content));
    }

    /** Chinese text hashes to the standard MD5 of its UTF-8 bytes. */
    @Test
    public void md5OfChineseTextIsTheStandardOne() {
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.toMD5("中文"));
    }

    @Test
    public void unreadableTextDecryptsToNull() {
        assertNull(AESOperator.getInstance().decryptString(""));
        assertNull(AESOperator.getInstance().decryptString("bm90IGEgY2lwaGVy"));
        assertNull(AESOperator.getInstance().decryptString(null));
    }
}
