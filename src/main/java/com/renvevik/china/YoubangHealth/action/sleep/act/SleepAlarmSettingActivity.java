/*
 * Shows seven weekday switches for an alarm and hands the chosen days back to the screen that
 * opened it. launchActivityForResult packs the caller's Boolean list and request code into the
 * extras, and fillData unpacks them and gives the list to the adapter. Each switch flip writes its
 * day's flag into that same list through the adapter callback. Leaving by the header back button
 * or the hardware back key returns the list with setRebackData.
 */
package com.renvevik.china.YoubangHealth.action.sleep.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.adapter.SleepAlarmAdapter;
import com.renvevik.china.YoubangHealth.action.sleep.view.NoScrollListView;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SleepAlarmSettingActivity extends BaseActivity implements View.OnClickListener{

	private NoScrollListView noScrollListView;
	private SleepAlarmAdapter adapter;
	/**
	 * One flag per weekday, indexed like the adapter rows (0 is Monday, 6 is Sunday). After
	 * fillData the adapter holds this same instance, so the callback's writes change both what is
	 * shown and what is returned.
	 */
	private List<Boolean> listSelects = new ArrayList<Boolean>();
	/**
	 * Taken from the "code" extra and used as the result code in setResult, so the caller gets
	 * back its own request code. It stays 0 when there are no extras.
	 */
	private int resultCode = 0;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_sleep_alermsetting);
		findViewById(R.id.head_back).setOnClickListener(this);
		noScrollListView = findViewById(R.id.nslv_sleep_alermsetting);
		adapter = new SleepAlarmAdapter(this, new SleepAlarmAdapter.SleepAlarmCallBack() {
			@Override
			public void doBack(int position, boolean isOpen) {
				// The position is the row index, which is also the day's index in listSelects.
				listSelects.set(position, isOpen);
			}
		});
		noScrollListView.setAdapter(adapter);
	}

	@Override
	protected void fillData() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			listSelects = (List<Boolean>)bundle.getSerializable("selects");
			resultCode = bundle.getInt("code");
		}
		// With fewer than seven entries, seven false entries are appended. An empty list becomes
		// seven days that are all off.
		if(listSelects.size()<7){
			for(int i=0;i<7;i++){
				listSelects.add(false);
			}
		}
		adapter.setList(listSelects);
	}

	@Override
	public void httpBack(final JSONObject jsonObject, String url) {
	}

	@Override
	public void httpError(String url){
	}

	@Override
	public void onClick(View v) {
		AutoTrackHelper.trackViewOnClick(v);
		switch (v.getId()) {
		case R.id.head_back:
			setRebackData();
			break;
		default:
			break;
		}
	}
	
	private void setRebackData(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The cast depends on the list being a Serializable type, such as the ArrayList created in
		// the field.
		bundle.putSerializable("selects", (Serializable)listSelects);
		intent.putExtras(bundle);
		setResult(resultCode, intent);
		finish();
	}
	
	/**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not finish the screen
        // before the result data is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           setRebackData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public static void launchActivity(Context context){
		Intent intent = new Intent(context, SleepAlarmSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * The context must be an Activity because of the cast. requestCode is also sent as "code", so
     * the result arrives with a result code equal to requestCode.
     */
    public static void launchActivityForResult(Context context, int requestCode, List<Boolean> selects){
		Intent intent = new Intent(context, SleepAlarmSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putSerializable("selects", (Serializable)selects);
		bundle.putInt("code", requestCode);
		intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
}
