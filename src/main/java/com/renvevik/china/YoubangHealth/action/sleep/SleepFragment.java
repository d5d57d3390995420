/*
 * Shows the user's sleep for the last seven days and keeps it in step with the server. When the
 * view is created, and each time the page becomes visible, it picks a live clock (21:00 to 8:00)
 * or the big sleep arc. It then runs UploadData, which uploads locally stored sleep for yesterday,
 * or a synthetic end-of-sleep marker, before requesting the seven-day summary; httpBack chains
 * each upload reply into that request. The summary lands in the static sleep_sevenBean, whose list
 * holds the newest day at index 0. fillData draws it on seven small arcs, and showData copies the
 * chosen day to the big arc, the labels and the static share fields.
 */
package com.renvevik.china.YoubangHealth.action.sleep;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.act.SleepActivity;
import com.renvevik.china.YoubangHealth.action.sleep.act.SleepAlarmActivity;
import com.renvevik.china.YoubangHealth.action.sleep.bean.Sleep_SevenBean;
import com.renvevik.china.YoubangHealth.action.sleep.bean.UploadSleepBean;
import com.renvevik.china.YoubangHealth.action.sleep.dialog.LightSleepDialog;
import com.renvevik.china.YoubangHealth.action.sleep.util.SleepDataManager;
import com.renvevik.china.YoubangHealth.action.sleep.view.CustomClock;
import com.renvevik.china.YoubangHealth.action.sleep.view.SleepArcSmallView;
import com.renvevik.china.YoubangHealth.action.sleep.view.SleepArcView;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.util.PopupConfig;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class SleepFragment extends HoldActFragment {

    private final static String TAG = "SleepFragment";
    public static String sleepDay_share;//用于分享给细节页面的入参，入参为睡眠日期（yyyyMMdd）
    /**
     * Start and end of the selected day, copied from its startDt and endDt by giveShareNewValue;
     * being static, they keep the last selection across instances and are readable without a
     * reference to this fragment.
     */
    public static String startTime;
    public static String endTime;
    private SleepArcView sleep_arc;
    /**
     * Seven small day arcs: sleepas_1 shows the oldest day (list index 6) and sleepas_7 the newest
     * (index 0), so arc n maps to index 7 - n.
     */
    private SleepArcSmallView sleepas_1;
    private SleepArcSmallView sleepas_2;
    private SleepArcSmallView sleepas_3;
    private SleepArcSmallView sleepas_4;
    private SleepArcSmallView sleepas_5;
    private SleepArcSmallView sleepas_6;
    private SleepArcSmallView sleepas_7;
    private TextView tv_sleepHours;
    private TextView tv_sleepMinutes;
    private TextView tv_des;
    private ImageView iv_center;
    private RelativeLayout rl_time;
    private ImageButton iv_iclock;
    private ImageView ivIMusic;
    /**
     * Shown instead of the big arc at night; it runs only while the page is visible and is stopped
     * on hide and in onStop.
     */
    private CustomClock customClock = null;
    /**
     * Static, so the last seven-day summary outlives the view and is shared by every instance. It
     * starts as an empty bean whose list may still be null, which is why readers check both before
     * indexing. A getsevenData reply that carries a data object replaces it wholesale.
     */
    private static Sleep_SevenBean sleep_sevenBean = new Sleep_SevenBean();
    /**
     * Number of the selected small arc, 1 to 7, where 7 is the newest day; the list index is 7 -
     * selectedDay, so 1 gives 6 and 7 gives 0.
     */
    private int selectedDay = 1;

    /**
     * Set in onActivityCreated and read by the upload worker thread and by delete_sleep_data.
     */
    private DatabaseUtil db;//数据库

    /**
     * Stays null until onCreateView runs; setUserVisibleHint checks it so it refreshes only once
     * views exist.
     */
    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleep, container, false);
        initView(rootView);
        ali_Tag = PageActionConstants.SleepRules;
        Logger.d(TAG, "SleepFragment3");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // db must be set before UploadData runs, because the worker thread started there queries
        // it.
        db = DatabaseUtil.getInstance(getActivity());
        // Listeners attach to the views cached by initView in onCreateView, which runs earlier in
        // the fragment lifecycle.
        userClick();
        Logger.d(TAG, "SleepFragment2");
        showClock();
        UploadData();
    }

    private void initView(View view) {
        customClock = view.findViewById(R.id.clock);
        rl_time = view.findViewById(R.id.rl_time);
        sleep_arc = view.findViewById(R.id.sleep_arc);
        iv_center = view.findViewById(R.id.iv_center);
        iv_iclock = view.findViewById(R.id.iv_iclock);
        ivIMusic = view.findViewById(R.id.iv_imusic);
        sleepas_1 = view.findViewById(R.id.sleepas_1);
        sleepas_2 = view.findViewById(R.id.sleepas_2);
        sleepas_3 = view.findViewById(R.id.sleepas_3);
        sleepas_4 = view.findViewById(R.id.sleepas_4);
        sleepas_5 = view.findViewById(R.id.sleepas_5);
        sleepas_6 = view.findViewById(R.id.sleepas_6);
        sleepas_7 = view.findViewById(R.id.sleepas_7);
        // Labels tv_1 and tv_3 hold the whole hours and the remaining minutes of the selected day.
        tv_sleepHours = view.findViewById(R.id.tv_1);
        tv_sleepMinutes = view.findViewById(R.id.tv_3);
        tv_des = view.findViewById(R.id.tv_des);
    }

    /**
     * Every listener first reports the click to AutoTrackHelper. The big arc and the clock both
     * open the detail page; the centre image opens the light-sleep dialog; and each small arc
     * selects its day.
     */
    private void userClick() {
        sleep_arc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                clickBigRing();
            }
        });
        customClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                clickBigRing();
            }
        });
        iv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                tishi1();
            }
        });
        iv_iclock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                SleepAlarmActivity.launchActivity(getActivity());
            }
        });
        // Arc n passes n to showData, which turns it into list index 7 - n.
        sleepas_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                showData(1);
            }
        });
        sleepas_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                showData(2);
            }
        });

        sleepas_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                showData(3);
            }
        });
        sleepas_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                showData(4);
            }
        });
        sleepas_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                showData(5);
            }
        });
        sleepas_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                showData(6);
            }
        });
        sleepas_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                showData(7);
            }
        });
        ivIMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent toMyWebViewAty = new Intent(getActivity(), MyWebViewActivity.class);
                // The bridge page receives the user's id as a query parameter.
                toMyWebViewAty.putExtra("myUrl", HttpUrl.SLEEP_BRIDGE + "?userId=" + SaveManager.getInstance().getUserId());
                startActivity(toMyWebViewAty);
            }
        });
    }

    /**
     * Opens SleepActivity and passes the selected day's dateUnit as chooseId only when the list is
     * long enough for index 7 - selectedDay. For example, selectedDay 7 reads index 0 and needs
     * size above 0; selectedDay 1 reads index 6 and needs size above 6. Otherwise the activity
     * starts with no extra.
     */
    private void clickBigRing() {
        Intent intent = new Intent();
    /* 指定intent要启动的类 */
        intent.setClass(getContext(), SleepActivity.class);

        if (null != sleep_sevenBean)
            if (null != sleep_sevenBean.sevenDaysCircleList)
                if (sleep_sevenBean.sevenDaysCircleList.size() > 7 - selectedDay) {
                    intent.putExtra("chooseId", sleep_sevenBean.sevenDaysCircleList.get(7 - selectedDay).dateUnit);
                }
    /* 启动一个新的Activity */
        getContext().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can be called before the view exists. The rootView check keeps the refresh and upload
        // from touching missing views, while the clock guard only needs customClock.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (rootView != null) {
                showClock();
                UploadData();
            }
            if (null != customClock) {
                // The clock animates and runs only while visible; hiding the page stops it.
                customClock.startAnimation();
                customClock.switchClockState(CustomClock._ClockState.eQ_CLOCK_RUN);
            }
        } else {
            if (null != customClock) {
                customClock.switchClockState(CustomClock._ClockState.eQ_CLOCK_STOP);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the clock whenever the fragment stops, matching the stop done when the page is
        // hidden.
        if (null != customClock) {
            customClock.switchClockState(CustomClock._ClockState.eQ_CLOCK_STOP);
        }
    }

    /**
     * Clears the mark on all seven small arcs first, so only the passed arc ends up marked.
     */
    private void showStepArc(SleepArcSmallView sleepasaa) {
        sleepas_1.setisVisibase(false);
        sleepas_2.setisVisibase(false);
        sleepas_3.setisVisibase(false);
        sleepas_4.setisVisibase(false);
        sleepas_5.setisVisibase(false);
        sleepas_6.setisVisibase(false);
        sleepas_7.setisVisibase(false);
        sleepasaa.setisVisibase(true);
    }

    /**
     * Switches to the arc view and records the selection. If the list has fewer than seven
     * entries, only visibility and selectedDay change. Any value other than 1 to 6, including 7,
     * is treated as the newest day.
     */
    private void showData(int i) {
        selectedDay = i;
        customClock.setVisibility(View.GONE);
        sleep_arc.setVisibility(View.VISIBLE);
        rl_time.setVisibility(View.VISIBLE);
        if (null != sleep_sevenBean) {
            if (null != sleep_sevenBean.sevenDaysCircleList) {
                if (sleep_sevenBean.sevenDaysCircleList.size() > 6) {
                    if (i == 1) {
                        sleepDataShow(6, sleepas_1);
                        // Past days always hide the description, because x = 0 makes canshowTv_des
                        // skip the night check.
                        canshowTv_des(0, 0);
                    } else if (i == 2) {
                        sleepDataShow(5, sleepas_2);
                        canshowTv_des(0, 0);
                    } else if (i == 3) {
                        sleepDataShow(4, sleepas_3);
                        canshowTv_des(0, 0);
                    } else if (i == 4) {
                        sleepDataShow(3, sleepas_4);
                        canshowTv_des(0, 0);
                    } else if (i == 5) {
                        sleepDataShow(2, sleepas_5);
                        canshowTv_des(0, 0);
                    } else if (i == 6) {
                        sleepDataShow(1, sleepas_6);
                        canshowTv_des(0, 0);
                    } else {
                        // Only the newest day goes back through showClock, so between 21:00 and
                        // 8:00 selecting it hides the arc again and shows the clock, and tv_des
                        // follows the night rule set there.
                        showClock();//显示时钟
                        sleepDataShow(0, sleepas_7);
                    }
                }
            }
        }
    }

    /**
     * Caller must ensure i is within the list. Entry i's start, end and points go to the big arc,
     * together with the bean's allPoints and the member type. The small arc is then marked, the
     * hour and minute labels are filled, and the share fields are updated.
     */
    private void sleepDataShow(int i, SleepArcSmallView seep) {
        sleep_arc.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(i).startDt,
                sleep_sevenBean.sevenDaysCircleList.get(i).endDt,
                sleep_sevenBean.sevenDaysCircleList.get(i).points,
                sleep_sevenBean.allPoints,
                SaveManager.getInstance().getMemberType());
        showStepArc(seep);
        tv_sleepHours.setText(String.valueOf(sleep_sevenBean.sevenDaysCircleList.get(i).sleepHours));
        tv_sleepMinutes.setText(String.valueOf(sleep_sevenBean.sevenDaysCircleList.get(i).sleepMinutes));
        giveShareNewValue(i);
    }

    private void giveShareNewValue(int i) {
        // dateUnit is turned into a string by concatenation with an empty string.
        sleepDay_share = sleep_sevenBean.sevenDaysCircleList.get(i).dateUnit + "";
        startTime = sleep_sevenBean.sevenDaysCircleList.get(i).startDt;
        endTime = sleep_sevenBean.sevenDaysCircleList.get(i).endDt;
    }

    /**
     * 填充数据
     */
    private void fillData() {

        // Needs at least seven entries; with fewer, nothing is redrawn and the arcs keep their
        // earlier values.
        if (null != sleep_sevenBean) {
            if (null != sleep_sevenBean.sevenDaysCircleList) {
                if (sleep_sevenBean.sevenDaysCircleList.size() < 7) {
                    return;
                }
                // Each small arc gets its day label and total minutes, computed as sleepHours * 60
                // + sleepMinutes; for example, 7 h 30 min gives 7 * 60 + 30 = 450.
                sleepas_1.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(6).dayUnit, sleep_sevenBean.sevenDaysCircleList.get(6).sleepHours * 60 + sleep_sevenBean.sevenDaysCircleList.get(6).sleepMinutes);
                sleepas_2.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(5).dayUnit, sleep_sevenBean.sevenDaysCircleList.get(5).sleepHours * 60 + sleep_sevenBean.sevenDaysCircleList.get(5).sleepMinutes);
                sleepas_3.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(4).dayUnit, sleep_sevenBean.sevenDaysCircleList.get(4).sleepHours * 60 + sleep_sevenBean.sevenDaysCircleList.get(4).sleepMinutes);
                sleepas_4.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(3).dayUnit, sleep_sevenBean.sevenDaysCircleList.get(3).sleepHours * 60 + sleep_sevenBean.sevenDaysCircleList.get(3).sleepMinutes);
                sleepas_5.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(2).dayUnit, sleep_sevenBean.sevenDaysCircleList.get(2).sleepHours * 60 + sleep_sevenBean.sevenDaysCircleList.get(2).sleepMinutes);
                sleepas_6.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(1).dayUnit, sleep_sevenBean.sevenDaysCircleList.get(1).sleepHours * 60 + sleep_sevenBean.sevenDaysCircleList.get(1).sleepMinutes);
                sleepas_7.setCurrentCount(sleep_sevenBean.sevenDaysCircleList.get(0).dayUnit, sleep_sevenBean.sevenDaysCircleList.get(0).sleepHours * 60 + sleep_sevenBean.sevenDaysCircleList.get(0).sleepMinutes);
                // Selecting arc 7 at the end makes the newest day the displayed one after every
                // data refresh.
                showData(7);//默认选中最近一天的睡眠数据
            }
        }
    }


    /**
     * Requests the seven-day summary, whose reply arrives in httpBack under the tag getsevenData;
     * nothing is sent while httpHelper is null.
     */
    private void SendData() {
        if (null != httpHelper) {
            httpHelper.sendRequest(HttpUrl.GET_SLEEP_DATA, new NotValueRequestParam(), "getsevenData");
        }
    }

    /**
     * Tells the host that the upload step is done or skipped; it does nothing without a listener
     * and always passes true.
     */
    private void setUploadSleep() {
        if (null != mChangeInterface) {
            mChangeInterface.isUpdateApp(true);
        }
    }


    /**
     * 上传睡眠数据
     */
    private void UploadData() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        int afterHour = Integer.parseInt(simpleDateFormat.format(date));
        // HH yields 0 to 23, so the test passes only from 08:00 on. Before 08:00 nothing is
        // uploaded: the summary is requested directly and the listener is told.
        if (afterHour < 24 && afterHour >= 8) {

        } else {
            SendData();
            setUploadSleep();
            return;
        }
        // The upload runs on a worker thread after a one-second pause. Any exception escaping the
        // steps below is printed and swallowed, and then no summary request follows.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    long currentTimeMillis = System.currentTimeMillis();//获取当前时间
                    // Yesterday by the device clock: 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms,
                    // which fits in an int, subtracted from now.
                    Date date = new Date(currentTimeMillis - 1 * 24 * 60 * 60 * 1000);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    String format = simpleDateFormat.format(date);
                    // When the local temp table has rows, an upload body is built from local
                    // records using yesterday's date and the last completed sync date. It is sent
                    // with a 60,000 ms timeout, and the reply returns as uploadDataSleep.
                    if (db.query_sleepTemp()) {
                        UploadSleepBean uploadSleepBean = db.query_sleep_upload_data(format, SleepDataManager.getInstance().getSleepSyncCompletedDate() + "");
                        httpHelper.sendRequest(HttpUrl.UPLOAD_SLEEP_DATA, uploadSleepBean, "uploadDataSleep", 60000);
                    } else {
                        //如果没有睡眠数据要上传，则根据上次同步日期判断是否上传一条睡眠结束数据
                        if (DateUtils.checkBeforeNowDate(SleepDataManager.getInstance().getSleepSyncCompletedDate())) {//需要上传一条睡眠结束数据
                            // A marker whose start and end are both yesterday at 21:00 local time.
                            // Yesterday's yyyyMMdd plus "21" is parsed with yyyyMMddHH, and the
                            // epoch millis are sent as strings.
                            UploadSleepBean uploadSleepBean = new UploadSleepBean();
                            UploadSleepBean.sleeplist list = new UploadSleepBean.sleeplist();
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHH");
                            try {
                                Date parse = simpleDateFormat1.parse(format + "21");
                                long l = parse.getTime();
                                list.sleepStartDt = l + "";
                                list.sleepEndDt = l + "";
                                uploadSleepBean.list.add(list);
                                httpHelper.sendRequest(HttpUrl.UPLOAD_SLEEP_DATA, uploadSleepBean, "uploadDataSleep", 60000);
                            } catch (ParseException e) {
                                // On a parse failure only the summary is requested; the listener
                                // is not notified on this path.
                                SendData();
                                e.printStackTrace();
                            }

                        } else {
                            // Nothing to upload and no marker needed: fetch the summary and
                            // release the listener directly.
                            SendData();
                            setUploadSleep();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 接受请求返回结果
     *
     * @param jsonObject   返回结果
     * @param requestCode 请求类型
     */
    @Override
    public void httpBack(JSONObject jsonObject, String requestCode) {
        switch (requestCode) {
            case "getsevenData"://睡眠7日数据
                // A0000 marks success. Without a data object the previous bean is kept and
                // redrawn.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    if (null != jsonObject.optJSONObject("data")) {
                        sleep_sevenBean = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), Sleep_SevenBean.class);
                    }
                    if (null != sleep_sevenBean) {
                        //根据时间替换最新一天的数据
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
                        int afterHour = Integer.parseInt(simpleDateFormat.format(date));
                        // From 21:00 the newest slot, index 0, is replaced with an empty entry
                        // whose day label comes from Utility.disday(1). Removing before inserting
                        // keeps the list size, so the seven arcs stay aligned.
                        if (afterHour >= 21 && null != sleep_sevenBean.sevenDaysCircleList && !sleep_sevenBean.sevenDaysCircleList.isEmpty()) {
                            Sleep_SevenBean.SevenDaysCircleList sevenDaysCircleList = new Sleep_SevenBean.SevenDaysCircleList();
                            sevenDaysCircleList.dateUnit = 0;
                            sevenDaysCircleList.dayUnit = Integer.parseInt(Utility.disday(1));
                            sevenDaysCircleList.points = 0;
                            sevenDaysCircleList.sleepHours = 0;
                            sevenDaysCircleList.sleepMinutes = 0;
                            sevenDaysCircleList.startDt = "0";
                            sleep_sevenBean.sevenDaysCircleList.remove(0);
                            sleep_sevenBean.sevenDaysCircleList.add(0, sevenDaysCircleList);
                        }

                        // Before 08:00 the same replacement uses Utility.disday(2); between 08:00
                        // and 21:00 the server's entry is left as is.
                        if (afterHour < 8 && null != sleep_sevenBean.sevenDaysCircleList && !sleep_sevenBean.sevenDaysCircleList.isEmpty()) {//0:00:00 - 8:00:00之间
                            Sleep_SevenBean.SevenDaysCircleList sevenDaysCircleList = new Sleep_SevenBean.SevenDaysCircleList();
                            sevenDaysCircleList.dateUnit = 0;
                            sevenDaysCircleList.dayUnit = Integer.parseInt(Utility.disday(2));
                            sevenDaysCircleList.points = 0;
                            sevenDaysCircleList.sleepHours = 0;
                            sevenDaysCircleList.sleepMinutes = 0;
                            sevenDaysCircleList.startDt = "0";
                            sleep_sevenBean.sevenDaysCircleList.remove(0);
                            sleep_sevenBean.sevenDaysCircleList.add(0, sevenDaysCircleList);
                        }
                        fillData();

                    }
                }
                // Runs after any getsevenData reply, successful or not, so tips may be judged on
                // the previous data.
                setShowing();
                break;
            case "uploadDataSleep"://上传睡眠数据
                if ("A0000".equals(jsonObject.optString("code"))) {
                    // On success the flag is set, and the sync date is stored as the server time
                    // formatted yyyyMMdd and parsed to an int, or 0 if the text is blank. The
                    // listener is then released and yesterday's local rows are deleted.
                    SaveManager.getInstance().setisSleep(true);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    String nowServerTime = simpleDateFormat.format(new Date(MyApplication.serverTime));
                    SleepDataManager.getInstance().setSleepSyncCompletedDate(!StringUtils.isBlank(nowServerTime) ? Integer.parseInt(nowServerTime) : 0);//上传数据成功，更新同步时间
                    setUploadSleep();
                    delete_sleep_data();//上传数据成功，删除昨天的睡眠数据
                    simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    String ss = simpleDateFormat.format(new Date());
                } else if ("E0020".equals(jsonObject.optString("code"))) {
                    // E0020 shows the time-error dialog and leaves the flag and the listener
                    // untouched.
                    httpDialogManager.showHttpTipDialog(getString(R.string.time_error), getString(R.string.time_error_message));
                } else {
                    // Any other code marks the upload as failed. It shows the retry popup if the
                    // page is visible; otherwise it only releases the listener.
                    SaveManager.getInstance().setisSleep(false); //上传睡眠数据失败
                    if (getUserVisibleHint()) {
                        showUpLoadSleepFailedTip();
                    } else {
                        setUploadSleep();
                    }
                }
                // Every upload reply ends with a summary request, so the page refreshes whatever
                // the outcome.
                SendData();
                break;
        }
    }

    /**
     * 删除昨天睡眠数据
     */
    private void delete_sleep_data() {
        // Deletion is keyed on server time minus one day, not on the device clock.
        String yesterday = getServerYesterDayDate();
        db.delete_sleep(yesterday);
    }

    private String getServerYesterDayDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Server time minus 86,400,000 ms, formatted yyyyMMdd.
        String nowTimeStr = simpleDateFormat.format(new Date(MyApplication.serverTime - 1 * 24 * 60 * 60 * 1000));
        return nowTimeStr;
    }


    /**
     * Shows a non-queued popup with a retry button. It passes this fragment and UPLOAD_STEP_CANCLE
     * to the helper, and dismissal is handled in dialogDismiss.
     */
    private void showUpLoadSleepFailedTip() {
        PopupWindowBean bean = new PopupWindowBean();
        bean.setTitle("网络出问题啦");
        bean.setButtonText("重新尝试");
        bean.setContent("您的网络连接不畅\n睡眠数据无法上传，请检查您的网络设置");
        bean.setBsnisScenario("30");
        bean.setId("睡眠数据上传失败");
        PopupWindowHelper.showUnQueuePopupWindow(getActivity(), bean, this, PopWinClickApi.UPLOAD_STEP_CANCLE);
    }

    /**
     * 后台服务返回错误
     */
    @Override
    public void httpError(String requestCode) {
        // Only upload failures are handled, and both branches refetch the summary: a hidden page
        // releases the listener, a visible one shows the retry popup. A failed getsevenData
        // changes nothing here.
        if ("uploadDataSleep".equals(requestCode) && !getUserVisibleHint()) {
            setUploadSleep();
            SendData();
        }
        if ("uploadDataSleep".equals(requestCode) && getUserVisibleHint()){
            showUpLoadSleepFailedTip();
            SendData();
        }
    }

    public void setShowing() {
        // Tips are evaluated only while the page is visible.
        if (!getUserVisibleHint()) {
            return;
        }
        showSleepTips();
    }

    public void showPopup(){
        // Fetches pending popup ids for the two scenario codes and shows only the first one, and
        // only while no queued popup is on screen.
        popupWindowsId = PopupWindowHelper.getShowPopupWindows(new String[] { "15", "50" });
        if (popupWindowsId.size() > 0 && !PopupWindowHelper.HAVE_QUEUE_POPUP_SHOW) {
            popupWindowShowId = popupWindowsId.get(0);
            showPopupWindow(popupWindowShowId);
        }
    }

    /**
     * 8:00-21:00 之间，根据昨天的睡眠数据设置小贴士弹窗并展示
     */
    private void showSleepTips() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        Date date = new Date();
        int afterHour = Integer.parseInt(simpleDateFormat.format(date));
        // Tips are considered only from 08:00 to 20:59 by the device clock, and only when the
        // newest entry's dateUnit equals yesterday's yyyyMMdd.
        if (afterHour >= 8 && afterHour < 21) {
            if (sleep_sevenBean != null) {
                if (sleep_sevenBean.sevenDaysCircleList.size() == 0) {
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                String yesterday = format.format(calendar.getTime());
                if(!yesterday.equals(sleep_sevenBean.sevenDaysCircleList.get(0).dateUnit + "")) {
                    return;
                }
                // Only whole hours are compared, so 6 h 59 min sets the flag and 7 h 0 min does
                // not.
                if (sleep_sevenBean.sevenDaysCircleList.get(0).sleepHours < 7) {
                    PopupConfig.SLEEP_7_CAN_SHOW = true;
                }
                String startDt = sleep_sevenBean.sevenDaysCircleList.get(0).startDt;
                // For a four-character startDt, the first two characters are read as the hour. For
                // example, "2330" gives 23 and "0715" gives 7, and both set the flag, while "2200"
                // does not. A non-numeric hour is skipped silently.
                if (StringUtils.isNotBlank(startDt) && startDt.length() == 4) {
                    String hour = startDt.substring(0, 2);
                    try {
                        int hourInt = Integer.parseInt(hour);
                        if (hourInt >= 23 || hourInt < 8) {
                            PopupConfig.SLEEP_23_CAN_SHOW = true;
                        }
                    } catch (Exception e) {
                    }
                }
                // Reached whether or not either flag was set.
                showPopup();
            }
        }
    }

    private void tishi1() {
        // Current time with an English am/pm marker before a 24-hour time, for example "PM 22:15".
        // It is passed to the dialog with 1 and an empty string, and a touch outside closes the
        // dialog.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("aa HH:mm", Locale.ENGLISH);
        Date date = new Date();
        String format = simpleDateFormat.format(date);
        LightSleepDialog dialog = new LightSleepDialog(getContext(), R.style.dialog, format, 1, "");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void test() {
    }

    /*
        判断现在是否在夜间
     */
    private void canshowTv_des(int x, int hour) {
        // x = 1 applies the night rule to hour, and any other x hides the text. Night here ends at
        // 05:00, earlier than the 08:00 used by showClock, so from 05:00 to 08:00 the clock shows
        // without the description.
        if (x == 1) {
            if ((hour >= 21 && hour < 24) || (hour >= 0 && hour < 5)) {//21:00-5:00在夜间，可以显示说明
                tv_des.setVisibility(View.VISIBLE);
            } else {//不在
                tv_des.setVisibility(View.INVISIBLE);
            }
        } else {//不在
            tv_des.setVisibility(View.INVISIBLE);
        }
    }

    private void showClock() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        Date date = new Date();
        int afterHour = Integer.parseInt(simpleDateFormat.format(date));
        canshowTv_des(1, afterHour);
        // The hour is 0 to 23, so the clock covers 21:00 to 07:59 and hides the arc and the time
        // row; the rest of the day shows the arc.
        if ((afterHour >= 21 && afterHour < 24) || (afterHour >= 0 && afterHour < 8)) {
            customClock.setVisibility(View.VISIBLE);
            sleep_arc.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);
        } else {
            customClock.setVisibility(View.GONE);
            sleep_arc.setVisibility(View.VISIBLE);
            rl_time.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dialogDismiss(String dialogTag, int requestCode, boolean cancel) {
        super.dialogDismiss(dialogTag, requestCode, cancel);
        // UPLOAD_STEP_AGAIN reruns the whole upload flow, including the hour check.
        // UPLOAD_STEP_CANCLE evaluates tips and releases the listener.
        switch (requestCode) {
            case PopWinClickApi.UPLOAD_STEP_AGAIN:
                UploadData();
                break;
            case PopWinClickApi.UPLOAD_STEP_CANCLE:
                setShowing();
                setUploadSleep();
                break;
        }
    }

    /**
     * May stay null; the host sets it through setChangeInterface.
     */
    private ChangeInterface mChangeInterface;

    public void setChangeInterface(ChangeInterface changeInterface) {
        mChangeInterface = changeInterface;
    }

    /**
     * Host callback for the end of the upload step; setUploadSleep, the only caller of
     * isUpdateApp, always passes true.
     */
    public interface ChangeInterface {
        void isUpdateApp(boolean whether);
    }
}
