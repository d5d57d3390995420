/*
 * Screen that invites others to a group task by sharing a web link to the WEIXIN chat or
 * WEIXIN_CIRCLE targets through the Umeng share SDK. Its data comes from taskRequestInfo, which
 * the ARouter injector fills from the Intent. initData reads the agent flag, switches the wording
 * from "好友" to "客户" for agents, then calls loadDataSuccess directly to draw the logo, colors and
 * texts for the task type. The two share buttons reuse one lazily created ShareAction.
 * onActivityResult passes results on to UMShareAPI.
 */
package com.renvevik.china.YoubangHealth.group.friends;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.group.bean.GroupTaskRequestInfo;
import com.renvevik.china.YoubangHealth.group.present.RequestWChatPresenter;
import com.renvevik.china.YoubangHealth.group.view.LoadDataCallback;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 微信邀请好友
 */
@Route(path = "/wellness/RequestWChatActivity")
public class RequestWChatActivity extends MvpBaseActivity<RequestWChatPresenter, LoadDataCallback> implements LoadDataCallback {
    @BindView(R.id.no_register_back)
    ShapeConstraintLayout no_register_back;
    @BindView(R.id.register_back)
    ShapeConstraintLayout register_back;
    /**
     * Package-private so the injector in this package can assign it directly; loadDataSuccess and
     * share dereference it without a null check.
     */
    GroupTaskRequestInfo taskRequestInfo;
    /**
     * Created on the first share tap and reused for later ones, so share resets its media,
     * platform and callback on every call.
     */
    private ShareAction mShareAction;
    private boolean isAgent;
    /**
     * For agents, loadDataSuccess rewrites "好友" to "健康伙伴" in this title and in shareContent, while
     * the on-screen texts get "客户" instead.
     */
    private String shareTitle = "好友喊你一起组队，赢健康好礼";
    private String shareContent = "与好友一同完成挑战，共享健康好礼";
    private String shareUrl = HttpUrl.GROUP_TASK_WX_REQUEST;
    /**
     * Starts as "好友" and becomes "客户" in initData for agents; the title, toolbar and des texts
     * embed it.
     */
    private String showType = "好友";
    /**
     * The "XXX" placeholder is replaced with the task's step count for task type 1 only.
     */
    private String stepTip = "通过邀请码注册并同意加入组队任务后即邀请成功。新注册好友奖励XXX步，可计入总成绩。";
    @BindView(R.id.request_back)
    ImageView request_back;
    @BindView(R.id.no_register_title)
    TextView no_register_title;
    @BindView(R.id.no_register_des)
    TextView no_register_des;
    @BindView(R.id.register_title)
    TextView register_title;
    @BindView(R.id.register_des)
    TextView register_des;
    @BindView(R.id.share_rule)
    TextView share_rule;
    @BindView(R.id.share_tip)
    TextView share_tip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.share_wx_circle)
    LinearLayout share_wx_circle;
    @BindView(R.id.share_wx)
    LinearLayout share_wx;

    @Override
    protected RequestWChatPresenter getPresenter() {
        return new RequestWChatPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_request_wchat;
    }

    @Override
    protected void initData() {
        // Caches the flag so the later agent-only rewrites in loadDataSuccess use the same value
        // as the title set here.
        isAgent = SaveManager.getInstance().isAgent();
        if (isAgent) {
            showType = "客户";
        }
        title.setText("邀请" + showType + "组队共享好礼");
        // Data is already on the Intent, so rendering happens here with no presenter request.
        loadDataSuccess();

    }

    @Override
    public void setBackMethod() {
        // Logs a page event named by the page tag plus "_返回" before the base class handles the
        // back action.
        MANPageHitHleper.burialPointMyPage(AliBuriedName.GROUP_REQUEST_WE_CHAT + "_返回", "", 0L);
        super.setBackMethod();
    }

    @Override
    protected void setToolBar(TextView tv, TextView centerTitle) {
        // Reads showType as it stands at call time, so the agent wording shows only if initData
        // has already run.
        tv.setText("微信邀请" + showType);
    }

    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_REQUEST_WE_CHAT;
    }

    @Override
    protected void initView() {
        share_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap is reported to the click tracker before the share starts.
                AutoTrackHelper.trackViewOnClick(view);
                share_wx_circle();
            }
        });
        share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                share_wx();
            }
        });
    }

    @Override
    public void loadDataSuccess() {
        GlideImageLoaderUtil.displayNormal(request_back, taskRequestInfo.getOtherLogo());
        // Picks colors and texts by task type; any value other than 1, 2 or 3 leaves the
        // backgrounds, no_register_des and des as the layout set them. Example: type 1 with
        // stepNum 500 gives des "每位新注册好友将奖励 500步  计入总成绩".
        switch (taskRequestInfo.getTaskType()) {
            case 1:
                showTypeBack(R.color.group_no_register_step, R.color.group_register_step);
                no_register_des.setText(stepTip.replace("XXX", taskRequestInfo.getStepNum() + ""));
                des.setText("每位新注册" + showType + "将奖励 " + taskRequestInfo.getStepNum() + "步  计入总成绩");
                break;
            case 2:
                showTypeBack(R.color.group_no_register_sleep, R.color.group_register_sleep);
                no_register_des.setText("通过邀请码注册并同意加入组队任务后即邀请成功。");
                des.setText("邀请" + showType + "一同完成挑战，共享健康好礼");
                break;
            case 3:
                showTypeBack(R.color.group_no_register_answer, R.color.group_register_answer);
                no_register_des.setText("通过邀请码注册并同意加入组队任务后即邀请成功。");
                des.setText("邀请" + showType + "一同完成挑战，共享健康好礼");
                break;
        }
        register_des.setText("复制任务口令，登录“健康友行”收到活动邀请通知，同意加入组队任务后即邀请成功。");
        // Runs after the switch so it also rewrites the no_register_des text set there. The
        // replacements contain no "好友", so a second call changes nothing further.
        if (isAgent) {
            shareTitle = shareTitle.replace("好友", "健康伙伴");
            shareContent = shareContent.replace("好友", "健康伙伴");
            String ruleText = share_rule.getText().toString().replace("好友", "客户");
            share_rule.setText(ruleText);
            String noRegisterTitleText = no_register_title.getText().toString().replace("好友", "客户");
            no_register_title.setText(noRegisterTitleText);
            String registerTitleText = register_title.getText().toString().replace("好友", "客户");
            register_title.setText(registerTitleText);
            String tipText = share_tip.getText().toString().replace("好友", "客户");
            share_tip.setText(tipText);
            String noRegisterDesText = no_register_des.getText().toString();
            no_register_des.setText(noRegisterDesText.replace("好友", "客户"));
        }
    }

    @Override
    public void loadDataFailure(String msg) {

    }

    @Override
    public void requestSuccess(String msg) {

    }

    public void showTypeBack(int noRegister, int register) {
        // getColor turns the color resource ids into color values before they are applied as the
        // solid fills of the two panels.
        no_register_back.resetSolidColor(getResources().getColor(noRegister));
        register_back.resetSolidColor(getResources().getColor(register));
    }

    /**
     * 分享微信
     */
    public void share_wx() {
        // Lazy creation here and in share_wx_circle means share is always reached with
        // mShareAction set.
        if (mShareAction == null) {
            mShareAction = new ShareAction(this);
        }
        share(SHARE_MEDIA.WEIXIN);
    }

    /**
     * 朋友圈
     */
    public void share_wx_circle() {
        if (mShareAction == null) {
            mShareAction = new ShareAction(this);
        }
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void share(SHARE_MEDIA media) {
        UMImage image = new UMImage(this, R.drawable.grow_share_logo);
        // Example: groupId 12 and userId 34 give GROUP_TASK_WX_REQUEST + "?groupId=12&userId=34".
        // The values are appended as they are, with no URL encoding.
        UMWeb web = new UMWeb(shareUrl + "?groupId=" + taskRequestInfo.getGroupId() + "&userId=" + SaveManager.getInstance().getUserId());
        web.setThumb(image);  //缩略图
        web.setTitle(shareTitle);//标题
        web.setDescription(shareContent + "");//描述
        mShareAction.withMedia(web);
        mShareAction.setPlatform(media);
        // No result listener is registered, so success, failure and cancel of the share are not
        // observed here.
        mShareAction.setCallback(null);
        mShareAction.share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results on to the share SDK so it gets results from the screens it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
