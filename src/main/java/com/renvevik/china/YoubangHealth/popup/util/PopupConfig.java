/*
 * Gathers popup settings as static members. The mutable boolean flags record popup state for the
 * running process. The string codes match the popup type values in server data, so callers can
 * branch on them. The trailing number on each flag is the code of the popup it belongs to; for
 * example, SLEEP_23_CAN_SHOW pairs with POPUP_32 and HEALTH_DIALOG_SHOW with POPUP_18.
 */
package com.renvevik.china.YoubangHealth.popup.util;

/**
 * 弹窗相关配置。包括弹窗状态和弹窗规则。
 */
public class PopupConfig {
    //弹窗状态
    public static boolean HEALTH_DIALOG_SHOW;//18
    /**
     * These are plain static fields, so they start as false and are not written anywhere by this
     * class.
     */
    public static boolean SLEEP_23_CAN_SHOW;//32
    public static boolean SLEEP_7_CAN_SHOW;//33
    public static boolean POINT_CLEAR_SHOW;//30
    public static boolean EXCESSIVE_EXERCISE_SHOW;//34
    public static boolean EXPERIENCE_EXPIRATION_SHOW;//28

    //接口弹窗code，用于对应后台传输的弹窗数据, 然后根据code判断进行具体业务逻辑的
    public static final String POPUP_15 = "15";//推荐有礼
    public static final String POPUP_16 = "16";//推荐有奖
    public static final String POPUP_18 = "18";//健康障碍
    public static final String POPUP_19 = "19";//活动广告
    public static final String POPUP_24 = "24";//升等活动弹窗
    public static final String POPUP_25 = "25";//权益变更升等弹窗
    public static final String POPUP_41 = "41";//权益变更非升等弹窗
    public static final String POPUP_26 = "26";//生日礼遇弹窗
    public static final String POPUP_27 = "27";//节日礼遇弹窗
    /**
     * The codes are not declared in numeric order (POPUP_14 and POPUP_41 sit out of sequence), so
     * look them up by value, not by position.
     */
    public static final String POPUP_14 = "14";//答题弹窗
    public static final String POPUP_28 = "28";//体验会员过期
    public static final String POPUP_29 = "29";//体验会员升级
    public static final String POPUP_30 = "30";//体验会员积分清零
    public static final String POPUP_42 = "42";//积分清零不清零弹窗
    public static final String POPUP_32 = "32";//是否是23点睡眠
    public static final String POPUP_33 = "33";//是否是7天未睡眠
    public static final String POPUP_34 = "34";//是否是每日运动超过2小时
    public static final String POPUP_35 = "35";//积分不足以兑换弹窗
    public static final String POPUP_36 = "36";//全等活动弹窗
    public static final String POPUP_37 = "37";//发起上传身高体重问卷
    public static final String POPUP_40 = "40";//充值会员开通活动弹窗
    public static final String POPUP_44 = "44";//排行榜新版权益说明
    /**
     * The codes are String constants, so matching one against server data needs string equality on
     * the exact text.
     */
    public static final String POPUP_50 = "50";//首次加入社区弹窗
}
