/*
 * Holds process-wide values in static fields. The list and the two OTHER fields are plain mutable
 * statics with no synchronisation. ManifestApp is a fixed table of label and permission pairs,
 * kept in display order.
 */
package com.renvevik.china.common.base;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与共享状态
 */
public class BaseConstant {

    /**
     * 不做登录检查的界面（全类名），由 NotRequiredCheckManager 在启动时填入
     */
    public static final List<String> UN_CHECK_ACTIVITY = new ArrayList<>();

    /**
     * Both fields are public, non-final statics that any code can read or overwrite; each starts
     * at false or 0 when the class loads.
     */
    public static class OTHER {
        /**
         * 隐私协议弹窗正在显示
         */
        public static boolean PRIVATE_AGREEMENT_SHOWING = false;
        /**
         * 资讯页签的角标：0 不显示，1 显示 new，2 显示红点
         */
        public static int isShowNewOrRed = 0;
    }

    /**
     * Each row is {label, permission string}. Activity recognition is written as a literal string
     * rather than a Manifest constant.
     */
    public static class ManifestApp {
        /**
         * 系统权限管理页列出的权限：{显示名称, 权限}
         */
        public static final String[][] manifests = {
                {"位置信息", Manifest.permission.ACCESS_FINE_LOCATION},
                {"相机", Manifest.permission.CAMERA},
                {"存储", Manifest.permission.WRITE_EXTERNAL_STORAGE},
                {"电话", Manifest.permission.CALL_PHONE},
                {"短信", Manifest.permission.SEND_SMS},
                {"通讯录", Manifest.permission.READ_CONTACTS},
                {"身体活动", "android.permission.ACTIVITY_RECOGNITION"},
        };
    }
}
