/*
 * Request parameter that binds a user to a device account. It wraps one Entity, and the Entity's
 * private fields are set only through its constructors.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.io.Serializable;

public class MBindingRequestParam extends BaseRequestParam implements Serializable {
    private Entity entity; // 用户与设备绑定信息;Y

    public MBindingRequestParam(Entity entity) {
        this.entity = entity;
    }

    public static class Entity {

        private String userId;//	用户ID;登录态，使用此参数获取用户信息;Y
        private String muUserid;//	sessionid,此为ACCESS_TOKEN字段;Y
        private String muPassword; //密码时;C
        private String muAccount;  //账号;C
        private String muToken;//	access_token;C
        private String muUpdToken;//	update_token;C

        /**
         * Sets only the two required fields; the password, account and both token fields stay
         * null.
         */
        public Entity(String userId, String muUserid) {
            this.userId = userId;
            this.muUserid = muUserid;
        }

        /**
         * Sets all six fields. Every parameter is a String, so swapping two arguments still
         * compiles.
         */
        public Entity(String userId, String muUserid, String muPassword, String muAccount, String muToken, String muUpdToken) {
            this.userId = userId;
            this.muUserid = muUserid;
            this.muPassword = muPassword;
            this.muAccount = muAccount;
            this.muToken = muToken;
            this.muUpdToken = muUpdToken;

        }
    }
}
