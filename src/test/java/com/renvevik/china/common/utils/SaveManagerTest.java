package com.renvevik.china.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renvevik.china.antistep.utils.AESUtil;
import com.renvevik.china.common.mmkv.MmkvCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 本地存储：SaveManager 把登录信息等以 AES 密文存入 "UserData"，读出时解密；MmkvCache 存其余状态。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveManagerTest {

    private Application app;
    private SaveManager saveManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MmkvCache.getInstance().init(app);
        saveManager = SaveManager.getInstance();
        saveManager.init(app);
    }

    private SharedPreferences userData() {
        return app.getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    @Test
    public void storesTheLoginEncryptedAndReadsItBack() {
        saveManager.setToken("tk-一二三");
        saveManager.setUserId("100001");
        saveManager.setPhone("13800000001");
        MmkvCache.getInstance().putString("bindTime", "1700000000000");

        assertEquals("tk-一二三", saveManager.getToken());
        assertEquals("100001", saveManager.getUserId());
        assertEquals("13800000001", saveManager.getPhone());
        assertEquals("1700000000000", MmkvCache.getInstance().getString("bindTime"));
        String raw = userData().getString("token", "");
        assertNotEquals("tk-一二三", raw);
        assertEquals("tk-一二三", AESOperator.getInstance().decryptString(raw));
    }

    @Test
    public void afterTheKeyExchangeValuesUseTheNewKeyThatTheAntiCheatLibraryReads() throws Exception {
        saveManager.setKey("k1k2k3k4k5k6k7k8");
        saveManager.setIv("i1i2i3i4i5i6i7i8");
        saveManager.setUserId("200002");

        assertEquals("200002", saveManager.getUserId());
        byte[] cipher = Base64.decode(userData().getString("userId", ""), 0);
        assertEquals("200002", new String(AESUtil.decrypt("i1i2i3i4i5i6i7i8", "k1k2k3k4k5k6k7k8", cipher), "UTF-8"));
    }

    @Test
    public void literalNullAndUnsetValuesKeepTheirDefaults() {
        saveManager.setToken("keep-me");
        saveManager.setToken("null");
        saveManager.setGrowplan("null");
        saveManager.setGrowplan("");

        assertEquals("keep-me", saveManager.getToken());
        assertEquals("", saveManager.getGrowthplan());
        assertTrue(saveManager.getisSleep());
        assertNull(saveManager.getHasHandGes());
        saveManager.setHasHandGes("1");
        assertEquals("1", saveManager.getHasHandGes());
    }

    @Test
    public void clearSaveForgetsTheLogin() {
        saveManager.setToken("tk");
        saveManager.setGrowplan("plan-1");

        saveManager.clearSave();

        assertEquals("", saveManager.getToken());
        assertEquals("", saveManager.getGrowthplan());
    }
}
