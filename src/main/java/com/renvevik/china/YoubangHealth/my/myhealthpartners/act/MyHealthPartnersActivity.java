/*
 * Shows the user's health partners. On first load and on every restart it asks the presenter for
 * the partner list, then fills a list through an adapter or shows an empty placeholder. A failed
 * server code also brings up a single-button tip dialog with the server message. Tapping a row's
 * phone entry opens a confirm dialog that launches the dialer. On start and on a new intent it may
 * also show a full-screen suspension dialog, gated by flags in SuspensionUtil.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.adapter.MyHealthPartnersListAdapter;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.bean.MyHealthPartnersBean;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.presenter.MyHealthPartnersPresenter;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.view.MyHealthPartnersCallBack;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MyHealthPartnersActivity extends MvpBaseActivity<MyHealthPartnersPresenter, MyHealthPartnersCallBack>
        implements MyHealthPartnersListAdapter.GiveCallOnClickListener, View.OnClickListener, MyHealthPartnersCallBack {


    private ListView my_health_partners_list;
    private RelativeLayout nothingRelayout;
    private MyHealthPartnersListAdapter healthPartnersListAdapter;
    private List<MyHealthPartnersBean.DataBean> agentInfoList;
    private TextView bottomTv, fedHelpTip, headTitle;
    private MyHealthPartnersBean myHealthPartnersBean;
    private ImageView headBack;
    /**
     * Raw resource id of the image shown in the suspension dialog; it stays 0 until the dialog is
     * first built.
     */
    private int partnersRawRes = 0;
    private SuspensionDialog dialogPartners;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including when returning from another screen. The checks inside
        // decide whether the dialog appears again.
        showHealthPartnersSus();
    }

    @Override
    public String getPageAliTag() {
        return PageActionConstants.HealthPartner;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showHealthPartnersSus();
    }

    @Override
    protected MyHealthPartnersPresenter getPresenter() {
        return new MyHealthPartnersPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_health_partners_list;
    }

    @Override
    protected void initView() {
        headBack = findViewById(R.id.head_back);
        headTitle = findViewById(R.id.head_title);
        my_health_partners_list = findViewById(R.id.my_health_partners_list);
        nothingRelayout = findViewById(R.id.nothing_relayout);
        fedHelpTip = findViewById(R.id.fedHelpTip);
        bottomTv = findViewById(R.id.bottom_tv);
        headTitle.setText(R.string.my_health_partners);
        fedHelpTip.setOnClickListener(this);
        headBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getMyHealthPartnersInfo(0);
    }

    /**
     * 展示是否 我的健康合作伙伴 悬浮框
     */
    private void showHealthPartnersSus() {
        // Returns early when SuspensionUtil reports a suspension dialog already showing, so a
        // second one is not stacked on top.
        if (SuspensionUtil.haveDialogShow()) {
            return;
        }
        // Shows the dialog only while isPartners is true and isShowSuspension(9) approves.
        // isPartners is set to false right after show() and back to true only in the tap handler,
        // so another onStart or onNewIntent while the dialog is up skips it.
        if (SuspensionUtil.isPartners && SuspensionUtil.isShowSuspension(9)) {

            partnersRawRes = R.raw.myhealthpartners;
            dialogPartners = new SuspensionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    // Updates state 9 in SuspensionUtil before dismissing, so isShowSuspension(9)
                    // reflects the tap on later starts.
                    SuspensionUtil.changeSuspensionState(9);
                    dialogPartners.dismiss();
                    SuspensionUtil.isPartners = true;
                }
            });

            GlideImageLoaderUtil.displayNoAnimate(dialogPartners.iv_suspension, partnersRawRes );


            dialogPartners.setFullScreen(dialogPartners);
            // With outside touch and back both disabled, the tap handler is the way to close the
            // dialog, and that is where isPartners is restored.
            dialogPartners.setCanceledOnTouchOutside(false);
            dialogPartners.setCancelable(false);
            dialogPartners.show();
            SuspensionUtil.isPartners = false;
        }



    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the activity returns from the stopped state. initData handles
        // the first load.
        getMyHealthPartnersInfo(0);
    }

    /**
     * 显示对话框
     *
     * @param title
     * @param msg
     */
    void showHttpDialog(String title, String msg) {
        // The string concatenation turns a null msg into the text "null".
        BaseDialogUtil.showSingleButtonDialog(MyHealthPartnersActivity.this, MyHealthPartnersActivity.this, title, "" + msg, getResources().getString(R.string.i_now), Integer.valueOf(R.drawable.tip_wrong), new DialogClick() {
            @Override
            public void click(BaseTipsDialog dialog) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 查询我的合作伙伴
     */
    private void getMyHealthPartnersInfo(int isRelation) {
        // Sends isRelation as a string, so 0 becomes "0"; both callers here pass 0.
        Map map = new HashMap();
        map.put("isRelation", "" + isRelation);
        presenter.postMyHealthPartnersReq(map);
    }


    @Override
    public void giveCallOnClick(View view, final String phoneNumber) {
        // Anonymous subclass: the left button only closes the dialog, the right one dials and
        // closes it, and close() does nothing.
        BaseTipsDialog dialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                MyHealthPartnersActivity.this.startActivity(intent);
                dismiss();
            }

            @Override
            public void close() {

            }
        };

        // The content setters run after show(). The body text is the phone number itself, shown
        // under a call header image and title.
        dialog.show();
        dialog.setHeaderImg(R.drawable.give_call_img);
        dialog.setTitle(getString(R.string.give_call));
        dialog.setText(phoneNumber);
        dialog.changeFontSize(14);
        dialog.setVisibilityLinear_Close(false);
        dialog.setVisibility_Linear_ImageCode(false);
        dialog.setBottom(getString(R.string.cancel_call), getString(R.string.call_out));

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);

        int id = v.getId();
        // Only the back header and the feedback tip register this listener, so any other id falls
        // through with no action.
        if (id == R.id.head_back) {
            finish();
        } else if (id == R.id.fedHelpTip) {
            startActivity(new Intent(MyHealthPartnersActivity.this, FeedbackAndHelpActivity.class));
        }
    }


    @Override
    public void loadFail(String flag, String errorStr, String api) {

        // Ignores all three arguments and swaps the list for the empty placeholder.
        nothingRelayout.setVisibility(View.VISIBLE);
        my_health_partners_list.setVisibility(View.GONE);

    }

    @Override
    public void getMyHealthPartnersInfo(BaseHttpResponse<JsonObject> response) {
        // Only the exact code "A0000" counts as success. Any other code hides the list, shows the
        // placeholder and shows response.msg in a dialog.
        if ("A0000".equals(response.code)) {

            // With a success code but no data, every view stays as the previous load left it.
            if (response.data != null) {

                // Parses the JsonObject through its text form. If Gson yields null, the method
                // returns without touching any view.
                myHealthPartnersBean = new Gson().fromJson(response.data.toString(), MyHealthPartnersBean.class);
                if (myHealthPartnersBean == null) {
                    return;
                }
                // Sets the bottom text only when content is non-blank; a blank value keeps
                // whatever text was there before.
                if (StringUtils.isNotBlank(myHealthPartnersBean.getContent())) {
                    bottomTv.setText(myHealthPartnersBean.getContent());
                }
                // A null list and an empty list are handled alike: the placeholder replaces the
                // list.
                if (myHealthPartnersBean.getAgentInfoList() == null || myHealthPartnersBean.getAgentInfoList().size() == 0) {
                    my_health_partners_list.setVisibility(View.GONE);
                    nothingRelayout.setVisibility(View.VISIBLE);
                } else {
                    nothingRelayout.setVisibility(View.GONE);
                    my_health_partners_list.setVisibility(View.VISIBLE);
                    agentInfoList = myHealthPartnersBean.getAgentInfoList();
                    // Builds a new adapter on each successful load and registers this activity as
                    // its call listener, so taps on a row's phone reach giveCallOnClick.
                    healthPartnersListAdapter = new MyHealthPartnersListAdapter(this, agentInfoList);
                    my_health_partners_list.setAdapter(healthPartnersListAdapter);
                    healthPartnersListAdapter.setCallOnClickListener(this);
                }
            }
        } else {
            my_health_partners_list.setVisibility(View.GONE);
            nothingRelayout.setVisibility(View.VISIBLE);
            showHttpDialog(getString(R.string.sorry), response.msg);
        }
    }


}
