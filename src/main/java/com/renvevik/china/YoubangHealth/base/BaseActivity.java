/*
 * Base screen for the app's activities. onCreate locks portrait, registers the activity with the
 * global activity manager and makes the status bar transparent. It then builds the HTTP helper,
 * dialog manager and dialog, and subscribes a UI event dispatcher if the class is accepted. It
 * calls initView and then fillData, and finally subscribes to string events on the bus. Each
 * onResume opens a MAN page-hit record and onPause sends it with the stay time, so a pause depends
 * on the resume before it. loadUpdateMessage starts the agreement query and the update check
 * through the shared Volley queue, and onDestroy releases what onCreate set up.
 */
package com.renvevik.china.YoubangHealth.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.renvevik.china.YoubangHealth.action.walk.event.UIEventDispatcher;
import com.renvevik.china.YoubangHealth.action.walk.event.UIEventManager;
import com.renvevik.china.YoubangHealth.aliyunpush.IframentPageHItHleper;
import com.renvevik.china.YoubangHealth.aliyunpush.MyMessageReceiver;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.dialog.ShowDialog;
import com.renvevik.china.YoubangHealth.http.HeaderStringRequest;
import com.renvevik.china.YoubangHealth.http.HttpHandler;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.http.utils.HttpDialogManager;
import com.renvevik.china.YoubangHealth.http.utils.RequsetContentBuilder;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.bean.UpdateBean;
import com.renvevik.china.YoubangHealth.popup.bean.UpdateRequestParam;
import com.renvevik.china.YoubangHealth.popup.dialog.ForceUpdateDialog;
import com.renvevik.china.YoubangHealth.welcome.act.AdvActivity;
import com.renvevik.china.YoubangHealth.welcome.act.AdvWebViewActivity;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.dialog.Constants;
import com.renvevik.china.common_ui.dialog.NetWorkErrorTipDialog;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements HttpHandler, IframentPageHItHleper {
	// 公共Http请求
	public HttpHelper httpHelper = null;
	// 数据控制层
	protected BaseController mController = null;
	// 请求服务器dailog
	public HttpDialogManager httpDialogManager = null;
	/**
	 * Page name, empty unless changed. It is used as the MAN page name and as the referPageName
	 * extra on outgoing intents. It is the fallback for nowshowpagetag, and it becomes
	 * MyApplication.referPageName on each pause.
	 */
	protected String ali_Tag = "";

	//本次进入页面的时间戳,用于计算页面停留时间
	protected long intoPageTime = 0;
	/**
	 * Milliseconds between the last onResume and the following onPause, recomputed on every pause.
	 */
	public long pageStayTime;
	/**
	 * Non-null only when UIEventManager accepts this class; it is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private UIEventDispatcher uiEventDispatcher;
	//记录页面统计的的缓存
	protected MANPageHitBuilder pageHitBuilder;
	/**
	 *当前最前项fragment名称
	 * */
	private String nowshowpagetag = "";

	/**
	 * Created on the first showNetWorkDialog call and reused after that.
	 */
	private NetWorkErrorTipDialog mNetWorkErrorTipDialog;
	/**
	 * Subscription to the RxEvent string stream; it is disposed in onDestroy so a destroyed
	 * activity stops reacting to bus events.
	 */
	private Disposable noNetSubscribe;
	/**
	 * Read once from SaveManager during onCreate.
	 */
	public boolean isAgent = false;
	public ShowDialog dialog;
	/**
	 * Shared by all instances: the time of the last update response whose code was A0000.
	 * loadUpdateMessage skips requests made within 1000 ms of it.
	 */
	public static long upAppTime;
	public static boolean isShowUpdatePop = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//屏幕竖向显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//全局的activity管理器
		BaseActivityManager.getInstance().addActivity(this);
		// 非欢迎、广告、登录页面时重置计数

		if (!(this instanceof WelcomeActivity || this instanceof AdvActivity || this instanceof AdvWebViewActivity || this instanceof LoginOrRegisterActivity)) {
			// Resets the counter for every screen except welcome, ad, ad web view and login;
			// onStart and onNewIntent repeat the same check.
			MyApplication.oneMoreTimeNoToken = 0;
		}
		//沉浸式状态栏
		Window window = getWindow();
		// The transparent status bar with the layout drawn beneath it needs API 21; older versions
		// keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 覆盖半透明的标志
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 布局延伸到状态栏下方
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			// 由窗口绘制系统栏背景
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			//状态栏颜色,通过设置状态栏颜色为透明实现沉浸式状态栏的目的
			window.setStatusBarColor(Color.TRANSPARENT);
		}
		//网络请求
		httpHelper = new HttpHelper(this, this);
		// 请求服务器dailog
		httpDialogManager = new HttpDialogManager(this);
		//应用界面始终隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//UI调整
		dialog = new ShowDialog(this);
		//监听事件
		if (UIEventManager.getInstance().canHandleUIEvent(this.getClass())) {
			// The dispatcher is registered for exactly the event types it reports about itself.
			uiEventDispatcher = new UIEventDispatcher(this);
			UIEventManager.getInstance().register(uiEventDispatcher.getEventTypes(), uiEventDispatcher);
		}
		isAgent = SaveManager.getInstance().isAgent();
		// 初始化界面
		initView();
		// 填充数据
		fillData();
		// dialog is created earlier in onCreate, so the bus handler below can use it.
		registerNetWork();
	}

	/**
	 * Listens on the app-wide RxEvent bus for String events. APP_HAVE_NO_NETWORK shows the
	 * no-network dialog, E0010 cancels the current ShowDialog, and any other string is ignored.
	 */
	private void registerNetWork() {
		noNetSubscribe = RxEvent.singleton().toObservable(String.class).subscribe(new Consumer<String>() {
			@Override
			public void accept(String s) throws Exception {
				if ("APP_HAVE_NO_NETWORK".equals(s)) {
					showNetWorkDialog();
				} else if ("E0010".equals(s)) {
					dialog.cancelCurrentDialog();
				}
			}
		});
	}

	/**
	 * The static Constants.NO_NETWORK_DIALOG_IS_SHOW flag is set when the dialog is shown. While
	 * it stays true, no activity shows another copy, even if its own dialog is hidden.
	 */
	public void showNetWorkDialog() {
		if (mNetWorkErrorTipDialog == null) {
			mNetWorkErrorTipDialog = new NetWorkErrorTipDialog(this, this, R.style.dialog);
		}
		if (!mNetWorkErrorTipDialog.isShowing() && !Constants.NO_NETWORK_DIALOG_IS_SHOW) {
			Constants.NO_NETWORK_DIALOG_IS_SHOW = true;
			mNetWorkErrorTipDialog.show();
		}
	}

	private final String JUDGE_AGREEMENT_SHOW = "judge_agreement_show";

	/**
	 * Posts the agreement query only when the network is available, cancelling any queued request
	 * with the same tag first. Data is saved only when code is A0000, data is present and
	 * data.state is 0. In that case the link and id go to SaveManager; otherwise nothing is
	 * stored.
	 */
	private void getAgreement() {
		if (httpHelper.isNetAvailable()) {
			String tag = JUDGE_AGREEMENT_SHOW;

			// 1.1、取消掉同一tag的网络请求
			MyApplication.getRequestQueue().cancelAll(tag);
			// 1.2、创建网络请求
			HeaderStringRequest request = new HeaderStringRequest(Request.Method.POST, HttpUrl.LOGIN_JUDGE_AGREEMENT_SHOW, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						JSONObject object = new JSONObject(response);
						String code = object.optString("code");
						if ("A0000".equals(code)) {
							JSONObject dataObj = object.optJSONObject("data");
							if (dataObj != null) {
								int state = dataObj.optInt("state");
								if (state == 0) {
									SaveManager.getInstance().savePriveteAgreement(dataObj.optString("link"));
									SaveManager.getInstance().savePriveteAgreementId(dataObj.optString("id"));
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, null) {
				@Override
				public byte[] getBody() throws AuthFailureError {
					byte[] req = null;
					try {
						JSONObject bodyParam = null;
						//不加密
						RequsetContentBuilder builder = new RequsetContentBuilder().encryption(false);
						bodyParam = builder.create();
						req = bodyParam.toString().getBytes("utf-8");
						return req;
					} catch (Exception e) {
						e.printStackTrace();
					}
					return req;
				}

				@Override
				public String getBodyContentType() {
					return "application/json";
				}
			};
			// Timeout of 100000 ms, no retries, backoff multiplier 0.
			request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 0));
			request.setTag(tag);
			MyApplication.getRequestQueue().add(request);
		}
	}

	/*加载更新消息*/
	public void loadUpdateMessage() {
		// All three must hold: more than 1000 ms since upAppTime, isRunInBackground true, and a
		// stored token. An A0000 update response sets isRunInBackground to false, so later calls
		// do nothing until that flag is set true again. With upAppTime still 0, the time check
		// always passes.
		if ((System.currentTimeMillis() - upAppTime) > 1000 && MyApplication.isRunInBackground && !TextUtils.isEmpty(SaveManager.getInstance().getToken())) {
			getAgreement();
			// Platform code 02 and the current version, tagged getUpdateunforced, with a 15000 ms
			// timeout and an encrypted body. The reply is handled by sendRequest's update
			// listener.
			sendRequest(HttpUrl.UPDATE_NEED_FORCE, new UpdateRequestParam("02", HttpUrl.version), "getUpdateunforced", 15000, Request.Method.POST, true);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Until a fragment reports itself through pageCheck, the last page name falls back to
		// ali_Tag.
		if (StringUtils.isBlank(nowshowpagetag)) {
			nowshowpagetag = ali_Tag;
		}

		if (!(this instanceof WelcomeActivity || this instanceof AdvActivity || this instanceof AdvWebViewActivity || this instanceof LoginOrRegisterActivity)) {
			MyApplication.oneMoreTimeNoToken = 0;
		}
		Logger.e("--------s", ali_Tag);
		// Runs on every start, after the subclass layout exists, so the header views can be found.
		fitCutoutHeaderToPixel();
	}

	/**
	 * Pixel 3 XL 且Android版本大于等于10
	 */
	public void fitCutoutHeaderToPixel() {
		// Returns at once unless the device model name contains the checked string and the API
		// level is 29 (Q) or higher.
		if (!android.os.Build.MODEL.contains("Pixel 3 XL") || Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
			return;
		}
		//状态栏高度
		View header = findViewById(com.renvevik.china.YoubangHealth.R.id.header);
		// Falls back to layout_title and then to top_header when no header view is found.
		if (header == null) header = findViewById(com.renvevik.china.YoubangHealth.R.id.layout_title);
		if (header == null) header = findViewById(com.renvevik.china.YoubangHealth.R.id.top_header);

		// Cutout spacer views, where the layout has them, are made visible.
		View cutoutPixel3xl = findViewById(com.renvevik.china.YoubangHealth.R.id.cutout_pixel3xl);
		if (cutoutPixel3xl != null) {
			cutoutPixel3xl.setVisibility(View.VISIBLE);
		}
		View cutoutPixel3xl2 = findViewById(com.renvevik.china.YoubangHealth.R.id.cutout_pixel3xl2);
		if (cutoutPixel3xl2 != null) {
			cutoutPixel3xl2.setVisibility(View.VISIBLE);
		}

		// The header height is 56 dp on MainTabActivity and 88 dp elsewhere, converted to pixels
		// by DisplayUtils.dipToPx.
		float target = this instanceof MainTabActivity ? 56f : 88f;
		int width = DisplayUtils.dipToPx(this, target);
		if (header != null) {
			int[] location = new int[2];
			header.getLocationInWindow(location);
			// For RelativeLayout or ConstraintLayout headers, the params are cast to the parent's
			// layout type. Any other parent, or any other header type, gets generic ViewGroup
			// params behind a null check.
			if (header instanceof RelativeLayout || header instanceof ConstraintLayout) {
				ViewParent viewParent = header.getParent();
				if (viewParent instanceof RelativeLayout) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
					layoutParams.height = width;
					header.setLayoutParams(layoutParams);
				} else if (viewParent instanceof LinearLayout) {
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
					layoutParams.height = width;
					header.setLayoutParams(layoutParams);
				} else if (viewParent instanceof ConstraintLayout) {
					ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) header.getLayoutParams();
					layoutParams.height = width;
					header.setLayoutParams(layoutParams);
				} else {
					ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
					if (layoutParams != null) {
						layoutParams.height = width;
						header.setLayoutParams(layoutParams);
					}
				}
			} else {
				ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
				if (layoutParams != null) {
					layoutParams.height = width;
					header.setLayoutParams(layoutParams);
				}
			}
		}
	}

	/**
	 * 设置在阿里云来源以及来源页面等信息
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh page-hit record on each resume, with the page paused last as its referrer.
		pageHitBuilder = new MANPageHitBuilder(ali_Tag);
		pageHitBuilder.setReferPage(MyApplication.referPageName);
		// Start time that onPause subtracts to get pageStayTime.
		intoPageTime = System.currentTimeMillis();

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is queried; if none comes back, isShowMainTab keeps its previous
		// value.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (runningTaskInfos == null || runningTaskInfos.size() == 0) {
			return;
		}
		String className = getClass().getName();
		String topActivityClassName = runningTaskInfos.get(0).topActivity.getClassName();
		// isShowMainTab becomes true only when this activity's class is the top activity of that
		// task.
		if (topActivityClassName.equals(className)) {
			// 当前页面位于栈顶
			MyMessageReceiver.isShowMainTab = true;
		} else {
			MyMessageReceiver.isShowMainTab = false;
		}
	}

	/**
	 * Fragments report their tag here and getLastPageName returns it; onStart only overwrites it
	 * while it is blank.
	 */
	@Override
	public void pageCheck(String stag) {
		nowshowpagetag = stag;
	}

	@Override
	public String getLastPageName() {
		return nowshowpagetag;
	}

	/**
	 * 汇总页面的跳转记录-
	 */
	@Override
	protected void onPause() {
		// Relies on onResume having set pageHitBuilder and intoPageTime. For example, resuming at
		// 10000 ms and pausing at 13500 ms gives 3500 ms. Storing ali_Tag afterwards makes it the
		// referrer for the next page resumed.
		super.onPause();
		//本次停留的实际时间
		pageStayTime = System.currentTimeMillis() - intoPageTime;
		//自定义事件打点-设置页面停留时间
		pageHitBuilder.setDurationOnPage(pageStayTime);
		//自定义事件打点，SDK将保存这次统计信息
		MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(
				pageHitBuilder.build());

		//本次成功跳转，更新referPageName
		MyApplication.referPageName = ali_Tag;

	}

	/*打开页面*/
	@Override
	public void startActivity(Intent intent) {
		//上个页面的名字
		intent.putExtra("referPageName", ali_Tag);
		// Every activity started through this overload carries this page's ali_Tag as the
		// referPageName extra.
		super.startActivity(intent);
	}

	/**
	 * 返回前一页
	 *
	 * @param view
	 */
	public void onBack(View view) {
		// Takes a View so layouts can bind it as a click handler; the view itself is not used.
		finish();
	}

	/**
	 * 吐司弹框
	 */
	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setTitle(int title) {
		// Writes into the head_title view instead of the window title; does nothing if the layout
		// has no such view.
		TextView targetText = this.findViewById(com.renvevik.china.YoubangHealth.R.id.head_title);
		if (null != targetText) {
			targetText.setText(title);
		}
	}

	/*设置标题*/
	public void setTitle(String title) {
		TextView targetText = this.findViewById(com.renvevik.china.YoubangHealth.R.id.head_title);
		if (null != targetText) {
			targetText.setText(title);
		}
	}

	/**
	 * 设置标题右边文字
	 */
	public void setRight(int text) {
		// Does nothing if the layout has no head_right view.
		TextView targetText = this.findViewById(com.renvevik.china.YoubangHealth.R.id.head_right);
		if (null != targetText) {
			targetText.setText(text);
		}
	}

	/**
	 * 非欢迎、广告、登录页面时重置计数
	 *
	 * @param intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The same screen exclusions as onCreate and onStart, written as nested checks.
		if (!(this instanceof WelcomeActivity)) {

			if (!(this instanceof AdvActivity)) {
				if (!(this instanceof AdvWebViewActivity)) {
					if (!(this instanceof LoginOrRegisterActivity)) {
						MyApplication.oneMoreTimeNoToken = 0;
					}
				}
			}
		}
	}

	/**
	 * 初始化界面
	 */
	protected abstract void initView();

	/**
	 * 填充数据，在initView()调用之后执行
	 */
	protected abstract void fillData();

	/**
	 * 显示网络错误
	 */
	public void showNetWorkError() {
		// Replaces the whole content view with the error layout, so views set up by initView leave
		// the screen; its button finishes the activity.
		setContentView(com.renvevik.china.YoubangHealth.R.layout.show_error);
		View mShowError = this.findViewById(com.renvevik.china.YoubangHealth.R.id.btn_show_error);
		mShowError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 页面销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each helper is released and nulled; unregistering stops UIEventManager from holding this
		// activity.
		if (uiEventDispatcher != null) {
			UIEventManager.getInstance().unregister(uiEventDispatcher);
			uiEventDispatcher = null;
		}
		if (httpHelper != null) {
			httpHelper.onDestroy();
			httpHelper = null;
		}
		if (httpDialogManager != null) {
			httpDialogManager.onDestory();
			httpDialogManager = null;
		}
		if (noNetSubscribe != null) {
			noNetSubscribe.dispose();
		}
		dialog.dialogDestory();
		// Removes this activity from the global activity manager added to in onCreate.
		BaseActivityManager.getInstance().finishActivity(this);
	}


	/*请求中断*/
	@Override
	public void showNetWorkErrorTipDialog() {
		// The null check covers calls after onDestroy has nulled the manager.
		if (httpDialogManager != null) {
			httpDialogManager.showNetWorkDialog();
		}
	}

	/**
	 * 统一处理饭馆特殊状态(账号被下线或token过期)
	 */
	@Override
	public void rolledApp() {

		// Hands the logged-out handling to the dialog manager, passing this activity.
		httpDialogManager.rolledOutLogin(this);
	}

	/**
	 * token为空
	 */
	@Override
	public void noTokenStartAct() {

		Logger.i("httpbackLog", " noTokenStartAct");
		// A missing token and an expired token both go through the same accountNeedLogin(1) path.
		httpDialogManager.accountNeedLogin(1);
	}

	/**
	 * token过期
	 */
	@Override
	public void tokenOverdue() {
		httpDialogManager.accountNeedLogin(1);
	}

	/**
	 * 回收bitmap
	 */
	public void recycleBitmap(Bitmap bitmap) {
		// Null or already recycled bitmaps are skipped, so calling this twice on the same bitmap
		// does nothing the second time.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * The response listener always parses the reply as an update check, whatever the url. When
	 * code is A0000, it clears isRunInBackground, stamps upAppTime and stores popup data for
	 * forced and unforced updates. Nothing is sent without a network, and a queued request with
	 * the same tag is cancelled first.
	 */
	public void sendRequest(String url, BaseRequestParam params, String tag, int timeout, int method, final boolean isEncryption) {

		if (httpHelper.isNetAvailable()) {

			// 1.1、取消掉同一tag的网络请求
			MyApplication.getRequestQueue().cancelAll(tag);

			// 1.2、创建网络请求
			HeaderStringRequest request = new HeaderStringRequest(method, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					if (StringUtils.isNotBlank(response)) {
						try {
							JSONObject object = new JSONObject(response);

							String code = object.optString("code");
							if ("A0000".equals(code)) {
								// Stops loadUpdateMessage from requesting again until the flag is
								// set back to true.
								MyApplication.isRunInBackground = false;
								upAppTime = System.currentTimeMillis();

								UpdateBean updateBean = new Gson().fromJson(object.toString(), UpdateBean.class);


								if (updateBean.data != null) {
									if (updateBean.data.forcedUpdate != null) {
										MyApplication.forcedUpdate = updateBean.data.forcedUpdate.isAppUpdate;
										// Only the first forced entry is stored, under scenario
										// string 27 with both pop counts set to -1.
										if (MyApplication.forcedUpdate && updateBean.data.forcedUpdate.forcedUpdateList != null && updateBean.data.forcedUpdate.forcedUpdateList.size() > 0) {
											PopupWindowBean popupWindowBean = new PopupWindowBean();
											UpdateBean.DataBean.ForcedUpdateBean.ForcedUpdateListBean bean = updateBean.data.forcedUpdate.forcedUpdateList.get(0);
											popupWindowBean.setId(bean.id);
											popupWindowBean.setTitle("健康友行更新了！");
											popupWindowBean.setContent(bean.appUpdateContent);
											popupWindowBean.setButtonText(bean.copywritingHint);
											popupWindowBean.setPopTimesTotal(-1);
											popupWindowBean.setPopTimesDaily(-1);
											popupWindowBean.setBsnisScenario("27");
											popupWindowBean.setPageUrl(bean.downloadUrl);
											popupWindowBean.setPicUrl(bean.appUserUrl);
											popupWindowBean.setUpdateTime(bean.updateTime);
											popupWindowBean.setLandingPage("17");
											PopupWindowHelper.keepUpDateData(popupWindowBean);
										}
										// Forced popups are shown at once, but not on the welcome
										// or ad screens, nor while ForceUpdateDialog.SHOWING is
										// true. The first stored scenario 27 popup is used.
										if (MyApplication.forcedUpdate && isNotWelcomeActivity() && !ForceUpdateDialog.SHOWING) {
											ArrayList<String> updatePops = PopupWindowHelper.getShowPopupWindows("27");
											if (updatePops.size() > 0) {
												PopupWindowHelper.showPopupWindow(BaseActivity.this, updatePops.get(0), null, "end");
											}
										}
									}
									if (updateBean.data.unForcedUpdate != null) {
										MyApplication.unForcedUpdate = updateBean.data.unForcedUpdate.isAppUpdate;
										// Unforced entries are only stored, under scenario string
										// 26 with the server's total and daily counts; they are
										// not shown here.
										if (MyApplication.unForcedUpdate && updateBean.data.unForcedUpdate.unForcedUpdateList != null && updateBean.data.unForcedUpdate.unForcedUpdateList.size() > 0) {
											PopupWindowBean popupWindowBean = new PopupWindowBean();
											UpdateBean.DataBean.UnForcedUpdateBean.UnForcedUpdateListBean bean = updateBean.data.unForcedUpdate.unForcedUpdateList.get(0);
											popupWindowBean.setId(bean.id);
											popupWindowBean.setTitle("健康友行更新了！");
											popupWindowBean.setContent(bean.appUpdateContent);
											popupWindowBean.setPopTimesTotal(bean.popTimesTotal);
											popupWindowBean.setButtonText(bean.copywritingHint);
											popupWindowBean.setPopTimesDaily(bean.popTimesDaily);
											popupWindowBean.setBsnisScenario("26");
											popupWindowBean.setPageUrl(bean.downloadUrl);
											popupWindowBean.setPicUrl(bean.appUserUrl);
											popupWindowBean.setUpdateTime(bean.updateTime);
											popupWindowBean.setLandingPage("17");
											PopupWindowHelper.keepUpDateData(popupWindowBean);
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}, new Response.ErrorListener() {
				// Errors leave upAppTime and isRunInBackground unchanged, so a later
				// loadUpdateMessage may send the check again.
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			}) {
				@Override
				public byte[] getBody() throws AuthFailureError {
					byte[] req = null;

					try {
						// 4、使用JsonObject作为请求消息体
						JSONObject jsonObject = null;

						// 4.1、将参数转为字符串
						String requsetParam = params.toString();
						//加密
						RequsetContentBuilder builder = new RequsetContentBuilder().setParams(requsetParam).encryption(isEncryption);
						// The parameters are serialized by their toString and encrypted when
						// isEncryption is true.
						jsonObject = builder.create();
						req = jsonObject.toString().getBytes("utf-8");
						return req;
					} catch (UnsupportedEncodingException uee) {
						// On an encoding failure the body stays null.
						return req;
					} catch (Exception e) {
						e.printStackTrace();
					}
					return req;
				}

				@Override
				public String getBodyContentType() {
					return "application/json";
				}
			};
			// The caller's timeout in milliseconds, with no retries.
			request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0));
			request.setTag(tag);
			MyApplication.getRequestQueue().add(request);
		}

	}

	/**
	 * Returns false only for WelcomeActivity and AdvActivity; unlike the token-counter checks,
	 * AdvWebViewActivity and LoginOrRegisterActivity count here as not welcome.
	 */
	private boolean isNotWelcomeActivity() {
		if (this instanceof WelcomeActivity) {
			return false;
		}
		if (this instanceof AdvActivity) {
			return false;
		}
		return true;
	}
}
