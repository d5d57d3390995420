/*
 * Finds a child view by id with an unchecked cast, so a wrong target type fails where the caller
 * assigns the result.
 */
package com.renvevik.china.YoubangHealth.aia.view;

import android.view.View;

/**
 * 按id在一个View中查找子控件，返回调用处需要的类型。
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
