/*
 * Shows a full-screen alarm prompt that rings, vibrates or does both, depending on the integer
 * "flag" extra of the launching intent, and stops both when the cancel view is tapped. onCreate
 * reads the flag and passes it to showDialogInBroadcastReceiver. That method starts sound through
 * startMyAlarm for flag 1 or 2, starts vibration for 0 or 2, and installs the cancel handler. The
 * handler rewrites the alarm setting string in AlarmManagerUtil's static fields and in the first
 * stored AlarmBean, then stops playback and finishes. onDestroy cancels the vibrator and releases
 * the player, so they stop however the screen closes.
 */
package com.renvevik.china.YoubangHealth.action.sleep.act;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.bean.AlarmBean;
import com.renvevik.china.YoubangHealth.action.sleep.util.AlarmManagerUtil;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import java.io.IOException;

import org.json.JSONObject;

public class ClockAlarmDialogActivity extends BaseActivity {

    /**
     * Assigned in onCreate after the handlers are installed, but only read inside the cancel
     * click, so it is set before any tap can use it.
     */
    private DatabaseUtil db;
    private MediaPlayer mMediaPlayer;
    private Vibrator vibrator;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject jsonObject, String method) {

    }

    @Override
    public void httpError(String method) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_alarm_dialog);
        // A missing extra gives 0, which means vibration only.
        int flag = getIntent().getIntExtra("flag", 0);
        // Failures while starting sound or vibration are printed and swallowed so the layout still
        // shows; db is assigned afterwards either way.
        try {
            showDialogInBroadcastReceiver(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db = DatabaseUtil.getInstance(this);
    }

    /**
     * 接到广播要显示对话框的处理
     */
    private void showDialogInBroadcastReceiver(final int flag) {
        //flag为1或2时需要播放声音
        if (flag == 1 || flag == 2) {
            try {
                startMyAlarm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //需要震动
        if (flag == 0 || flag == 2) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Android reads the array as alternating off/on durations in milliseconds, starting
            // with a wait: 100 off, 10 on, 100 off, 600 on. Repeat index 0 loops the pattern until
            // cancel() is called.
            long[] pattern = {100, 10, 100, 600};
            vibrator.vibrate(pattern, 0);
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Prefers the in-memory setting string; when it is null or empty, it falls back to
                // the setting of the first alarm row in the database.
                String oldsetting = AlarmManagerUtil.settings;
                if (oldsetting == null || oldsetting.length() < 1) {
                    oldsetting = db.query_all_Alarm().get(0).getSetting();
                }

                if(oldsetting != null && oldsetting.length()>0){
                    String[] alarmsettings = oldsetting.split(",");
                    // When the fourth comma field is "0", the first field is forced to "false":
                    // "true,a,b,0" becomes "false,a,b,0", while "true,a,b,1" is kept as is.
                    if(alarmsettings[3].equals("0")){
                        alarmsettings[0] = "false";
                    }
                    String encode = "";
                    // Rejoins the fields with commas and leaves no trailing separator.
                    for(int i=0;i<alarmsettings.length;i++){
                        if(i == alarmsettings.length -1){
                            encode+=alarmsettings[i];
                        }else{
                            encode+=alarmsettings[i] + ",";
                        }
                    }
                    // Keeps the static copy and the stored first alarm row in step, with openType
                    // mirroring field 0.
                    AlarmManagerUtil.openType = alarmsettings[0];
                    AlarmManagerUtil.settings = encode;
                    AlarmBean alarm = db.query_all_Alarm().get(0);
                    alarm.setOpenType(alarmsettings[0]);
                    alarm.setSetting(encode);
                    db.update_Alarm(alarm);
                }

                // Mirrors the start conditions, so only the player or vibrator this flag started
                // is stopped.
                if (flag == 1 || flag == 2) {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                }
                //需要震动
                if (flag == 0 || flag == 2) {
                    vibrator.cancel();
                }
                finish();
            }
        });
    }

    /**
     * 开始提醒(载入保存的铃声资源并播放)
     */
    private void startMyAlarm() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
        }
        // The saved sound is a comma string whose second field is parsed as a raw resource id.
        // When nothing is saved, the first entry of SleepSoundSettingActivity.mp3Names is used.
        String alarmSound = SaveManager.getInstance().getAlermSound();
        int resId;
        if (alarmSound != null && alarmSound.length() > 0) {
            String[] name = alarmSound.split(",");
            resId = Integer.parseInt(name[1]);
        } else {
            resId = SleepSoundSettingActivity.mp3Names[0];
        }
        // The earlier player is released and replaced by one created straight from the resource,
        // so the new instance is already prepared when start() runs.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(this, resId);
        mMediaPlayer.start();

    }

    @Override
    protected void onDestroy() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 开始提醒(载入系统的默认铃声并播放)
     */
    private void startAlarm() {
        // Loops the device's default ringtone URI instead of the saved sound.
        mMediaPlayer = MediaPlayer.create(this, getSystemDefultRingtoneUri());
        mMediaPlayer.setLooping(true);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    /**
     * 获取系统默认的铃声
     *
     * @return Uri
     */
    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE);
    }
}
