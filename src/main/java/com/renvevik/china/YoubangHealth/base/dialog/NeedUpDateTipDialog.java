/*
 * Blocking dialog that asks the user to install a newer version of the app. Back and outside taps
 * cannot cancel it, and confirm opens a web page in an external app before the dialog closes.
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

public class NeedUpDateTipDialog extends BaseTipsDialog {
    public NeedUpDateTipDialog(Activity activity, Context context, int theme) {
        super(activity, context, theme);
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        setText(activity.getString(R.string.downloadApp));
        setVisibility_Linear_Big_Red(false);
        setVisibility_Linear_Bottom(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setClose(activity.getString(R.string.makeSure));
    }

    @Override
    public void close() {
        //点击确定，跳转到下载页面
        // URL必须添加http或https，否则报错
        Uri uri = Uri.parse(HttpUrl.h5Urls+ "/propaganda.html");
        // ACTION_VIEW hands the URL to whichever installed app handles it. The address is built
        // from HttpUrl.h5Urls, which is why it must carry its scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
        // Dismisses after launching, so the dialog is gone when the user comes back.
        dismiss();
    }
}
