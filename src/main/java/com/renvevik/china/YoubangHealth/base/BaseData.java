/*
 * Two shared integer codes held as public static fields that are not final.
 */
package com.renvevik.china.YoubangHealth.base;

/**
 * 和各个Activity可能涉及到的数据
 *
 */
public class BaseData {
    public static int DATA_MAUB_SHOW  = 0x1001;
    public static int MAIN_TABLE_SHOW = 0x1005;
}
