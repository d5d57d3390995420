/*
 * Sizes a ListView to the full height of all its rows, so that inside another scrolling view it
 * shows every row and never scrolls by itself.
 */
package com.renvevik.china.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
    /**
     * 重新计算ListView的高度，解决 ScrollView和ListView两个View都有滚动的属性，只显示ScrollView的滚动
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Each row is built fresh from the adapter and measured with 0 specs (unspecified), so
        // heights come from the rows' own content, e.g. three 100px rows sum to 300.
        int totalHeight = 0; 
        for (int i = 0; i < listAdapter.getCount(); i++) { 
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listView.getDividerHeight()获取子项间分隔符的高度
        //params.height设置ListView完全显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
