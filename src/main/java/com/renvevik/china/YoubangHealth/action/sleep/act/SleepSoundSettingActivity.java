/*
 * Lets the user pick one of three bundled alarm sounds, plays a preview on each tap and saves the
 * choice on exit. fillData reads the saved "index,resourceId" string from SaveManager, and
 * getRingFiles builds one map per sound, marking the saved index as selected. A row tap plays the
 * sound through playRing and moves the select flag to that row. Leaving by the header or the
 * hardware back key stores "selected,path" and stops any preview, and onDestroy releases the
 * player.
 */
package com.renvevik.china.YoubangHealth.action.sleep.act;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.adapter.SleepAlarmSoundAdapter;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class SleepSoundSettingActivity extends BaseActivity implements View.OnClickListener{

	private ListView noScrollListView;
	private SleepAlarmSoundAdapter adapter;
	/**
	 * Each map holds "path" (the raw resource id as an Integer), "name" and a Boolean "select".
	 * Entries are in mp3Names order, and exactly one has select set to true.
	 */
	private final List<Map<String, Object>> ringFiles = new ArrayList<Map<String, Object>>();
	/**
	 * Index into ringFiles of the row currently marked. It must be 0 to 2 for the get(selected)
	 * calls to succeed.
	 */
	private int selected = 0;
	/**
	 * Parallel to mp3Names, so index i pairs a display name with a raw resource.
	 */
	private static final String[] mp3NameStrs = {"空谷鸟鸣","电子闹钟铃声","老式闹钟铃声"};
	public static final int[] mp3Names = {R.raw.alarm1,R.raw.alarm2,R.raw.alarm3};
	private MediaPlayer player = null;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_sleep_soundsetting);
		findViewById(R.id.head_back).setOnClickListener(this);
		noScrollListView = findViewById(R.id.lv_sleep_alermsound);
		noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				AutoTrackHelper.trackListView(adapterView, view, i);
				// The resource id goes through toString and back through parseInt to get the int
				// that playRing needs.
				playRing(Integer.parseInt(ringFiles.get(i).get("path").toString()));
				// The maps are replaced, not edited. First the old row is rewritten with select
				// false, then row i with select true. If i equals selected, the second write wins
				// and the row stays marked. Example: selected 0 and a tap on 2 leave row 0 false,
				// row 2 true and selected 2.
				Map<String, Object> map = new HashMap<String,Object>();
    			map.put("select", false);
    			map.put("name", ringFiles.get(selected).get("name"));
    			map.put("path", ringFiles.get(selected).get("path"));
    			ringFiles.set(selected, map);
    			
    			Map<String, Object> map1 = new HashMap<String,Object>();
    			map1.put("path", ringFiles.get(i).get("path"));
    			map1.put("name", ringFiles.get(i).get("name"));
    			map1.put("select", true);
    			ringFiles.set(i, map1);
    			selected = i;
    			// Passing the same list again triggers notifyDataSetChanged, so the check marks
    			// are redrawn.
    			adapter.setList(ringFiles);
			}
		});
	}

	@Override
	protected void fillData() {
		String alermSound = SaveManager.getInstance().getAlermSound();
		if(StringUtils.isBlank(alermSound)){
			selected = 0;
		}else{
			// Only the leading index of the saved string is used. For a saved value "1,<id>",
			// selected becomes 1 and the stored id is ignored.
			selected = Integer.parseInt(alermSound.split(",")[0]);
		}
		adapter = new SleepAlarmSoundAdapter(this);
		noScrollListView.setAdapter(adapter);
		// Must run after selected is set, because getRingFiles marks ringFiles at that index.
		getRingFiles();
		adapter.setList(ringFiles);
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
			// Builds the same "index,resourceId" format that fillData parses.
			String soundStr = selected+","+ringFiles.get(selected).get("path").toString();
			SaveManager.getInstance().setAlermSound(soundStr);
			// The player is stopped and reset but not released here; onDestroy releases it.
			if(player!=null && player.isPlaying()){
				player.stop();
				player.reset();
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	private void getRingFiles(){
		for(int i=0;i<mp3Names.length;i++){
			Map<String, Object> map = new HashMap<String,Object>();
			map.put("path", mp3Names[i]);
			map.put("name", mp3NameStrs[i]);
			map.put("select", false);
			ringFiles.add(map);
		}
		// Replaces the entry at selected with a copy whose select is true, so the saved sound
		// shows as checked on open.
		if(ringFiles.size()>0){
			Map<String, Object> map = new HashMap<String,Object>();
			map.put("name", ringFiles.get(selected).get("name").toString());
			map.put("path", ringFiles.get(selected).get("path").toString());
			map.put("select", true);
			ringFiles.set(selected, map);
		}
	}
	
	private void playRing(int path) {
		// Stops and releases the current preview so that only one sound plays at a time; each tap
		// creates a new player.
		if(player!=null){
			if(player.isPlaying()){
				player.stop();
			}
			player.release();
			player = null;
		}
		// create loads the raw resource and returns a prepared player, so start can follow at
		// once.
		player = MediaPlayer.create(this, path);
		player.start();
	}
	
	 /**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	String soundStr = selected+","+ringFiles.get(selected).get("path").toString();
			SaveManager.getInstance().setAlermSound(soundStr);
			if(player!=null && player.isPlaying()){
				player.stop();
				player.reset();
			}
			finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
        // Releases whatever player is left, whether it is still playing or already stopped by a
        // back action.
        if(player!=null){
            player.release();
            player = null;
        }
        super.onDestroy();
    }
    
    public static void launchActivity(Context context){
		Intent intent = new Intent(context, SleepSoundSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
