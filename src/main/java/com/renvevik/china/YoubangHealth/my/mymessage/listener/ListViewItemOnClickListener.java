/*
 * Item-click listener that forwards each click's parent, view and position to
 * AutoTrackHelper.trackListView for tracking; the row id is ignored.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.listener;

import android.view.View;
import android.widget.AdapterView;

import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * AutoTrack 记录每一个 item 点击事件
 */

public class ListViewItemOnClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutoTrackHelper.trackListView(parent, view, position);
    }
}
