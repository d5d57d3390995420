/*
 * Callback for a single directly selected tag item.
 */
package com.renvevik.china.YoubangHealth.my.client.tagview;

public interface TagWithListener<T> {

    /**
     * 接口回调直接单选选中的泛型数据
     */
    void onItemSelect(T item);
}
