/*
 * Callbacks that report a single picked tag item or the whole selected list.
 */
package com.renvevik.china.YoubangHealth.my.client.tagview;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {

    void onSingSubscribe(T item);

    void onSubscribe(List<T> selectItems);
}
