/*
 * Groups share content by channel (WeChat, SMS and copy) as plain public fields. Only shareUrl has
 * an initializer, an empty string; every other field starts null.
 */
package com.renvevik.china.YoubangHealth.active.bean;

public class ShareBean{

        public WechatBean wechat;
        public SmsBean sms;
        public CopyBean copy;

        public static class WechatBean {
            public String shareContent;
            public String shareTitle;
            public String shareUrl = "";
        }

        public static class SmsBean {
            public String shareContent;
        }

        public static class CopyBean {
            public String sharePrompt;
            public String shareContent;
        }
    }
