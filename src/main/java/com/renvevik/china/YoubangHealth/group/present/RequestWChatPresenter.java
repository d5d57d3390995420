/*
 * A presenter bound to a LoadDataCallback view that adds no methods beyond BasePresenter.
 */
package com.renvevik.china.YoubangHealth.group.present;

import com.renvevik.china.YoubangHealth.group.view.LoadDataCallback;
import com.renvevik.china.common.base.BasePresenter;

public class RequestWChatPresenter extends BasePresenter<LoadDataCallback> {
}
