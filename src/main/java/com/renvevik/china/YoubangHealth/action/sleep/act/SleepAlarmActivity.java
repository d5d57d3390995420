/*
 * Implements the sleep-alarm screen: it shows the current time as the rest start, lets the user
 * pick a wake-up time on two wheels (hours, and minutes in five-minute steps), shows the sleep
 * length, and arms or cancels alarms through AlarmManagerUtil. The saved settings are one comma
 * string of the form "open,hour24,minute,cycle[,days]". It is cached in AlarmManagerUtil's static
 * fields and saved in the first alarm row of the database. The wake-up time is kept twice:
 * getupTime holds a 12-hour value plus the getupAP flag, and tv_getup holds 24-hour text, which
 * the duration methods and setClock read. Leaving by the back button or back key re-arms alarms if
 * the switch is on, then saves the settings and finishes.
 */
package com.renvevik.china.YoubangHealth.action.sleep.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.bean.AlarmBean;
import com.renvevik.china.YoubangHealth.action.sleep.util.AlarmManagerUtil;
import com.renvevik.china.common_ui.textView.RotateTextView;
import com.renvevik.china.YoubangHealth.action.sleep.view.SlipSleepButton;
import com.renvevik.china.YoubangHealth.action.sleep.view.WheelMenu;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Also handles the clicks for the back button, the weekday label and the sound label.
 */
public class SleepAlarmActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_rest;
    private TextView tv_getup;
    /**
     * Weekday flags, where index 0 stands for day number 1. It holds seven entries only after a
     * weekly setting has been loaded or the weekday screen has returned a list.
     */
    private List<Boolean> listSelects = new ArrayList<Boolean>();
    private SlipSleepButton btn_switch;
    private WheelMenu wm_hour;
    private WheelMenu wm_minute;
    private ImageView iv_point;
    private TextView tv_week;
    private TextView tv_music;
    private RotateTextView rtv_hour;
    private RotateTextView rtv_minute;
    private TextView tv_hour;
    private TextView tv_minute;
    /**
     * Last wake-up text read from tv_getup by setClock, in "HH:mm" form.
     */
    private String time = ""; //设置提醒闹钟的时间
    /**
     * Selected day numbers joined by commas, with the highest day first because setClock adds each
     * new day to the front.
     */
    private String weekS = ""; //每周的那一天启动闹钟
    private DatabaseUtil db;
    /**
     * 0 means once, 1 means daily and 2 means weekly, matching the branches in setClock and
     * cancelClock.
     */
    private int cycle = 0; //周期（单次还是固定时间）
    private String[] restTime; //休息的开始时间（当前时间）
    /**
     * Defaults to 7:30. After initWheelMenu, initHour and initMinute hold the time the wheels were
     * aligned to, which getWheelTime measures against.
     */
    private int initHour = 7;
    private int initMinute = 30;
    /**
     * Two-digit 12-hour hour and minute; getupAP says whether the hour is before (0) or after (1)
     * noon.
     */
    private String[] getupTime = {"07","30"};
    /**
     * Computed by setHourTV and setMinuteTV as the length from the rest time to the wake-up time.
     */
    private int hour = 0; //时间差（小时）
    private int minute = 0; //时间差（分钟）
    private int getupAP = 0; //起来是上午还是下午
    private boolean isOpenAlerm = false;

    /**
     * Does nothing on this screen.
     */
    @Override
    public void httpBack(JSONObject jsonObject, String s) {

    }

    @Override
    public void httpError(String msg) {

    }

    @Override
    protected void initView() {
        // db must be set here, before fillData reads the stored alarm.
        setContentView(R.layout.activity_sleep_alerm);
        db = DatabaseUtil.getInstance(this);
        findViewById(R.id.head_back).setOnClickListener(this);
        tv_rest = findViewById(R.id.tv_sleep_alerm_rest);
        tv_getup = findViewById(R.id.tv_sleep_alerm_getup);
        btn_switch = findViewById(R.id.sb_sleep_alarm_switch);
        // Toggling the switch records the new state and at once arms or cancels the alarms through
        // setSwitchState.
        btn_switch.SetOnChangedListener(new SlipSleepButton.OnChangedListener(){
            @Override
            public void OnChanged(boolean CheckState) {
                isOpenAlerm = CheckState;
                setSwitchState(isOpenAlerm);
            }
        });
        wm_hour = findViewById(R.id.wm_sleep_alerm_hour);
        // Both wheels have 12 stops: one per hour on the inner wheel, and one per five minutes on
        // the outer wheel.
        wm_hour.setDivCount(12);
        wm_hour.setWheelImage(R.drawable.bg_inside);
        wm_minute = findViewById(R.id.wm_sleep_alerm_minute);
        wm_minute.setDivCount(12);
        wm_minute.setWheelImage(R.drawable.bg_external);
        iv_point = findViewById(R.id.iv_sleep_alerm_point);
        tv_hour = findViewById(R.id.tv_sleep_alerm_hour);
        tv_minute =findViewById(R.id.tv_sleep_alerm_minute);
        rtv_hour = findViewById(R.id.rtv_sleep_alerm_hour);
        rtv_minute = findViewById(R.id.rtv_sleep_alerm_minute);
        tv_week = findViewById(R.id.tv_sleep_alerm_add);
        tv_week.setOnClickListener(this);
        tv_music = findViewById(R.id.tv_sleep_alerm_music);
        tv_music.setOnClickListener(this);

        //判断应用程序是否是白名单
        SystemUtil.isIgnoreBatteryOption(this);
    }

    @Override
    protected void fillData() {
        // Order matters. tv_rest must be filled before any duration is computed. The stored time
        // must be loaded before initWheelMenu aligns the wheels to it. setSwitchState runs last
        // because it may arm alarms from the loaded time.
        setRestTv();
        getSettingFormSM();
        initWheelMenu();
        rtv_hour.setText(roundShowTime(getupTime[0]));
        rtv_minute.setText(roundShowTime(getupTime[1]));
        btn_switch.setCheck(isOpenAlerm);
        setSwitchState(isOpenAlerm);
    }

    private void getSettingFormSM() {
        // The static cache is read first. Only when openType is empty does the code fall back to
        // the first database row, and it then fills the cache from that row.
        String setting = AlarmManagerUtil.settings;
        String openType = AlarmManagerUtil.openType;
        if (openType == null || openType.length() < 1) {
            List<AlarmBean> list = db.query_all_Alarm();
            if (list.size() > 0) {
                setting = list.get(0).getSetting();
                openType = list.get(0).getOpenType();
                AlarmManagerUtil.openType = openType;
                AlarmManagerUtil.settings = setting;
            }
        }
        if (setting != null && setting.length() > 0) {
            // Fields are open flag, 24-hour hour, minute, cycle, then day numbers. For example
            // "true,19,30,2,5,3" gives open, getupTime {"07","30"}, getupAP 1, cycle 2, days 5 and
            // 3.
            String[] time = setting.split(",");
            if (time[0].equals("true")) {
                isOpenAlerm = true;
            } else if (time[0].equals("false")) {
                isOpenAlerm = false;
            }
            getupTime[0] = time[1];
            getupTime[1] = time[2];
            int i = Integer.parseInt(getupTime[0]);
            // Midnight is stored as 24, so it is mapped to 0 here; it then counts as before noon
            // unless the minute check below says otherwise.
            if (i == 24) {
                i = 0;
            }
            if (i > 12) {
                getupAP = 1;
            } else {
                getupAP = 0;
            }
            // Noon (12) counts as after noon and 0 counts as before noon, whatever the minute;
            // other hours split at 12.
            if (i == 12 && Integer.parseInt(getupTime[1]) == 0) {
                getupAP = 1;
            } else if (i == 0 && Integer.parseInt(getupTime[1]) == 0) {
                getupAP = 0;
            } else if (i == 12 && Integer.parseInt(getupTime[1]) > 0) {
                getupAP = 1;
            } else if (i == 0 && Integer.parseInt(getupTime[1]) > 0) {
                getupAP = 0;
            } else if (i < 12) {
                getupAP = 0;
            } else if (i > 12) {
                getupAP = 1;
            }

            // Converts to the 12-hour display value, so 19 becomes 7 and is padded to "07"; 12
            // stays 12.
            if (i == 24) i = 00;
            else if (i > 12 && i < 24)i = i - 12;
            if (i < 10) {
                getupTime[0] = "0" + i;
            } else {
                getupTime[0] = String.valueOf(i);
            }


            cycle = Integer.parseInt(time[3]);
            // For a weekly cycle the seven flags start false, and each listed day number d sets
            // flag d-1 and is appended to weekS.
            if (cycle == 2) {
                for (int k = 0; k < 7; k++) {
                    listSelects.add(false);
                }
                for (int j = 4; j < time.length; j++) {
                    int t = Integer.parseInt(time[j]);
                    listSelects.set(t - 1, true);
                    weekS = weekS.isEmpty() ? String.valueOf(t) : weekS + "," + t;
                }
            }
        }
    }

    private void initWheelMenu() {
        // Aligns the wheels with the loaded time as offsets from the 7:30 start, wrapping within
        // 12 hours and 60 minutes. For 03:10 the hour offset is (3+12)-7=8 and the minute offset
        // is ((10+60)-30)/5=8.
        int i = Integer.parseInt(getupTime[0]);
        int j = Integer.parseInt(getupTime[1]);
        //小时
        int hour = 0;
        if (i < initHour) {
            hour = (i + 12) - initHour;
        } else {
            hour = i - initHour;
        }
        //分钟
        int minute = 0;
        if (j < initMinute) {
            minute = ((j + 60) - initMinute) / 5;
        } else {
            minute = (j - initMinute) / 5;
        }
        //初始化时分
        wm_hour.initSelection(hour, wm_hour);
        wm_minute.initSelection(minute, wm_minute);
        // initHour and initMinute now hold the aligned time: 7+8=15 wraps to 3, and 30+40=70 wraps
        // to 10. A minute of 00 leaves initMinute at 60, which the minute listener later treats as
        // 0.
        initHour = initHour + hour;
        if (initHour > 12) {
            initHour = initHour - 12;
        }
        initMinute = initMinute + (minute * 5);
        if (initMinute > 60) {
            initMinute = initMinute - 60;
        }
        wm_hour.setWheelChangeListener(new WheelMenu.WheelChangeListener() {
            @Override
            public void onSelectionChange(int p, int c, int dir) {
                // Steps the 24-hour hour shown in tv_getup by one in the direction opposite to
                // dir, wrapping through 0 to 23. From "23" with dir -1, (23+1)%24 gives 0; from
                // "00" with dir 1, -1 becomes 23.
                String str = tv_getup.getText().toString();
                String[] s = str.split(":");
                int j = Integer.parseInt(s[0]);
                int i = dir * -1;
                int m = (j + i) % 24;
                if (m < 0) {
                    m = 24 + m;
                }
                // getupTime[0] takes the 12-hour value from the wheel position, while getupAP is
                // set from the 24-hour m.
                getupTime[0] = getWheelTime(true, c, initHour);
                getGetupAP(m);
                if (m < 10) {
                    tv_getup.setText("0" + String.valueOf(m) + ":" + getupTime[1]);
                } else {
                    tv_getup.setText(String.valueOf(m) + ":" + getupTime[1]);
                }
                setHourTV();
                setMinuteTV();
                rtv_hour.setText(roundShowTime(getupTime[0]));
            }
        });

        wm_minute.setWheelChangeListener(new WheelMenu.WheelChangeListener() {
            @Override
            public void onSelectionChange(int p, int c, int dir) {
                // A minute offset equal to a full turn (60/5 = 12) is wrapped back to 0 before the
                // wheel index is computed.
                if (initMinute / 5 == 12) {
                    initMinute = 0;
                }
                getupTime[1] = getWheelTime(false, c, initMinute / 5 + 1);
                // Rebuilds the 24-hour hour from the 12-hour value and getupAP, with 12 left
                // unchanged. The padded 24-hour value goes to tv_getup, and getupTime[0] is turned
                // back into 12-hour form.
                int g = Integer.parseInt(getupTime[0]);
                if (getupAP == 1 && g != 12) {
                    g = g + 12;
                }
                if (g == 12 && Integer.parseInt(getupTime[1]) == 0) {
                    getupAP = 1;
                } else if (g == 0 && Integer.parseInt(getupTime[1]) == 0) {
                    getupAP = 0;
                } else if (g == 12 && Integer.parseInt(getupTime[1]) > 0) {
                    getupAP = 1;
                } else if (g == 0 && Integer.parseInt(getupTime[1]) > 0) {
                    getupAP = 0;
                } else if (g < 12) {
                    getupAP = 0;
                } else if (g > 12) {
                    getupAP = 1;
                }
                String w = "";
                if (g < 10) {
                    w = "0" + g;
                } else {
                    w = String.valueOf(g);
                }
                if (g == 24) g = 00;
                else if (g > 12 && g < 24) g = g - 12;
                if (g < 10) {
                    getupTime[0] = "0" + g;
                } else {
                    getupTime[0] = String.valueOf(g);
                }
                tv_getup.setText(w + ":" + getupTime[1]);
                setMinuteTV();
                rtv_minute.setText(roundShowTime(getupTime[1]));
            }
        });
    }

    /**
     * Sets getupAP from a 24-hour hour: 0 to 11 means before noon, 12 to 23 means after noon. The
     * minute only matters in branches that give the same answer.
     */
    private void getGetupAP(int m) {
        if (m == 12 && Integer.parseInt(getupTime[1]) == 0) {
            getupAP = 1;
        } else if (m == 0 && Integer.parseInt(getupTime[1]) == 0) {
            getupAP = 0;
        } else if (m< 12) {
            getupAP = 0;
        } else if (m > 12) {
            getupAP = 1;
        } else if (m == 12 && Integer.parseInt(getupTime[1]) > 0) {
            getupAP = 1;
        } else if (m == 0 && Integer.parseInt(getupTime[1]) > 0) {
            getupAP = 0;
        }
    }

    private void setSwitchState(boolean isCheck) {
        // Turning the switch on unlocks the wheels and labels, rebuilds tv_getup and the durations
        // from getupTime, and arms the alarms. Turning it off zeroes the labels and cancels the
        // alarms.
        if (isCheck) {
            iv_point.setBackgroundResource(R.drawable.zhishi);
            wm_hour.setChange(true);
            wm_minute.setChange(true);
            tv_week.setClickable(true);
            tv_music.setClickable(true);
            setGetupTv();
            setHourTV();
            setMinuteTV();
            setClock();
        } else {
            tv_getup.setText("00:00");
            tv_hour.setText("0");
            tv_minute.setText("0");
            iv_point.setBackgroundResource(R.drawable.icon_sleep_close);
            wm_hour.setChange(false);
            wm_minute.setChange(false);
            tv_week.setClickable(false);
            tv_music.setClickable(false);
            cancelClock();
        }
    }

    //设置休息的开始时间
    private void setRestTv() {
        // The rest start is always the current time, taken each time the screen fills its data.
        restTime = DateUtils.getNowTimeHmArray();
        tv_rest.setText(restTime[0]+":"+restTime[1]);
    }

    //设置起床的时间
    private void setGetupTv() {
        // Turns the 12-hour value back into 24-hour text. For example "07" with getupAP 1 becomes
        // "19", and 12 is never shifted.
        int getup = Integer.parseInt(getupTime[0]);
        String h = getupTime[0];
        if (getupAP == 1 && getup != 12) {
            h = String.valueOf(getup + 12);
        }
        if (getupAP == 0&& getup == 24) {
            h = "00";
        }
        tv_getup.setText(h+":"+getupTime[1]);
    }

    //设置时时间差
    private void setHourTV() {
        // Hours from the rest time to the wake-up time, adding a day when the wake-up time is
        // earlier. Rest 22:40 and wake-up 07:30 give 31-22=9; equal hours with an earlier wake-up
        // minute give 23.
        int getupHour = Integer.parseInt(tv_getup.getText().toString().split(":")[0]);
        int restHour = Integer.parseInt(tv_rest.getText().toString().split(":")[0]);
        int getupMinute = Integer.parseInt(tv_getup.getText().toString().split(":")[1]);
        int restMinute = Integer.parseInt(tv_rest.getText().toString().split(":")[1]);
        if (getupHour < restHour) {
            getupHour = getupHour + 24;
        } else {
            if (getupHour == restHour) {
                if (getupMinute < restMinute) {
                    getupHour = getupHour + 24;
                    getupHour = getupHour -1;
                }
            }
        }
        hour = getupHour - restHour;
        tv_hour.setText(String.valueOf(hour));
    }

    //设置分钟时间差
    private void setMinuteTV() {
        // Minutes are computed with a borrow from the hours. Rest 22:40 and wake-up 07:30 give
        // 30-40+60=50 minutes and 7-22-1=-16+24=8 hours, so 8 h 50 min. Without a borrow, the
        // hours come from setHourTV.
        int getupHour = Integer.parseInt(tv_getup.getText().toString().split(":")[0]);
        int restHour = Integer.parseInt(tv_rest.getText().toString().split(":")[0]);
        int getupMinute = Integer.parseInt(tv_getup.getText().toString().split(":")[1]);
        int restMinute = Integer.parseInt(tv_rest.getText().toString().split(":")[1]);
        if (getupMinute < restMinute) {
            minute = getupMinute - restMinute + 60;
            hour = getupHour - restHour - 1;
            if (hour < 0) {
                hour = hour + 24;
            }
        } else {
            minute = getupMinute - restMinute;
            setHourTV();
        }
        tv_hour.setText(String.valueOf(hour));
        tv_minute.setText(minute + "");
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()){
            case R.id.head_back:
                // The back button re-arms the alarms only when the switch is on, but the settings
                // are saved either way.
                if (isOpenAlerm)setClock();
                writeToSM();
                finish();
                break;
            case R.id.tv_sleep_alerm_add:
                // The current flags are passed to the weekday screen, whose answer arrives in
                // onActivityResult.
                SleepAlarmSettingActivity.launchActivityForResult(SleepAlarmActivity.this, 1001,listSelects);
                break;
            case R.id.tv_sleep_alerm_music:
                SleepSoundSettingActivity.launchActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is checked against 1001. The new flags only
        // change the alarms when setClock next runs.
        if (resultCode == 1001) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                listSelects = (List<Boolean>) bundle.getSerializable("selects");
            }
        }
    }

    /**
     * 获得实际的时间
     * @param hour 是小时还是分钟
     * @param now 现在该时间的指向
     * @param initCur 初始时间
     */
    private String getWheelTime(boolean hour,int now,int initCur) {
        // Maps a wheel position now to a clock value measured from initCur, the start position,
        // and wraps it into 0 to 12 for hours or 0 to 60 for minutes. For hours, initCur 7 with
        // now 9 gives (9-7)+1=3, so "03". For minutes, initCur 7 with now 9 gives (9-7)*5=10, so
        // "10".
        int time = 1;
        if (hour) {
            if (now == initCur) {
                time = 1;
            } else if (now > initCur) {
                time = (now - initCur) + 1;
            } else if (now < initCur) {
                time = (now + initCur) - 1;
            }
            // When the start is not 7, the result is shifted by two steps for each position the
            // start is away from 7.
            if (initCur > 7 && now >= initCur) {
                time = time + (initCur - 7) * 2;
            } else if (initCur < 7 && now >= initCur) {
                time = time - (7 - initCur) * 2;
            }
            if (now == initCur) {
                if (initCur > 7) {
                    time = time - 12;
                } else if (initCur < 7) {
                    time = time + 12;
                }
            }
            if (initCur < 7 && now == 7) {
                time = time + 12;
            }
            if (time > 12) {
                time = time - 12;
            } else if (time < 0) {
                time = time + 12;
            }
            // When the switch is after noon, a wrapped hour of 0 is shown as 12.
            if (time == 0 && getupAP == 1) {
                time = time + 12;
            }
        } else {
            if (now == initCur + 1) {
                time = 1;
            } else if (now > initCur + 1) {
                time = now - initCur;
            } else if (now < initCur + 1) {
                time = now + initCur - 2;
            }
            time = time * 5;
            if (initCur > 7 && now > initCur) {
                time = time + (initCur - 7) * 2 * 5;
            } else if (initCur < 7 && now > initCur) {
                time = time - (7 - initCur) * 2 * 5;
            }
            if (initCur < 7 && now == 7) {
                time = time + 60;
            }
            if (time > 60) {
                time = time - 60;
            } else if (time < 0) {
                time = time + 60;
            }
        }
        // A full 60 becomes 0, and every result is padded to two digits.
        if (time == 60)time = 0;
        String s = "";
        if (time < 10) {
            s = "0" + time;
        } else {
            s = time + "";
        }
        return s;
    }

    /**
     *  去掉前导零的时间显示
     * @param time 实际的时间
     * @return 去掉前导零后的时间，长度不足两位时为空串
     */
    private String roundShowTime(String time) {
        // Drops one leading zero from a value of two or more characters: "07" becomes "7", "00"
        // becomes "0", "10" stays. A single-character value gives "".
        if (time.length() > 1) {
            String timeOne = time.substring(0, 1);
            String timeTwo = time.substring(1, 2);
            if (timeOne.equals("0")) {
                time = timeTwo;
            }
        } else {
            time = "";
        }
        return time;
    }

    /**
     * 取消已设置的闹钟
     */
    private void cancelClock () {
        // Cancels alarms based on the settings string last saved in the static cache, not on the
        // screen's current fields, so it clears what was armed before.
        String setting = AlarmManagerUtil.settings;
        int id = 0;
        if (setting != null && setting.length() >= 1) {
            String[] time = setting.split(",");
            String weekS = "";
            int cycle = Integer.parseInt(time[3]);
            if (cycle == 2) {
                for (int i = 4; i < time.length; i++) {
                    // Each day is added to the front, so "3,5" in the settings becomes "5,3,".
                    // Removing the trailing comma only happens when the string is longer than two
                    // characters; a single "3," is left alone, and split drops the trailing empty
                    // part.
                    weekS = Integer.parseInt(time[i]) + "," + weekS;
                }
            }
            if (weekS.length() > 2) {
                weekS = weekS.substring(0, weekS.length() - 1);
            }
            if (cycle == 1) {//每天
                AlarmManagerUtil.cancelAlarm(this, "com.loonggg.alarm.clock",0);
            }
            if (cycle == 0) {//仅此一次
                AlarmManagerUtil.cancelAlarm(this, "com.loonggg.alarm.clock",0);
            } else {//每周
                // Weekly alarms were armed with ids 0 to n-1, one per day, so the same number of
                // ids is cancelled here.
                String tempW[] = weekS.split(",");
                for (int i = 0; i < tempW.length; i++) {
                    AlarmManagerUtil.cancelAlarm(this, "com.loonggg.alarm.clock",id);
                    id = id + 1;
                }
            }
        }
    }

    /**
     * 设置闹钟
     */
    private void setClock() {
        // Old alarms are cancelled first so that ids left from a previous weekly setting do not
        // keep firing.
        cancelClock();
        // The time comes from tv_getup, so it must already hold the 24-hour wake-up time.
        time = tv_getup.getText().toString();
        if (time != null && time.length() > 0) {
            String[] temp = time.split(":");
            int id = 0;
            weekS = "";
            // Any selected weekday forces a weekly cycle. Flags at indexes 2 and 4 give weekS
            // "5,3," and then "5,3" after trimming.
            for (int i = 0; i < listSelects.size(); i++) {
                if (listSelects.get(i)) {
                    cycle = 2;
                    weekS = (i + 1) + "," + weekS;
                }
            }
            // With a weekly cycle and no weekday selected, no alarm is set, but the old ones were
            // already cancelled above.
            if (cycle == 2 && StringUtils.isBlank(weekS)) {
                return;
            }
            if (weekS.length() > 2) {
                weekS = weekS.substring(0, weekS.length() - 1);
            }
            if (cycle == 1) {
                // The cycle value goes in as the second argument, together with the hour and
                // minute parsed from tv_getup.
                AlarmManagerUtil.setAlarm(SleepAlarmActivity.this, 1, Integer.parseInt(temp[0]),
                        Integer.parseInt(temp[1]), 0, 0, "闹钟响了", 1);
            }
            if (cycle == 0) {
                AlarmManagerUtil.setAlarm(SleepAlarmActivity.this, 0, Integer.parseInt(temp[0]),
                        Integer.parseInt(temp[1]), 0, 0, "闹钟响了", 1);
            } else if (cycle == 2) {
                String tempW[] = weekS.split(",");
                // One alarm per selected day, with ids counting up from 0, matching the ids that
                // cancelClock later removes.
                for (int i = 0; i < tempW.length; i++) {
                    AlarmManagerUtil.setAlarm(SleepAlarmActivity.this, 2, Integer.parseInt(temp[0]),
                            Integer.parseInt(temp[1]), id, Integer.parseInt(tempW[i]), "闹钟响了", 1);
                    id = id + 1;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back button and consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isOpenAlerm)setClock();
            writeToSM();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将设置写入SM
     */
    private void writeToSM() {
        // Builds the settings string in the format getSettingFormSM reads. For example {"07","30"}
        // after noon, cycle 2 and days "5,3" give "true,19,30,2,5,3".
        StringBuffer sb = new StringBuffer();
        sb.append(isOpenAlerm + ",");
        int gh = Integer.parseInt(getupTime[0]);
        String h = getupTime[0];
        if (getupAP == 1 && gh != 12) {
            h = String.valueOf(gh + 12);
        }
        // Midnight is stored as "24", which getSettingFormSM turns back into hour 0.
        if (getupAP == 0&& gh == 12) {
            h = "24";
        }
        sb.append(h + "," + getupTime[1] + ",");
        sb.append(cycle);
        if (cycle == 2) {
            sb.append("," + weekS);
        }
        AlarmManagerUtil.openType = String.valueOf(isOpenAlerm);
        // openType is always updated, but the database and the broadcast are skipped when the
        // settings string has not changed.
        if (AlarmManagerUtil.settings.equals(sb.toString())) {
            return;
        }
        AlarmManagerUtil.settings = sb.toString();
        List<AlarmBean> list = db.query_all_Alarm();
        // Only one alarm row is kept: the first row is updated if there is one, otherwise a row is
        // inserted.
        if (list != null && db.query_all_Alarm().size() >= 1) {
            AlarmBean bean = list.get(0);
            bean.setOpenType(String.valueOf(isOpenAlerm));
            bean.setSetting(sb.toString());
            db.update_Alarm(bean);
        } else {
            db.insert_Alarm(String.valueOf(isOpenAlerm), sb.toString());
        }
        // Tells receivers of "refresh_alarm_data" that the stored alarm changed.
        sendBroadcast(new Intent("refresh_alarm_data"));
    }

    /**
     * 启动当前页面
     * @param mContext 上下文
     */
    public static void launchActivity(Context mContext) {
        Intent intent = new Intent(mContext, SleepAlarmActivity.class);
        // If this screen is already in the task, the activities above it are cleared instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
