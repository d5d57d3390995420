/*
 * Shows a publish-success screen whose invite button opens an InvitePopupWindow and hands it a
 * ShareHandler. Messages posted to that handler turn an invite link into a clipboard copy (200),
 * an SMS draft (201) or a web share to the WEIXIN platform through the Umeng ShareAction (202).
 * The link is built from the h5 base URL, the saved user id, and the meTaskId and queDivision read
 * from the launching Intent in onCreate. The handler reaches the activity only through a weak
 * reference and reads its fields and shareAction, so these must be set before any message arrives.
 * Back, from either the header icon or the key, opens SurveyAgentDetailActivity and finishes this
 * screen.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.dialog.InvitePopupWindow;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PublicSuccessActivity extends BaseActivity {
    private TextView tv_remind_answer;
    private ShareHandler shareHandler;
    private ShareAction shareAction;
    //复制、短信分享信息
    private String copyStr="我刚刚在“健康友行”APP里向您发出了“健康附加题”邀请。答题成功有好礼相送，快来答题吧～";
    private String messageStr="我刚刚在“健康友行”APP里向您发出了“健康附加题”邀请。答题成功有好礼相送，快来答题吧～";
    //微信分享
    private String wechatStr="我刚刚在“健康友行”APP里向您发出了“健康附加题”邀请。答题成功有好礼相送，快来答题吧～";
    /**
     * Task id and question division from the Intent extras. Both go into every invite link as
     * query parameters, and an empty value stops the copy and WEIXIN branches with a toast
     * instead.
     */
    private String meTaskId="";
    private String queDivision="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_success);
        // Both objects are created before initview wires the invite button, so the popup gets a
        // ready handler and message 202 finds shareAction already set.
        shareHandler=new ShareHandler(PublicSuccessActivity.this);
        shareAction=new ShareAction(PublicSuccessActivity.this);
        meTaskId=getIntent().getStringExtra("meTaskId");
        queDivision=getIntent().getStringExtra("queDivision");
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView(){}

    /**
     * Lower-case variant called directly from onCreate to wire the header and the invite button;
     * the initView override above stays empty.
     */
    private void initview() {
        ImageView backimg = findViewById(R.id.head_back);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Back leads to SurveyAgentDetailActivity rather than simply returning to the
                // previous screen, matching onKeyDown below.
                startActivity(new Intent(PublicSuccessActivity.this,SurveyAgentDetailActivity.class));
                finish();
            }
        });
        TextView textView = findViewById(R.id.head_title);
        textView.setText("发布成功");
        textView.setTextSize(18);
        //继续邀请按钮
        tv_remind_answer=findViewById(R.id.tv_remind_answer);
        tv_remind_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                InvitePopupWindow invitePopupWindow=new InvitePopupWindow(PublicSuccessActivity.this,shareHandler);
                // A fresh copy of this screen's layout is inflated only to give showAtLocation a
                // parent view; the popup sits at the bottom centre with no offset.
                invitePopupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_public_success,null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);

            }
        });
    }

    /**
     * Success dialog shown only after message 200 places the link on the clipboard. The left and
     * right buttons do nothing, only close dismisses, and the image-code row and bottom bar are
     * hidden.
     */
    private void tips(){
        BaseTipsDialog mInviteDialog = new BaseTipsDialog(PublicSuccessActivity.this,PublicSuccessActivity.this, R.style.dialog) {
            @Override
            public void close() {
                dismiss();
            }
            @Override
            public void onLeftButtonClick() {
            }
            @Override
            public void onRightButtonClick() {
            }
        };
        mInviteDialog.setCanceledOnTouchOutside(true);
        mInviteDialog.setCancelable(true);
        mInviteDialog.show();
        mInviteDialog.setHeaderImg(R.drawable.copysuccess);
        mInviteDialog.setVisibility_Linear_ImageCode(false);
        mInviteDialog.setTitle("复制成功");
        mInviteDialog.setText(getString(R.string.copy_success));
        mInviteDialog.setVisibility_Linear_Bottom(false);
        mInviteDialog.setClose("知道了");
    }

    /**
     * Intercepts Back so it behaves like the header icon; returning true stops the default finish,
     * and every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理返回键的监听
        if (keyCode == event.KEYCODE_BACK){
            startActivity(new Intent(PublicSuccessActivity.this,SurveyAgentDetailActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject result, String RequestTag) {

    }

    @Override
    public void httpError(String RequestTag) {

    }

    /**
     * Callback attached to shareAction for message 202. Every case of each method is an empty
     * branch, so no share outcome changes the screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Static so it holds no implicit reference to the activity; the WeakReference lets a finished
     * activity be collected while the popup still holds this handler.
     */
    private static class ShareHandler extends Handler{
        WeakReference<PublicSuccessActivity> weak;
        public ShareHandler(PublicSuccessActivity mActivity) {
            weak=new WeakReference<PublicSuccessActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Code 200 copies copyStr followed by the link. For example, meTaskId "12" and
            // queDivision "A" give a link ending in sbegin.html?userId=<saved
            // id>&meTaskId=12&queDivision=A.
            if(msg.what==200){
                //复制功能
                if ("".equals(weak.get().meTaskId)||"".equals(weak.get().queDivision)){
                    Toast.makeText(weak.get(),"链接复制失败",Toast.LENGTH_SHORT).show();
                }else {
                    ClipboardManager clipboard = (ClipboardManager) weak.get().getSystemService(CLIPBOARD_SERVICE);
//创建ClipData对象
                    ClipData clip = ClipData.newPlainText("Label", weak.get().copyStr+ HttpUrl.h5Urls+"/monthlyCheck/html/sbegin.html?userId="+ SaveManager.getInstance().getUserId()+"&meTaskId="+ weak.get().meTaskId+"&queDivision="+ weak.get().queDivision);
//添加ClipData对象到剪切板中
                    clipboard.setPrimaryClip(clip);
                    weak.get().tips();
                }
            }
            if(msg.what==201){
                // Code 201 builds the same link as the other two branches but checks neither
                // value. It opens the SMS composer through a smsto: URI with no recipient and puts
                // the text in the sms_body extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", weak.get().messageStr+HttpUrl.h5Urls+"/monthlyCheck/html/sbegin.html?userId="+ SaveManager.getInstance().getUserId()+"&meTaskId="+ weak.get().meTaskId+"&queDivision="+ weak.get().queDivision);
                weak.get().startActivity(intent);
            }
            if(msg.what==202){
                if ("".equals(weak.get().meTaskId)||"".equals(weak.get().queDivision)){
                    Toast.makeText(weak.get(),"微信分享失败啦",Toast.LENGTH_SHORT).show();
                }else {
                    // Same link as codes 200 and 201, here wrapped in a UMWeb card with a fixed
                    // title, the logo thumbnail and wechatStr as its description.
                    String url = HttpUrl.h5Urls+"/monthlyCheck/html/sbegin.html"+"?userId="+ SaveManager.getInstance().getUserId()+"&meTaskId="+ weak.get().meTaskId+"&queDivision="+ weak.get().queDivision;
                    UMImage image = new UMImage(weak.get(), R.drawable.grow_share_logo);
                    UMWeb web = new UMWeb(url);
                    web.setTitle("健康附加题，指名让您来");//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(weak.get().wechatStr);//描述
                    // The single shareAction is reused, so each share sets media, platform and
                    // callback again before calling share().
                    weak.get().shareAction.withMedia(web);
                    weak.get().shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    weak.get().shareAction.setCallback(weak.get().umShareListener);
                    weak.get().shareAction.share();
                }
            }
        }
    }
}
