/*
 * Shows the user's star balance and an expiry notice, with entries to the rules page, the history,
 * the bill and a task tab. initView binds the views and routes every click to onClick. initData
 * asks the presenter for the star data, which answers through getMyStar with the result or through
 * loadFail with an error. getMyStar fills the screen only when the response code is "A0000"; any
 * other code opens a one-button error dialog instead.
 */
package com.renvevik.china.YoubangHealth.my.mystar.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mystar.bean.MyStarBean;
import com.renvevik.china.YoubangHealth.my.mystar.callback.MyFriendStarCallBack;
import com.renvevik.china.YoubangHealth.my.mystar.presenter.MyFriendPresenter;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;

import org.apache.commons.lang.StringUtils;

/***
 * 我的友星页面
 */
@Route(path = "/wellness/MyFriendStarActivity")
public class MyFriendStarActivity extends MvpBaseActivity<MyFriendPresenter,MyFriendStarCallBack> implements MyFriendStarCallBack, View.OnClickListener {
    /*头部标题*/
    private TextView headTitle;
    /*头部返回按钮*/
    private ImageView headBack;

    /**
     * Shows the remaining star total; it keeps its previous text when the response has no total.
     */
    private TextView haveStarCountTv;
    /**
     * Shows the expiry notice, or is made invisible when there is none.
     */
    private TextView expireStarTv;

    private LinearLayout starRuleLayout;
    private LinearLayout starHistoryLayout;
    private LinearLayout starBillLayout;
    private TextView getStarTv;


    @Override
    protected MyFriendPresenter getPresenter() {
        // Returns a new presenter, which initData later reaches through the presenter field.
        return new MyFriendPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_friend_star;
    }

    @Override
    protected void initView() {
        headBack = findViewById(R.id.head_back);
        headTitle = findViewById(R.id.head_title);
        haveStarCountTv = findViewById(R.id.have_star_count_tv);
        expireStarTv = findViewById(R.id.expire_star_tv);

        starRuleLayout = findViewById(R.id.star_rule_layout);
        starHistoryLayout = findViewById(R.id.star_history_layout);
        starBillLayout = findViewById(R.id.star_bill_layout);
        getStarTv = findViewById(R.id.get_star_tv);

        headTitle.setText(getResources().getString(R.string.my_star));
        headBack.setOnClickListener(this);

        starRuleLayout.setOnClickListener(this);
        starHistoryLayout.setOnClickListener(this);
        starBillLayout.setOnClickListener(this);
        getStarTv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Starts the star query; the outcome arrives in getMyStar or loadFail.
        presenter.getMyStar();
    }

    @Override
    public void onClick(View v ) {
        // Records every click for tracking before it is dispatched by view id.
        AutoTrackHelper.trackViewOnClick(v);

        int id = v.getId();
        if (id == R.id.head_back) {
            finish();

        } else if (id == R.id.star_rule_layout) {
            // The rules web page opens only when Utils.isFastClick() returns true, passing the
            // rules URL under the "myUrl" extra.
            if (Utils.isFastClick()) {
                Intent intent = new Intent(MyFriendStarActivity.this, MyWebViewActivity.class);
                intent.putExtra("myUrl", HttpUrl.STAR_RULE_PAGE_URL);
                startActivity(intent);
            }

        } else if (id == R.id.star_history_layout) {
            // These ARouter paths must match the @Route paths declared on the target activities,
            // or navigation finds no page.
            ARouter.getInstance().build("/wellness/StarHistoryActivity").navigation();

        } else if (id == R.id.star_bill_layout) {
            ARouter.getInstance().build("/wellness/StarBillActivity").navigation();

        } else if (id == R.id.get_star_tv) {
            ActivitySkipHelper.openFriendTaskTab(this);

        }

    }


    @Override
    public void getMyStar(MyStarBean myStarBean) {
        // Any code other than "A0000" shows the server message in a dialog and returns early, so
        // the views keep whatever they showed before.
        if (!"A0000".equals(myStarBean.getCode())) {
            BaseDialogUtil.showSingleButtonDialog(MyFriendStarActivity.this, this,
                    getResources().getString(R.string.sorry),
                    "" + myStarBean.getMsg(), getResources().getString(R.string.i_now),
                    R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        // A null or blank total leaves the balance text unchanged.
        if (StringUtils.isNotBlank(myStarBean.getSurplusTotalStars())) {
            haveStarCountTv.setText("" + myStarBean.getSurplusTotalStars());
        }

        // With a message, the notice is shown. Otherwise it becomes INVISIBLE rather than GONE, so
        // it still holds its layout space and nearby views do not shift.
        if (StringUtils.isNotBlank(myStarBean.getSoonToExpiredMsg())) {
            expireStarTv.setVisibility(View.VISIBLE);
            expireStarTv.setText("" + myStarBean.getSoonToExpiredMsg());
        } else {
            expireStarTv.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void loadFail(String code, String msg, String res) {
        // Shows the same dialog as a rejected response; only msg is displayed, while code and res
        // are not read.
        BaseDialogUtil.showSingleButtonDialog(MyFriendStarActivity.this, this,
                getResources().getString(R.string.sorry),
                "" + msg, getResources().getString(R.string.i_now),
                R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public String getPageAliTag() {
        // Returns a fixed label that identifies this page through getPageAliTag.
        return "看我的_我的友星";
    }

}
