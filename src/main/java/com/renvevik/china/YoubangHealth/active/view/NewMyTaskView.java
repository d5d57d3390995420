/*
 * Four callbacks: a success and failure pair for the tab list and another for the chosen tab's
 * content.
 */
package com.renvevik.china.YoubangHealth.active.view;

import com.renvevik.china.common.base.BaseViewInter;

/**
 * 我的任务历史页的视图接口：标签页与所选标签下的任务加载结果。
 */
public interface NewMyTaskView extends BaseViewInter {

    void loadTabSuccess();

    void loadTabFailure();

    void loadTabSelectedSuccess();

    void loadTabSelectedFailure();
}
