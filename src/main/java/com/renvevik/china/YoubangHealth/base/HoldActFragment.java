/*
 * Abstract fragment base that saves its host activity on attach and provides empty network
 * callbacks, so subclasses override only the callbacks they use.
 */
package com.renvevik.china.YoubangHealth.base;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * 持有宿主Activity的Fragment基类：网络回调默认不处理，由子类按需重写。
 */
public abstract class HoldActFragment extends DialogQueueFragment {
    /**
     * 宿主Activity，在onAttach时保存
     */
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a FragmentActivity host is stored; otherwise mActivity keeps its previous value,
        // which is null before the first attach.
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void httpBack(JSONObject result, String tag) {
    }

    @Override
    public void httpError(String tag) {
    }
}
