/*
 * Full-screen popup that reminds one customer either by SMS through SystemUtil or by a push
 * request sent through BaseHttpModel. The constructor stores the context and customer bean, then
 * inflates and wires the layout at once. The bean is read only when a click happens. Each of the
 * three tap areas closes the window after its action is queued.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.ToastUtil;
import com.renvevik.china.antistep.utils.AppThreadExecutor;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户消息提醒（短信 / 推送）的popupWindow
 */
public class ClientMesPopupWindow extends PopupWindow {
	private LinearLayout other_lay_share;
	private Context context;
	private LinearLayout client_sms_lay;
	private LinearLayout client_tpush_lay;
	/**
	 * Supplies the account, message text, user id and agent id to the click handlers; it is held
	 * by reference, so changes made to the bean after construction are seen at click time.
	 */
	private MyClientBean.CustomerListBean customerListBean;
	
	public ClientMesPopupWindow(Context context , MyClientBean.CustomerListBean customerListBean) {
		this.context = context;
		this.customerListBean = customerListBean;
		showInviteWindow();
	}

	private void showInviteWindow() {
		View view = LayoutInflater.from(context).inflate(R.layout.client_mes_popupwindow, null);
		client_sms_lay = view.findViewById(R.id.client_sms_lay);
		client_tpush_lay = view.findViewById(R.id.client_tpush_lay);
		other_lay_share = view.findViewById(R.id.other_lay_share);

		client_sms_lay.setOnClickListener(view12 -> {
			// The SMS send is handed to the main-thread executor rather than called inline, and
			// dismiss() follows without waiting for it.
			AppThreadExecutor.getInstance().mainThread().execute(() -> SystemUtil.sendSingSMS(context, customerListBean.getAccount(),customerListBean.getClientSMS()));

			this.dismiss();
		});


		// This area does nothing but record the click for tracking and close the popup.
		other_lay_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackHelper.trackViewOnClick(v);
				ClientMesPopupWindow.this.dismiss();
			}
		});


		client_tpush_lay.setOnClickListener(view1 -> {

			AppThreadExecutor.getInstance().mainThread().execute(() -> {
				// The request body carries exactly two keys, userId and agentId, both taken from
				// the customer bean.
				Map<String, String> map = new HashMap<>();
				map.put("userId", customerListBean.getUserId());
				map.put("agentId", customerListBean.getAgentId());

				BaseHttpModel.getInstance().sendTpushMessageByAgent(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
					@Override
					protected void _onError(Throwable e) {
						Logger.e("sendTpushMessageByAgent", e.toString());
					}

					@Override
					protected void _onNext(BaseHttpResponse<JsonObject> response) {
						// Only a response whose code equals "A0000" logs and shows the server's
						// msg as a toast; any other code is ignored, and errors are only logged.
						if (response.code.equals("A0000")) {
							Logger.e("sendTpushMessageByAgent", "\u63d0\u9192\u6210\u529f");

							ToastUtil.getInstance().showToastStr("" + response.msg);

						}

					}
				});
			});
			// The popup closes right after the request is queued, so it is already gone when the
			// server answers; the toast does not depend on the window.
			this.dismiss();
		});


		//设置弹出窗体的View
		this.setContentView(view);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
	}
}
