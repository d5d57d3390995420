/*
 * Shows each sound map as a row with its name and a check image. The image is visible only when
 * the map's "select" flag is true.
 */
package com.renvevik.china.YoubangHealth.action.sleep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

import java.util.Map;

public class SleepAlarmSoundAdapter extends ArrayListAdapter<Map<String, Object>> {
	
	public SleepAlarmSoundAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getExView(final int position,View convertView, ViewGroup parent) {

        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.item_sleep_alerm_sound_setting, parent, false);
        }
        TextView tv_item_sleep_ss_name = ViewHolder.get(convertView, R.id.tv_item_sleep_ss_name);
        // Each map must have a non-null "name", or toString throws.
        tv_item_sleep_ss_name.setText(list.get(position).get("name").toString());
        ImageView iv_item_sleep_ss = ViewHolder.get(convertView, R.id.iv_item_sleep_ss);
        // "select" must be present and Boolean. A missing value fails when it is unboxed.
        boolean isSelect = (Boolean) list.get(position).get("select");
        if(isSelect){
        	iv_item_sleep_ss.setVisibility(View.VISIBLE);
        }else{
        	// GONE, not INVISIBLE, so rows that are not selected give up the image's space.
        	iv_item_sleep_ss.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Neither list-end hook is used by this adapter.
     */
    @Override
    protected void onReachTop() {
    }

    @Override
    protected void onReachBottom() {
    }

   

}
