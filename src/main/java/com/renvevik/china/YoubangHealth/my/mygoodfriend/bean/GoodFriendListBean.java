/*
 * Holds a parsed friend-list response: a code, a message and a list of friend records whose fields
 * are all strings (name, id, photo path, level, vitality, source and level details). Most getters
 * turn a null field into an empty string, so callers can use the values without null checks. The
 * list getter creates an empty list when none is set. Both the outer class and the record class
 * are Serializable, so instances can be passed where serialization is required.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodFriendListBean implements Serializable {

    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * On the first call with data unset, creates an empty list and stores it in the field. The
     * caller therefore gets the list the bean holds, and items added to it stay attached. A later
     * setData(null) makes the next call create a new empty list.
     */
    public List<DataBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    private String msg;
    private List<DataBean> data;

    /**
     * This is a non-static inner class, so each record is tied to an enclosing GoodFriendListBean
     * instance.
     */
    public class DataBean implements Serializable {

        private String userLevelVersion;
        private String actualLevelId;
        private String actualLevelName;
        private String userName;
        private String userVitality;
        private String userLevel;
        private String userPhotoPath;
        private String userId;
        private String sourceName;


        public String getUserLevelVersion() {
            return userLevelVersion == null ? "" : userLevelVersion;
        }

        public void setUserLevelVersion(String userLevelVersion) {
            this.userLevelVersion = userLevelVersion;
        }

        /**
         * Returns the raw field, so the result can be null, and getActualLevelName does the same.
         * The other getters in this record return an empty string instead.
         */
        public String getActualLevelId() {
            return actualLevelId;
        }

        public void setActualLevelId(String actualLevelId) {
            this.actualLevelId = actualLevelId;
        }

        public String getActualLevelName() {
            return actualLevelName;
        }

        public void setActualLevelName(String actualLevelName) {
            this.actualLevelName = actualLevelName;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserVitality() {
            return userVitality == null ? "" : userVitality;
        }

        public void setUserVitality(String userVitality) {
            this.userVitality = userVitality;
        }

        public String getUserLevel() {
            return userLevel == null ? "" : userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserPhotoPath() {
            return userPhotoPath == null ? "" : userPhotoPath;
        }

        public void setUserPhotoPath(String userPhotoPath) {
            this.userPhotoPath = userPhotoPath;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSourceName() {
            return sourceName == null ? "" : sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }
}
