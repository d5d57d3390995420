/*
 * Wrapper that counts requests for one shared ProgressDialog. Each caller shows it under a tag,
 * and it closes only when every tag has been cancelled, so overlapping requests share a single
 * dialog.
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.content.Context;

import java.util.ArrayList;

/**
 * 显示dialog
 */
public class ShowDialog {
    private ProgressDialog progressDialog;

    //按tag记录显示请求，所有tag都取消后才关闭进度框
    private ArrayList<String> tags =new ArrayList<>();
    public ShowDialog(Context context) {
        progressDialog = new ProgressDialog(context, "");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgressDialog(String tag) {
        // A repeated tag is ignored, so two shows with the tag "a" need only one cancel.
        if(!tags.contains(tag)){
            tags.add(tag);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void setCanCancel(boolean canCancel) {
        progressDialog.setCancelable(canCancel);
    }
    public boolean isShowing(){
       return progressDialog.isShowing();
    }

    public void cancelProgressDialog(String tag) {
        if(tags.contains(tag)){
            tags.remove(tag);
        }
        // Runs even for an unknown tag, so a cancel while no tags are open still dismisses the
        // dialog.
        if(tags.size() == 0){
            if (progressDialog != null ) {
                progressDialog.dismiss();
            }
        }
    }

    /**页面上最多只会显示一个进度框*/
    public void cancelCurrentDialog() {

        if (progressDialog != null ) {
            progressDialog.dismiss();
            // Drops every tag, so later cancels of earlier tags find nothing to remove.
            tags.clear();
        }

    }


    public void dialogDestory(){
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // After this, showProgressDialog still records tags but no longer shows anything.
            progressDialog = null;
        }
    }
}
