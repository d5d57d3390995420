package com.renvevik.china.YoubangHealth.my.policy.bean;

/**
 * 专属产品
 */
public class AiaFriendProductBean extends ProductBean {
}
