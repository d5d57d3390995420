/*
 * Static navigation helpers that each build an Intent from the given Context and start an
 * activity. Two open the web view activity with an action and a "myUrl" extra, and the rest open
 * the main tab activity. Several first send a local broadcast with action
 * "com.archie.action.RESFER_ACTION". They also set shared static fields
 * (ActiveFragment.isshowPlan, ActiveFragment.isNewTask, HttpUrl.tPush) or a cached group task id.
 * Those writes happen before startActivity, so the values are in place when the activity is
 * started.
 */
package com.renvevik.china.YoubangHealth.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.SaveManager;

/**
 * 这个类是关于跳转方法的
 */
public class ActivitySkipHelper {

    /**
     * 会员权益
     */
    public static void openMemberBenefitsAndWelfarePage(Context context) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.setAction(PageActionConstants.MemberEquity);
        // The user id and token are read from SaveManager at call time and joined into the query
        // string, so the URL carries whoever is logged in when this runs.
        intent.putExtra("myUrl", HttpUrl.MEMBERSHIP_RIGHT_BENEFIT + "?userId=" + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken());
        context.startActivity(intent);
    }

    /**
     * 新会员福利页面
     */
    public static void openNewMemberBenefitsAndWelfarePage(Context context) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.setAction(PageActionConstants.NEW_MEMBER_RIGHTS);
        // Unlike the member benefits page, this URL gets no user id or token.
        intent.putExtra("myUrl", HttpUrl.NEW_WELFARE);
        context.startActivity(intent);
    }

    /**
     * 健康成长计划
     */
    public static void openGrowthPlan(Context context) {
        // The broadcast goes only to receivers registered with LocalBroadcastManager in this
        // process, and it is sent before the flags are set and the activity is started.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
        ActiveFragment.isshowPlan = true;
        // openGroupTaskList, openNewTaskList and openFriendTaskTab also set tPush to 1, while
        // openFriendActionTab sets it to 2.
        HttpUrl.tPush = 1;
        Intent intent = new Intent(context, MainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开主页并带上 advToAct = 3
     */
    public static void seeMe(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        // The value 3 travels as an Intent extra, unlike the other main-tab helpers, which pass
        // their state through static fields.
        intent.putExtra("advToAct", 3);
        context.startActivity(intent);
    }

    /**
     * 旅游
     */
    public static void openHealthTravel(Context context) {
        // Starts the main tab activity with no extra, flag change or broadcast.
        Intent intent = new Intent(context, MainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开团队任务列表
     */
    public static void openGroupTaskList(Context context, String groupTaskId) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
        HttpUrl.tPush = 1;
        // The id goes into MmkvCache under "groupTaskIdBack" rather than into the Intent, so it
        // stays there until another value overwrites it.
        MmkvCache.getInstance().putString("groupTaskIdBack", groupTaskId);
        Intent intent = new Intent(context, MainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开新手任务列表
     */
    public static void openNewTaskList(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
        ActiveFragment.isNewTask = true;
        HttpUrl.tPush = 1;
        Intent intent = new Intent(context, MainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开朋友策划tab
     */
    public static void openFriendTaskTab(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
        HttpUrl.tPush = 1;
        Intent intent = new Intent(context, MainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开朋友策划动态tab
     */
    public static void openFriendActionTab(Context context) {
        // Sets tPush to 2 and skips the local broadcast that the other tab helpers send.
        HttpUrl.tPush = 2;
        Intent intent = new Intent(context, MainTabActivity.class);
        context.startActivity(intent);
    }
}
