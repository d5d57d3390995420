/*
 * Builds one row per weekday, with a label and a slide switch that shows the flag at that index.
 * Switch changes go back to the owner through SleepAlarmCallBack with the row position, and the
 * adapter does not update its own list.
 */
package com.renvevik.china.YoubangHealth.action.sleep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.view.SlipSleepButton;

public class SleepAlarmAdapter extends ArrayListAdapter<Boolean> {
	
	/**
	 * Receives every switch change. The owning screen writes the change into the list it shared
	 * through setList.
	 */
	private final SleepAlarmCallBack back;
	
	public SleepAlarmAdapter(Context context,SleepAlarmCallBack back) {
		super(context);
		this.back = back;
	}
	
	@Override
	protected View getExView(final int position,View convertView, ViewGroup parent) {

        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.item_sleep_alerm_setting, parent, false);
        }
        TextView tv_item_sleep_as = ViewHolder.get(convertView, R.id.tv_item_sleep_as);
        // Position 0 adds the Monday suffix and position 6 the Sunday one. Any position from 7 up
        // keeps only the "每周" prefix.
        String strDay = "每周";
        if(position == 0){
        	strDay = strDay+"一";
        }else if(position == 1){
        	strDay = strDay+"二";
        }else if(position == 2){
        	strDay = strDay+"三";
        }else if(position == 3){
        	strDay = strDay+"四";
        }else if(position == 4){
        	strDay = strDay+"五";
        }else if(position == 5){
        	strDay = strDay+"六";
        }else if(position == 6){
        	strDay = strDay+"日";
        }
        tv_item_sleep_as.setText(strDay);
        SlipSleepButton sb_item_sleep_as = ViewHolder.get(convertView, R.id.sb_item_sleep_as);
        // The list must have an entry at position. A null entry fails when it is unboxed to
        // boolean.
        sb_item_sleep_as.setCheck(list.get(position));
        // A new listener is set on each bind, so a recycled row reports the position it now shows
        // and not the one it was created for.
        sb_item_sleep_as.SetOnChangedListener(new SlipSleepButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				back.doBack(position, CheckState);
			}
		});
        
        return convertView;
    }

    @Override
    protected void onReachTop() {
    }

    @Override
    protected void onReachBottom() {
    }
    
    public interface SleepAlarmCallBack{
    	public void doBack(final int position,boolean isOpen);
    }

}
