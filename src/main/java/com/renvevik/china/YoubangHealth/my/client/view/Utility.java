/*
 * Sets a ListView's layout height to the summed heights of all adapter rows plus the dividers
 * between them, so the list shows every row without scrolling.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {
	/**  
     * 根据adapter的数据动态设置listview的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {   
        ListAdapter listAdapter = listView.getAdapter();   
        // Without an adapter, the height is left unchanged.
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView); // 获取子项View  
            // 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its preferred size
            // regardless of the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Dividers sit only between rows, hence count − 1; e.g. 3 rows of 100 px with 2 px
        // dividers give 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        listView.setLayoutParams(params);  
    } 


}
