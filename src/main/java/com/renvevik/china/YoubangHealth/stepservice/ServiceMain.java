/*
 * Sticky foreground service that keeps step counting and sleep tracking running. onCreate posts
 * the foreground notification, which CancelNoticeService clears about a second later, and sets up
 * the database, sleep recorder, dynamic receiver and midnight alarm. It also builds a
 * DbRefreshListener that writes steps through StepKeepHelper. Each onStartCommand uploads or
 * creates the step log, binds the sensor listener and starts the anti-step-machine service. The
 * receiver feeds screen, unlock and home events to SleepRecord, and on every minute tick it
 * re-reads the alarm settings and reschedules alarms. onDestroy cancels the notification and
 * starts the service again.
 */
package com.renvevik.china.YoubangHealth.stepservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.bean.AlarmBean;
import com.renvevik.china.YoubangHealth.action.sleep.util.AlarmManagerUtil;
import com.renvevik.china.YoubangHealth.stepservice.sleep.SleepRecord;
import com.renvevik.china.YoubangHealth.stepservice.step.DbRefreshListener;
import com.renvevik.china.YoubangHealth.stepservice.step.ISensorEventListener;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.stepservice.step.StepKeepHelper;
import com.renvevik.china.YoubangHealth.stepservice.step.StepRefreshHelp;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.KeepLiveDataManager;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.log.LogUtil;
import com.renvevik.china.common.utils.log.StepLog;
import com.renvevik.china.common.utils.log.aia.ICallBack;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ServiceMain extends Service {

	private SleepRecord mSleep;
	private StepRefreshHelp mStep;
	private boolean isInitCompleted=false;
	/**
	 * Assigned in onCreate, which Android runs before any onStartCommand or broadcast; every use
	 * casts it to DbRefreshListener.
	 */
	private ISensorEventListener mStepListener;
	private DatabaseUtil db;
	public static final String NOTICE_CHANNEL = "foreground";
	/**
	 * Shared with CancelNoticeService, whose cancel uses this same id.
	 */
	public static final int NOTICE_ID = 4097;
	/**
	 * Null until the first onStartCommand. After each successful upload it is replaced by a fresh
	 * builder, which is also handed to the listener.
	 */
	private StepLog mStepLog=null;

	private StepKeepHelper mStepKeepHelper;//记录保活组件

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.i("ServiceMainTag"," onStartCommand  service = "+hashCode());
		try {
			// After a sticky restart the system passes a null intent, giving "". "main" resets the
			// first-write flag and "clock" leaves it alone. Any exception while reading the extra
			// also resets it.
			String from = intent == null ? "" : intent.getStringExtra("from");
			if ("clock".equals(from)) {

			} else if ("main".equals(from)) {
				((DbRefreshListener) mStepListener).setFirstWriteCompleted(false);
			}
		} catch (Exception e) {
			((DbRefreshListener) mStepListener).setFirstWriteCompleted(false);
		}
		// On the first call mStepLog is null, so the log is created synchronously and given to the
		// listener before the sensor is bound.
		upStepLog();
		mStep.bindSensor(mStepListener);
		Logger.i("StepService",
				"开始计步服务 onstart  FirstWriteCompleted = "+((DbRefreshListener) mStepListener).isFirstWriteCompleted());

		startDectectMachineService();

		// START_STICKY asks the system to recreate the service after it is killed, which is why a
		// null intent is handled above.
		return START_STICKY;
	}

	private void startDectectMachineService() {
		Intent intent = new Intent();
		intent.setAction("com.renvevik.china.AntiStepMachine");
		// Restricting the implicit action to this package lets startService accept it on versions
		// that reject implicit service intents.
		intent.setPackage(getPackageName());
		startService(intent);
	}

	/**
	 * 主动上报日志
	 */
	private void upStepLog() {
		if(mStepLog!=null){//已有日志时，为空则不上报
			if(mStepLog.isEmpty()) {
				return;
			}
			// An upload failure leaves mStepLog unchanged, so the same log is tried again on the
			// next onStartCommand.
			new Thread(new Runnable() {
				@Override
				public void run() {
					LogUtil.getInstance().upload(mStepLog, new ICallBack() {
						@Override
						public void onSuccess() {
							mStepLog = (StepLog) LogUtil.getInstance().getLogBuilder((byte) 2);
							((DbRefreshListener) mStepListener).setStepLog(mStepLog);
						}

						@Override
						public void onFailure() {

						}
					});
				}
			}).start();
		}else {
			mStepLog = (StepLog) LogUtil.getInstance().getLogBuilder((byte) 2);
			((DbRefreshListener) mStepListener).setStepLog(mStepLog);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The notification is posted first so the service is in the foreground before the slower
		// setup runs.
		createForeNotification();
		// A new service instance always starts with this flag false, so the block runs on each
		// creation.
		if(!isInitCompleted) {
			db = DatabaseUtil.getInstance(this);//获取数据库工具
			initSleep();//初始化睡眠
			initBroadcastReceiver();
			mStep = new StepRefreshHelp(this);
			StepHelper.setStepCrossDayAlarmClock(this);//设置零点跨天闹钟
			isInitCompleted=true;
		}

		mStepKeepHelper=new StepKeepHelper();//保活组件

		// Built after db exists: today's steps and previous-day steps both go to the database
		// through mStepKeepHelper.
		mStepListener= new DbRefreshListener(this) {
			@Override
			protected boolean saveStepToSqlite(int valuesStep)throws Exception {
				return mStepKeepHelper.saveStepToSqlite(valuesStep,db);//步数写入数据库
			}

			@Override
			protected boolean saveStepToSqliteToLastDate(int step) {
				return mStepKeepHelper.writeStepToYestoday(step,db);
			}
		};

		Logger.i("ServiceMainTag"," onCreate  mStepListener = "+mStepListener.hashCode());
	}


	private void createForeNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//适配安卓8.0
			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// IMPORTANCE_LOW shows the notification without sound. Creating a channel whose id
			// already exists does not add a second channel.
			NotificationChannel channel = new NotificationChannel(NOTICE_CHANNEL, "foregroundName",
					NotificationManager.IMPORTANCE_LOW);
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(channel);
			}
		}
		//创建一个前台服务通知
		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.aia_logo);
		builder.setContentTitle("健康友行");
		builder.setContentText("计步检测中...");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(NOTICE_CHANNEL);
		}
		Notification notification = builder.build();
		startForeground(NOTICE_ID, notification);

		//启动一个服务，让通知展示片刻后即被取消
		startService(new Intent(this, CancelNoticeService.class));
	}

	private void initSleep() {
		mSleep = new SleepRecord();
		mSleep.recordServiceCreate(db);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.i("ServiceMainTag"," onDestroy  service = "+hashCode());
		if (Build.VERSION.SDK_INT >= 18) {
			NotificationManager notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(ServiceMain.NOTICE_ID);
		}

		Logger.d("ServiceMain","ServiceMain---->onDestroy，前台service被杀死");
		//重新启动
		startService(new Intent(getApplicationContext(), ServiceMain.class));
	}


	private void initBroadcastReceiver() {
		final IntentFilter filter = new IntentFilter();
		// 屏幕灭屏广播
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// 关机广播
		filter.addAction(Intent.ACTION_SHUTDOWN);
		// 屏幕亮屏广播
		filter.addAction(Intent.ACTION_SCREEN_ON);
		// 系统启动完成后会接收到这个广播
		filter.addAction(Intent.ACTION_BOOT_COMPLETED);
		//屏幕解锁广播
		filter.addAction(Intent.ACTION_USER_PRESENT);
		//监听home键广播
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		//日期改变
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		//时间被重新设置
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		//时间改变监听
		filter.addAction(Intent.ACTION_TIME_TICK);

		// Actions in the filter with no matching case below, such as boot completed and shutdown,
		// are received and ignored.
		filter.addAction("main.stepFaction.requestUiRefresh");
		filter.addAction("com.renvevik.china.YoubangHealth.stepData.userid");
		filter.addAction("com.step.mu.bingAndUnBing");

		filter.addAction("refresh_alarm_data");
		final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				switch (intent.getAction()) {
					// 解锁广播
					case Intent.ACTION_USER_PRESENT:
						mSleep.recordUnlock(db);
						Logger.i("ServiceMain", "解锁");
						break;
					case Intent.ACTION_SCREEN_OFF:
						mSleep.recordScreenOff(db);
						Logger.i("ServiceMain", "screen off");
						break;
					case Intent.ACTION_SCREEN_ON:
						mSleep.recordScreenOpen();
						Logger.i("ServiceMain", "唤醒屏幕");
						break;
					//监听到系统广播，说明用户按下了home键或者长按home键（于横竖屏切换时）
					case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
						mSleep.recordHome(db);
						Logger.i("ServiceMain", "home");
						break;
					//日期改变
					case Intent.ACTION_DATE_CHANGED:
						Logger.i("ServiceMain", "date change");
						break;
					//时间改变
					case Intent.ACTION_TIME_CHANGED:
						Logger.i("ServiceMain", "time change");
						break;
					// TIME_TICK arrives once a minute, so the alarm settings are re-checked every
					// minute.
					case Intent.ACTION_TIME_TICK:
						setAlarm();
						break;
					case "main.stepFaction.requestUiRefresh" :
						// The UI refresh is only broadcast once the listener has completed its
						// first database write.
						if(((DbRefreshListener) mStepListener).isFirstWriteCompleted()) {
							((DbRefreshListener) mStepListener).sendStepUIRefreshBroadcast();
						}
						break;
					case "com.renvevik.china.YoubangHealth.stepData.userid":
						SaveManager.getInstance().setUserId(intent.getStringExtra("data"));

						((DbRefreshListener) mStepListener).clearData();
						break;
					case "com.step.mu.bingAndUnBing":
						// openService defaults to true when the extra is absent; muBindTime is
						// only logged.
						boolean keep = intent.getBooleanExtra("openService",true);
						String muBindTime = intent.getStringExtra("muBindTime");
						KeepLiveDataManager.getInstance().setKeepService(keep);
						mStepKeepHelper.setCanKeep(keep);
						mStepKeepHelper.setFristDayBindMiOrNotBind();
						Logger.i("StepService", "接受计步修改广播 keep = "+keep+" muBindTime = "+muBindTime);
						break;
					case "refresh_alarm_data":
						getAlarmData();
						break;
				}
			}
		};
		// 注册广播
		registerReceiver(broadcastReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
	}

	private void getAlarmData() {
		// Only the first row is read. An empty table gets a default row, and the in-memory values
		// become openType "false" and settings "false,07,30,0".
		List<AlarmBean> beanList = db.query_all_Alarm();
		if (beanList.size() > 0) {
			AlarmManagerUtil.openType = beanList.get(0).getOpenType();
			AlarmManagerUtil.settings = beanList.get(0).getSetting();
		}else {
			db.insert_Alarm("false","");
			AlarmManagerUtil.openType="false";
			AlarmManagerUtil.settings="false,07,30,0";
		}
	}

	/**设置闹钟*/
	private void setAlarm() {
		Logger.d("Alarm","setAlarm，settings="+ AlarmManagerUtil.settings);
		// A blank openType means nothing has been loaded yet, so it is read from the database
		// first.
		if(StringUtils.isBlank(AlarmManagerUtil.openType)) {
			getAlarmData();
		}
		String settings= AlarmManagerUtil.settings;
		String openType = AlarmManagerUtil.openType;
		if(openType!=null&&openType.equals("false")) {
			return;
		}
		if(settings!=null&&settings.length()>0) {
			// Settings are comma-separated: enabled flag, hour, minute, type, then weekday numbers
			// for type 2. Example: "true,07,30,2,1,3,5" gives time "07:30", type 2 and settingMode
			// "1,3,5,".
			String[] setting = settings.split(",");
			String isOpen = setting[0];
			if(!isOpen.equals("true")) {
				return;
			}
			String time = setting[1]+":"+setting[2];
			Logger.d("Alarm", "setAlarm，isTwoMinite="+DateUtils.isTwoMinite(time));
			// Alarms are rescheduled only when DateUtils.isTwoMinite accepts the alarm time; other
			// ticks return here.
			if(!DateUtils.isTwoMinite(time)) {
				return;
			}
			//如果是设置模式，就解析设置的值
			String settingMode = "";
			int type = Integer.parseInt(setting[3]);
			if(type==2) {
				for (int i = 4; i < setting.length; i++) {
					settingMode = settingMode + setting[i]+",";
				}
			}
			setClock(time, type, settingMode);
		}
	}

	/**设置闹钟*/
	private void setClock(String time,int type,String settings) {
		//如果已经有闹钟设置，则取消
		  cancelClock();
		if(time!=null&&time.length()>0) {
			String[] clocks = time.split(":");
			String substring = settings;
			// Strips the trailing comma: "1,3,5," becomes "1,3,5". A single day "1," is left as
			// is, and split drops the trailing empty piece anyway.
			if (settings.length() > 2) {
				substring = settings.substring(0, settings.length() - 1);
			}
			// Type 1 schedules a daily alarm and type 0 a one-time alarm; any other type takes the
			// weekly branch. parseInt turns "07" into 7.
			if(type==1){//每天
				AlarmManagerUtil.setAlarm(this,1,Integer.parseInt(clocks[0]),Integer.parseInt(clocks[1]),0,0,"闹钟响了",1);
			}
			else if (type == 0) {//一次
				AlarmManagerUtil.setAlarm(this,0,Integer.parseInt(clocks[0]),Integer.parseInt(clocks[1]),0,0,"闹钟响了",1);
			}else {//每周
				String[] dayOfWeek = substring.split(",");
				// The loop index is passed alongside each weekday. For "1,3,5" it makes three
				// calls with index 0, 1 and 2.
				for (int i = 0; i < dayOfWeek.length; i++) {
					AlarmManagerUtil.setAlarm(this,2,Integer.parseInt(clocks[0]),Integer.parseInt(clocks[1]),i,Integer.parseInt(dayOfWeek[i]),"闹钟响了",1);
				}
			}
		}
	}
	private void cancelClock() {
		// Reads the same settings string setClock receives, so the weekday count matches the
		// alarms being replaced. The default settings always contain a fourth field.
		String settings = AlarmManagerUtil.settings;
		if(settings!=null&&settings.length()>=1) {
			String settingMode = "";
			String[] setting = settings.split(",");
			int type = Integer.parseInt(setting[3]);
			if(type==2) {
				for (int i = 4; i < setting.length; i++) {
					// Prepending reverses the order: "1,3,5" becomes "5,3,1,". Only the count
					// matters, because cancellation uses the index.
					settingMode = Integer.parseInt(setting[i])+","+settingMode;
				}
			}
			if (settingMode.length()>2){//去掉末尾的逗号
				settingMode = settingMode.substring(0, settingMode.length()-1);
			}
			if(type==1){
				AlarmManagerUtil.cancelAlarm(this,"com.loonggg.alarm.clock",0);
			}
			if (type==0){
				AlarmManagerUtil.cancelAlarm(this,"com.loonggg.alarm.clock",0);
			}else {
				String[] dayOfWeek = settingMode.split(",");

				// Cancels indexes 0 through count-1, matching the indexes passed by setClock's
				// weekly loop.
				for (int i = 0; i < dayOfWeek.length; i++) {
					AlarmManagerUtil.cancelAlarm(this,"com.loonggg.alarm.clock", i);
				}
			}

		}
	}
}
