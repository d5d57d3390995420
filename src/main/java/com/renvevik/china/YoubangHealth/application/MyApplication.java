/*
 * Sets up shared state when any of the app's processes starts: routing, key-value storage, and a
 * Volley request queue tied to two bundled certificates. Depending on which process is running, it
 * also starts push, analytics, sharing, database and log services. onCreate gets the current
 * process name from getProcessName and branches. The main package process gets the full setup plus
 * the token event subscriptions, ":process1" gets database, log and MMKV setup plus the log-token
 * subscription, and any other process gets only push and analytics. Token-expiry handling runs
 * through string events on RxEvent, with oneMoreTimeNoToken gating the logout flow, and
 * getDaemonConfigurations gives the daemon base class its two background process definitions.
 */
package com.renvevik.china.YoubangHealth.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import anet.channel.util.StringUtils;

import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.http.utils.NotificationUtil;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.stepservice.ReceiverFirst;
import com.renvevik.china.YoubangHealth.stepservice.ReceiverSecond;
import com.renvevik.china.YoubangHealth.stepservice.ServiceAssistant;
import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.uncheck.NotRequiredCheckManager;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.log.RefreshToken;
import com.renvevik.china.YoubangHealth.welcome.CheckAndDownAdService;
import com.renvevik.china.YoubangHealth.welcome.act.AdvActivity;
import com.renvevik.china.YoubangHealth.welcome.act.AdvWebViewActivity;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.YoubangHealth.welcome.adv.AdvHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.PackageManageUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.crash.AIACrashReport;
import com.renvevik.china.common.utils.log.LogDataSaveManager;
import com.renvevik.china.common.utils.log.LogUtil;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.DaemonConfigurations;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 1.全局对象等
 * <p>
 * 接入daemon
 *
 */

public class MyApplication extends DaemonApplication {
    /**
     * Set in onCreate, so getInstance returns null until onCreate has reached that assignment.
     */
    private static MyApplication application;

    /**
     * Holds the Application itself; activities started through it need FLAG_ACTIVITY_NEW_TASK
     * because it is not an Activity context.
     */
    private static Context context;

    /**
     * Captured once when the class loads, as milliseconds in decimal text, and not refreshed
     * afterwards by this class.
     */
    public static String time = String.valueOf(System.currentTimeMillis());

    public static String birthday = "";

    public static String gender = "";

    public static String weight = "";

    public static String height = "";


    public static long serverTime = 0;

    public static NotificationUtil notificationUtil;

    /**
     * Created and started in onCreate for every process, before the process-name branch, so
     * getRequestQueue returns null only before that point.
     */
    public static RequestQueue requestQueue;

    public static boolean isUpdate = false;

    public static boolean isShow = false;

    public static boolean forcedUpdate = false;

    public static boolean unForcedUpdate = false;

    /**
     * Gate for the logout path: 0 lets the next A1023/A1150/A1024 event run it and sets this to 1,
     * so later events are ignored until RESET_ONE_MORE_TIME_NO_TOKEN arrives while a normal page
     * is on top.
     */
    public static int oneMoreTimeNoToken = 0;

    public static String referPageName = "";

    public static boolean isFromAdv = false;
    public static int fragmentIndex = 4;

    public static boolean isCanBackToStartAdv = false;

    /**
     * Set true when appCount drops to zero and cleared by the next activity start, which also
     * posts the foreground events.
     */
    public static boolean isRunInBackground = false;

    /**
     * Count of started-but-not-stopped activities, changed only by the lifecycle callbacks that
     * are registered in the main process.
     */
    private static int appCount = 0;

    /**
     * Assigned in the main process and in the fallback branch but not in ":process1", where it
     * stays null.
     */
    public static MANService manService;
    
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setIsDebug(false);
        try { // JVM上没有dex可供ARouter扫描：先登记生成的路由表（本模块app及arouter-api自带的）
            // register is not public, hence getDeclaredMethod plus setAccessible; any failure here
            // is only logged, and ARouter.init below still runs.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Each suffix is appended to the generated-class prefix, e.g. "Root$$app" becomes
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
            for (String routes : new String[]{"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"})
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + routes);
        } catch (Exception e) {
            Logger.e("ARouter", e.toString());
        }
        ARouter.init(this);//初始化ARouter组件
        //不需要验证的activity配置信息
        NotRequiredCheckManager.sendUnCheckActivity();
        //Rxjava 错误处理
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e("AppMonitor", throwable.toString());
            }
        });
        // The static instance and context are assigned only after ARouter and the RxJava handler
        // are set up, so anything those steps call through getInstance or getContext would see
        // null.
        application = this;
        context = this;
        MmkvCache.getInstance().init(this);
        // May be null when the running-process list is null or has no matching pid; then both
        // equality checks below are false and the fallback branch runs.
        String processName = MyApplication.getProcessName(this, android.os.Process.myPid());
        // 初始化存储类
        SaveManager.getInstance().init(this);
        //数据库存储保存类
        LogDataSaveManager.init(this);
        // Null when certificate loading fails, and it is passed on to HurlStack unchanged.
        SSLSocketFactory sslSocketFactory = initSSLSocketFactory();
        // The first HurlStack argument is the URL rewriter; null means request URLs are used as
        // given.
        requestQueue = Volley.newRequestQueue(this, new HurlStack(null, sslSocketFactory));
        VolleyLog.DEBUG = false;
        requestQueue.start();
        // Exact match with the package name identifies the main UI process; the daemon processes
        // carry a ":" suffix.
        if (getPackageName().equals(processName)) {

            notificationUtil = new NotificationUtil(this);
            //友盟分享
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                    "http://sns.whalecloud.com/sina2/callback");
            UMConfigure.setLogEnabled(false);
            UMShareAPI.get(this);
            //数据库
            SQLiteDatabase.loadLibs(getApplicationContext());
            //异步加载图片框架
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
            ImageLoader.getInstance().init(configuration);
            //初始化阿里云推送通道
            initCloudChannel(this);
            //初始化阿里云的埋点服务
            //阿里埋点
            manService = MANServiceProvider.getService();
            manService.getMANAnalytics().init(this, getApplicationContext(), HttpUrl.ALI_APP_KEY, HttpUrl.ALI_APP_SECRET);
            //关闭页面自动打点
            manService.getMANAnalytics().turnOffAutoPageTrack();
            //数据库操作类
            DatabaseUtil.getInstance(this);
            // APP前后台切换
            initBackgroundCallBack();
            //log 日志操作
            LogUtil.getInstance();
            //监听网络状态变化
            NetChangeReceiver myReceiver = new NetChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Registered on the Application context, so the receiver stays active for the life of
            // the process.
            context.registerReceiver(myReceiver, filter);
            //初始化crash日志类
            AIACrashReport.initCrashReport(getApplicationContext());
            // 注册token重置事件
            registReset();
        } else if ("com.renvevik.china.YoubangHealth:process1".equals(processName)) {
            //数据库库
            SQLiteDatabase.loadLibs(getApplicationContext());
            //数据库操作
            DatabaseUtil.getInstance(this);
            LogUtil.getInstance();
            //MMKV存储初始化
            MMKV.initialize(getApplicationContext());

            //接收阿里日志token失效事件
            initAliLogTokenRefreshEvent();
        } else {
            // Reached by ":process2", by any other process name, and by a null name.
            initCloudChannel(this);
            //初始化阿里云的埋点服务
            //阿里埋点
            manService = MANServiceProvider.getService();
            manService.getMANAnalytics().init(this, getApplicationContext(), HttpUrl.ALI_APP_KEY, HttpUrl.ALI_APP_SECRET);
        }
    }

    /**
     * Adds four independent subscriptions to the shared RxEvent bus, each filtering by exact
     * string; it is called once from the main-process branch, and a second call would make every
     * event be handled twice.
     */
    public void registReset() {
        //重置多次请求无token
        RxEvent.singleton()
                .toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if ("RESET_ONE_MORE_TIME_NO_TOKEN".equals(event)) {
                            Activity activity = BaseActivityManager.getInstance().getTopActivity();
                            // instanceof is false for null, so the trailing null check alone keeps
                            // a null top activity from resetting the counter.
                            if (!(activity instanceof WelcomeActivity) && !(activity instanceof AdvActivity) && !(activity instanceof AdvWebViewActivity) && !(activity instanceof LoginOrRegisterActivity) && activity != null) {
                                MyApplication.oneMoreTimeNoToken = 0;
                            }
                        }
                    }
                });
        //接收到token失效通知，清除存储remember，跳转登录页并通知栏提示
        RxEvent.singleton()
                .toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        // Example: the counter is 0 and a normal page is on top. The first A1023
                        // sets the counter to 1, clears the stored login data, opens login,
                        // finishes the page and shows the notice. A second A1150 right after is
                        // ignored.
                        if ("RESET_NO_TOKEN_A1023".equals(event) || "RESET_NO_TOKEN_A1150".equals(event) || "RESET_NO_TOKEN_A1024".equals(event)) {
                            //退出
                            Activity activity = BaseActivityManager.getInstance().getTopActivity();
                            // Returning here leaves the counter untouched, so an event that
                            // arrives with no activity on top is dropped without using up the
                            // single logout.
                            if (activity == null) {
                                return;
                            }
                            if (oneMoreTimeNoToken == 0) {
                                oneMoreTimeNoToken++;
                                SaveManager.getInstance().setRemember("");
                                // On the welcome, ad or login screens nothing is cleared except
                                // the remember value, and the counter goes back to 0, so the next
                                // expiry event is processed again.
                                if (!(activity instanceof WelcomeActivity) && !(activity instanceof AdvActivity) && !(activity instanceof LoginOrRegisterActivity) && !(activity instanceof AdvWebViewActivity)) {
                                    //token无效时退出到登陆页面
                                    //清除token标记
                                    //必须清除登录状态
                                    SaveManager.getInstance().setExit("1");
                                    SaveManager.getInstance().setToken("");
                                    SaveManager.getInstance().setUserLoginoutType(1);//清除登录状态

                                    // The intent is built from the top activity but started
                                    // through the application context, which is why NEW_TASK is
                                    // set on the next line.
                                    Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.context.startActivity(intent);
                                    activity.finish();
                                } else {
                                    oneMoreTimeNoToken = 0;
                                }
                                //通知栏提示
                                showNotifi();
                            }
                        }
                    }
                });
        RxEvent.singleton()
                .toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        // A1170 is not gated by oneMoreTimeNoToken, so every such event runs
                        // rolledOutLogin again.
                        if ("RESET_NO_TOKEN_A1170".equals(event)) {
                            //退出
                            rolledOutLogin(MyApplication.getContext());
                        }
                    }
                });
        // ":process1" calls initAliLogTokenRefreshEvent directly because registReset is not run
        // there; this call covers the main process.
        initAliLogTokenRefreshEvent();
    }

    /**
     * 接收阿里日志token失效事件
     */
    private void initAliLogTokenRefreshEvent() {
        RxEvent.singleton()
                .toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if (StringUtils.isNotBlank(event) && "RESET_UP_LOG_NO_TOKEN".equals(event)) {
                            //刷新token
                            RefreshToken.getInstance().refreshToken();
                        }
                    }
                });
    }

    /**
     * 退出登录
     */
    public void rolledOutLogin(Context context) {
        //退出
        DatabaseUtil databaseUtil = DatabaseUtil.getInstance(context);
        // Clears user and step data before setting the exit flag with logout type 2 (the
        // token-expiry path above uses 1), then broadcasts the quit and opens the next screen.
        StepHelper.getInstance().clearUser(context);
        StepHelper.getInstance().clearStepData(databaseUtil);
        SaveManager.getInstance().setExit("1");
        SaveManager.getInstance().setUserLoginoutType(2);
        StepHelper.sendQuitBroadcast(context);
        // Only the exact value "1" routes to gesture verification; null or any other value opens
        // the login screen.
        if (SaveManager.getInstance().getHasHandGes() != null && "1".equals(SaveManager.getInstance().getHasHandGes())) {
            context.startActivity(new Intent(context, GestureVerifyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startActivity(new Intent(context, LoginOrRegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * notificationUtil is created only in the main process, so elsewhere this does nothing.
     */
    private void showNotifi() {
        if (notificationUtil != null) {
            // 4098：通知id
            notificationUtil.notify(4098, notificationUtil.getNotification());
        }
    }

    /**
     * 追踪app前后台切换
     */
    private void initBackgroundCallBack() {
        // Example: A starts (1), then B starts (2) before A stops (1), so in-app navigation never
        // reaches zero; pressing Home stops the last one (0, background), and the next start (1)
        // posts both foreground events once.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0) {
                    //进入后台
                    isRunInBackground = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                if (isRunInBackground) {
                    isRunInBackground = false;
                    //返回前台
                    RxEvent.singleton().post("showFriendBreakthroughDialog");
                    RxEvent.singleton().post("mainTabRedDot");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity,
                                                    Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    /**
     * 从后台调到前台
     */
    private void back2App(Activity activity) {
        // When isCanBackToStartAdv is true and an ad can be shown, AdvActivity opens single-top
        // with from=goBackFromBehind. CheckAndDownAdService is started after that in either case,
        // and with the flag set the start is requested twice.
        isRunInBackground = false;
        if (MyApplication.isCanBackToStartAdv) {
            //先判断有没有广告，有则显示广告
            AdvHelper advHelper = new AdvHelper(this);
            boolean canShowAdv = advHelper.checkAdvShow();
            if (canShowAdv) {
                Intent intent1 = new Intent(this, AdvActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.putExtra("from", "goBackFromBehind");
                startActivity(intent1);
            }
            Intent intentAdv = new Intent(this, CheckAndDownAdService.class);
            startService(intentAdv);
        }

        Intent intentAdv = new Intent(this, CheckAndDownAdService.class);
        startService(intentAdv);
    }

    /**
     * 从前台调到后台
     */
    private void leaveApp(Activity activity) {
        //根据条件判断桌面入口是否切换
        if (PackageManageUtil.needChange(getApplicationContext())) {
            // Goes through the static instance rather than this, so it relies on onCreate having
            // assigned application.
            getInstance().changeIcon();
        }
    }

    /**
     * 结束所有页面并切换桌面入口
     */
    private void changeIcon() {
        // The finally block switches the launcher entrance even if finishing the activities
        // throws.
        try {
            BaseActivityManager.getInstance().finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PackageManageUtil.changeLoginEntrance(getApplicationContext());
        }
    }


    /**
     * 获取进程号对应的进程名
     *
     * @param context 上下文
     * @param pid     进程号
     * @return 进程名
     */
    public static String getProcessName(Context context, int pid) {
        // Linear scan of the running processes for the given pid; returns null when the list is
        // null or has no match.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initCloudChannel(MyApplication applicationContext) {
        // PushServiceFactory.init must come before getCloudPushService so that the service it
        // returns is bound to this context.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        final CommonCallback commonCallback = new CommonCallback() {
            // Both callbacks only log, so a failed push registration does not stop startup.
            @Override
            public void onSuccess(String s) {
                Logger.d("AppMonitor", "init cloudchannel success" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {
                Logger.d("AppMonitor", "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        };
        pushService.register(applicationContext, HttpUrl.ALI_APP_KEY, HttpUrl.ALI_APP_SECRET, commonCallback);

    }

    public static MyApplication getInstance() {
        return application;
    }

    //http请求队列
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static Context getContext() {
        return context;
    }

    //退出应用
    public void exit() {
        // System.exit(0) sits in finally, so the process ends even if finishing the activities
        // throws.
        try {
            BaseActivityManager.getInstance().finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    @Override
    public void onLowMemory() {
        /**
         * 低内存的时候执行
         */
        super.onLowMemory();
    }
    /**
     * Reads two certificate assets into an empty key store under aliases ca5 and ca6 and builds a
     * TLS factory whose trust managers accept only server chains leading to one of them. It
     * returns null if any of the five caught exceptions occurs.
     */
    private SSLSocketFactory initSSLSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = getAssets().open("aiaNewServer.cer");
            InputStream caInput2 = getAssets().open("aia20210409.cer");
            Certificate ca, ca2;
            try {
                ca = cf.generateCertificate(caInput);
                ca2 = cf.generateCertificate(caInput2);
            } finally {
                try {
                    caInput.close();
                    caInput2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null arguments initializes an empty in-memory key store;
            // setCertificateEntry throws KeyStoreException on an uninitialized one.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca5", ca);
            keyStore.setCertificateEntry("ca6", ca2);
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // makes the context use its default source.
            context.init(null, tmf.getTrustManagers(), null);
            sslSocketFactory = context.getSocketFactory();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }


    @Override
    public void attachBaseContextByDaemon(Context base) {
        // MultiDex.install runs during attach, before onCreate, so classes in the secondary dex
        // files can be loaded by onCreate.
        super.attachBaseContextByDaemon(base);
        MultiDex.install(base);
    }

    @Override
    protected DaemonConfigurations getDaemonConfigurations() {
        // Each configuration pairs a process name with the canonical class names of the service
        // and receiver that run in it.
        final DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.renvevik.china.YoubangHealth:process1",
                ServiceMain.class.getCanonicalName(),
                ReceiverFirst.class.getCanonicalName());

        final DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.renvevik.china.YoubangHealth:process2",
                ServiceAssistant.class.getCanonicalName(),
                ReceiverSecond.class.getCanonicalName());

        final DaemonConfigurations.DaemonListener listener = new MyDaemonListener();

        // For a brand matching "xiaomi" in any letter case on API 24 (N) or later, this returns
        // null instead of the two-process configuration; every other device gets both
        // configurations and the listener.
        if (android.os.Build.BRAND.equalsIgnoreCase("xiaomi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return null;
        } else {
            return new DaemonConfigurations(configuration1, configuration2, listener);
        }

    }

    /**
     * Inner class whose three callbacks are empty, so daemon start and death notifications are
     * received but ignored.
     */
    class MyDaemonListener implements DaemonConfigurations.DaemonListener {
        @Override
        public void onPersistentStart() {

        }

        @Override
        public void onDaemonAssistantStart() {

        }

        @Override
        public void onWatchDaemonDaed() {

        }

    }

}
