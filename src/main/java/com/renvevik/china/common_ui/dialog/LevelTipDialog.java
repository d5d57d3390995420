/*
 * Tip dialog that reports one customer's level. It reuses the layout and setters of
 * BaseTipsDialog: onCreate hides the image-code, red and bottom areas, then fills in the title, a
 * single sentence built from the customer's name and level, and a confirm label. Closing only
 * dismisses the dialog, and the left and right button callbacks do nothing.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.bean.MyClientBean;

/**
 * 客户等级浮层：显示客户当前的会员等级
 */
public class LevelTipDialog extends BaseTipsDialog {

    /**
     * May be null; onCreate then shows the fallback wording for both name and level.
     */
    private final MyClientBean.CustomerListBean customer;

    public LevelTipDialog(Activity activity, Context context, int themeResId, MyClientBean.CustomerListBean customer) {
        super(activity, context, themeResId);
        this.customer = customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the setters below so that they act on the base dialog's content.
        super.onCreate(savedInstanceState);
        setVisibility_Linear_ImageCode(false);
        setVisibility_Linear_Big_Red(false);
        setVisibility_Linear_Bottom(false);
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        // An empty name falls back to "该客户" and an empty level to "暂无等级"; for example, name "A"
        // with no level gives "A当前等级：暂无等级".
        String name = customer == null ? null : customer.getUserName();
        String level = customer == null ? null : customer.getActualLevelName();
        setText((TextUtils.isEmpty(name) ? "该客户" : name) + "当前等级："
                + (TextUtils.isEmpty(level) ? "暂无等级" : level));
        setClose(activity.getString(R.string.makeSure));
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * Empty because the bottom area holding these buttons is hidden in onCreate.
     */
    @Override
    public void onLeftButtonClick() {
    }

    @Override
    public void onRightButtonClick() {
    }
}
