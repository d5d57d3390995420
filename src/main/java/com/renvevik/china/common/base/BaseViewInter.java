package com.renvevik.china.common.base;

/**
 * MVP基本实体接口
 */

public interface BaseViewInter {
}
