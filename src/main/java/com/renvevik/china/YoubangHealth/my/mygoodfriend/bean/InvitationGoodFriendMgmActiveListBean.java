/*
 * Maps the response of the invite-friend activity list: code and msg at the top level and a list
 * of activities in data. Each DataBean is one activity's id, name, logo and page address.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.bean;

import java.util.List;

/**
 * 邀请好友（MGM）活动列表，整个响应信封
 */
public class InvitationGoodFriendMgmActiveListBean {
    private String code;
    private String msg;
    /**
     * May be null when the response has no data. Callers should check before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个 MGM 活动：名称、图片与活动页地址
     */
    public static class DataBean {
        private String id;
        private String name;
        private String logo;
        /**
         * The page address of the activity, kept as a raw string. This bean does not check or
         * complete it.
         */
        private String urlPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrlPath() {
            return urlPath;
        }

        public void setUrlPath(String urlPath) {
            this.urlPath = urlPath;
        }

    }
}
