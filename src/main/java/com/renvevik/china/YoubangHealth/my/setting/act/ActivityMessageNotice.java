/*
 * Settings screen with three switches for notifications, notification sound and vibration. The
 * notice switch only opens a system settings screen. Its checked state, and whether the other two
 * switches are enabled, is recomputed in onCreate and every onResume by setSplitButtonStatus, from
 * SystemUtil.isNotificationEnabled and the "open"/"close" strings kept in SaveManager. On API 23
 * and up, turning sound on needs write-settings permission. Without it the switch is reset and the
 * permission screen is opened with REQUEST_CODE_SETTINGS, whose result onActivityResult handles.
 * On API 26 and up, vibration replaces the app's notification channels with a new one; on older
 * versions it vibrates or cancels the vibrator directly.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.my.setting.view.SlipButton;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * 消息通知设置
 */
public class ActivityMessageNotice extends BaseActivity {
    SlipButton noticeButton;
    SlipButton voiceSlipButton;
    SlipButton shockSlipButton;
     /**
      * Request code that onActivityResult matches when the write-settings screen opened by
      * openVoice returns.
      */
     final static int REQUEST_CODE_SETTINGS = 77;
    private Vibrator vibrator = null;
    private NotificationManager notificationManager;
    private String channelId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagenotice);
        // Both services are fetched before initEvent, because the first status sync there can
        // already call closeShock and the channel code.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        initBtnView();
        initEvent();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    private void initBtnView(){
        setTitle(R.string.messageNotice);
        noticeButton = findViewById(R.id.noticeButton);
        voiceSlipButton = findViewById(R.id.splitbutton1);
        shockSlipButton = findViewById(R.id.splitbutton2);
    }

    private void initEvent(){
        setSplitButtonStatus();
        noticeButton.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                 // The route depends on the API level. Levels 21 to 25 use the app-notification
                 // settings action with package and uid extras. Exactly 19 uses app details by
                 // package URI. Every other level, including 26 and up, uses app details with the
                 // new-task flag. CheckState is ignored, and onResume resyncs the switch after
                 // returning.
                 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("app_package", ActivityMessageNotice.this.getPackageName());
                    localIntent.putExtra("app_uid", ActivityMessageNotice.this.getApplicationInfo().uid);
                    ActivityMessageNotice.this.startActivity(localIntent);
                }else{
                    if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT){
                        Intent localIntent = new Intent();
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        localIntent.setData(Uri.parse("package:" + ActivityMessageNotice.this.getPackageName()));
                        ActivityMessageNotice.this.startActivity(localIntent);
                    }else{
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", ActivityMessageNotice.this.getPackageName(), null));
                        ActivityMessageNotice.this.startActivity(intent);
                    }
                }

            }
        });

        voiceSlipButton.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                if(CheckState){
                    openVoice();
                }else{
                    closeVoice();
                }
            }
        });

        shockSlipButton.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                if(CheckState){
                    // CheckState is passed through so the rebuilt channel's vibration matches the
                    // switch.
                    openShock(CheckState);
                }else{
                 closeShock(CheckState);
                }
            }
        });

    }
    private void setChannerl(boolean CheckState){
        // The id is the current time in milliseconds, so every call creates a channel with a fresh
        // id. It is kept in a field so openShock can save it.
        channelId = System.currentTimeMillis() + "";
        String channelName = "健康友行";
        int importance = NotificationManager.IMPORTANCE_MAX;
        createNotificationChannel(CheckState, channelId, channelName, importance);
    }

    private void createNotificationChannel(boolean CheckState,String channelId, String channelName, int importance) {
        // Every existing channel except "miscellaneous" is deleted first, so after this call the
        // new channel is the only other one left.
        List<NotificationChannel> channels = notificationManager.getNotificationChannels();
        if (channels != null) {
            if (channels.size() > 0) {
                for (int i = 0; i < channels.size(); i++) {
                    if (!"miscellaneous".equals(channels.get(i).getId())) {
                        notificationManager.deleteNotificationChannel(channels.get(i).getId());
                    }
                }
            }
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // In an Android vibration pattern the first value is the delay. So "on" waits 200 ms,
        // vibrates 200, pauses 50, vibrates 100 and pauses 50. "Off" disables vibration and uses a
        // single 0.
        if(CheckState){
            channel.enableVibration(true);
            long[] pattern = new long[]{200l, 200l, 50l, 100l,50l};
            channel.setVibrationPattern(pattern);
        }else{
            channel.enableVibration(false);
            long[] pattern = new long[]{0l};
            channel.setVibrationPattern(pattern);
        }
        notificationManager.createNotificationChannel(channel);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs before onResume, so the "open" or "close" stored here is what
        // setSplitButtonStatus reads when the screen comes back. Below API 23 nothing is stored.
        if (requestCode == REQUEST_CODE_SETTINGS){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断是否有权限

                if (Settings.System.canWrite(this)) {
                    Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), ringtoneUri);
                    ringtone.play();
                    SaveManager.getInstance().setVoliceStatic("open");
                } else {
                    SaveManager.getInstance().setVoliceStatic("close");

                }
            }
        }
    }

    /**
     * 设置滑块状态
     * */
    private void setSplitButtonStatus(){
        // With notifications on, any stored value other than "open", including an unset one, is
        // normalised to "close". With them off, every switch is unchecked and disabled, and
        // closeVoice and closeShock store "close". On API 26 and up, that also rebuilds the
        // channel on each resume.
        if(SystemUtil.isNotificationEnabled(this)){
            noticeButton.setCheck(true);
            voiceSlipButton.setEnabled(true);
            shockSlipButton.setEnabled(true);
            if("open".equals(SaveManager.getInstance().getVoliceStatic())){
                SaveManager.getInstance().setVoliceStatic("open");
                voiceSlipButton.setCheck(true);
            }else{
                SaveManager.getInstance().setVoliceStatic("close");
                voiceSlipButton.setCheck(false);
            }
            if("open".equals(SaveManager.getInstance().getVibratorStatic())){
                SaveManager.getInstance().setVibratorStatic("open");
                shockSlipButton.setCheck(true);
            }else{
                SaveManager.getInstance().setVibratorStatic("close");
                shockSlipButton.setCheck(false);
            }
        }else{
            noticeButton.setCheck(false);
            voiceSlipButton.setCheck(false);
            shockSlipButton.setCheck(false);
            voiceSlipButton.setEnabled(false);
            shockSlipButton.setEnabled(false);
            closeVoice();
            closeShock(false);
        }
    }

    /**
     * 打开声音
     */
    private void openVoice(){

        // Without permission the switch goes back to off at once; the stored state is decided only
        // when the settings screen returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE_SETTINGS);
            voiceSlipButton.setCheck(false);
        } else  {
            // With permission, or below API 23, the default notification sound plays once as a
            // preview before "open" is stored.
            Uri  ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), ringtoneUri);
            ringtone.play();
            SaveManager.getInstance().setVoliceStatic("open");
        }
    }

    /**
     * 设置关闭系统声音
     * */
    private void closeVoice(){
        Uri  ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), ringtoneUri);
        ringtone.stop();
        // Storing "close" is what keeps the switch off on the next setSplitButtonStatus.
        SaveManager.getInstance().setVoliceStatic("close");
    }

    /**
     * 打开手机振动
     * */
    private void openShock(boolean CheckState){

        // On API 26 and up this creates a vibrating channel. On every version it then plays the
        // pattern once, because a repeat index of -1 means no repeat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setChannerl(CheckState);
        }
        long[] pattern = new long[]{200l, 200l, 50l, 100l,50l};
        vibrator.vibrate(pattern, -1);
        SaveManager.getInstance().setVibratorStatic("open");
        SaveManager.getInstance().setChannerlId(channelId);
    }

    /**
     * 关闭手机振动
     * */
    private void closeShock(boolean CheckState){
        // On API 26 and up the channel is rebuilt without vibration; below that, any vibration in
        // progress is cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            setChannerl(CheckState);
        }else{
            vibrator.cancel();
        }
        SaveManager.getInstance().setVibratorStatic("close");

    }

    @Override
    public void onResume() {
        super.onResume();
        setSplitButtonStatus();
        // After the sync, a missing write-settings permission forces sound off even when "open"
        // was stored, for example after the permission was revoked in system settings.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (!Settings.System.canWrite(this)) {
                SaveManager.getInstance().setVoliceStatic("close");
                voiceSlipButton.setCheck(false);

            }
        }
    }


    @Override
    public void httpBack(JSONObject response, String formName) {

    }

    @Override
    public void httpError(String formName) {

    }
}
