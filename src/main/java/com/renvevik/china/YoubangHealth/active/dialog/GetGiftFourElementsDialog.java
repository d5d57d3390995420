/*
 * Tip dialog on BaseTipsDialog that shows the get_gift_need_four_element string with a cancel
 * button and a button that opens TaskFourElementsActivity. The task id passed in through the
 * chainable setter goes into that launch as the taskDetailId extra.
 */
package com.renvevik.china.YoubangHealth.active.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.TaskFourElementsActivity;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

public class GetGiftFourElementsDialog extends BaseTipsDialog {

    private Context mContext;

    private String taskDetailId;


    public GetGiftFourElementsDialog(Activity activity, Context context, int themeResId) {
        super(activity, context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getRealSize includes system decoration areas, so the window spans the whole physical
        // screen.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        Point outSize = new Point();
        d.getRealSize(outSize);
        p.height = outSize.y;
        p.width = outSize.x;
        getWindow().setAttributes(p);
        setTitle("温馨提示");
        setVisibilityLinear_Close(false);
        setVisibility_Linear_ImageCode(false);
        setVisibility_Linear_Big_Red(true);
        setHeaderImg(R.drawable.tip_wrong);
        setBigRed(mContext.getResources().getString(R.string.get_gift_need_four_element));
        setBottom("取消", "立即完善");

        setBigRedColor(R.color.sys_gray);//设置文本颜色
        setBigRedLineSpacing(1.3f);//设置行间距
    }

    /**
     * Returns this so it can be chained after construction. It must be called before the right
     * button is tapped, or the extra is sent as null.
     */
    public GetGiftFourElementsDialog setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
        return this;
    }

    @Override
    public void onLeftButtonClick() {
        dismiss();
    }

    @Override
    public void onRightButtonClick() {
        Intent intent = new Intent(mContext, TaskFourElementsActivity.class);
        intent.putExtra("taskDetailId",taskDetailId);
        ((BaseActivity)mContext).startActivityForResult(intent,4369);
        dismiss();
    }

    @Override
    public void close() {
    }

}
