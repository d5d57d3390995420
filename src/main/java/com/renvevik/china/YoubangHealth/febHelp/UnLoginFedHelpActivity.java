/*
 * Forces the logged-out behaviour of FeedbackAndHelpActivity by always reporting not logged in.
 */
package com.renvevik.china.YoubangHealth.febHelp;

/**
 * 注册过程中（尚未登录）的意见与帮助：反馈一律走未登录反馈，不显示反馈记录。
 */
public class UnLoginFedHelpActivity extends FeedbackAndHelpActivity {

    @Override
    protected boolean isLoggedIn() {
        return false;
    }
}
