/*
 * Screen reached when a person cannot be matched; it shows a policy link and a feedback button.
 * The member link opens HtmlActivity with html_type "5". The feedback button checks, in order, a
 * signed-in user id, then a stored temporary id, and if neither exists it posts the person's
 * details to FRIEND_BASE_PERSON_INFO. Those details come from the friend_userInfo JSON extra when
 * it parses, otherwise from the "extras" bundle plus device data. httpBack stores the returned id
 * as the temporary id and opens FeedbackAndHelpActivity, so later taps skip the request.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

//查看有关政策，升级流程
public class NoThisPersonMessageActivity extends BaseActivity {

    private TextView tv_member;
    /**
     * Only "0" or "1" leads anywhere; any other value, including null, makes the temporary-id path
     * and httpBack open nothing.
     */
    private String whichFeedBack=null;
    private TextView feedBackTextView;
    private String userIdentityInfo;
    /**
     * Stays null when friend_userInfo is empty or fails to parse, which sends the feedback tap to
     * the bundle-based request instead.
     */
    private XIAOParameters xiaoParameters;
    /**
     * Only its presence is used, to pick the screen title.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or extra gives an empty string, and TextUtils.isEmpty then skips
        // parsing.
        userIdentityInfo = getIntent()==null? "" :getIntent().getStringExtra("friend_userInfo");
        if(!TextUtils.isEmpty(userIdentityInfo)){
            // Gson maps JSON keys onto XIAOParameters field names such as userName, sex and
            // cardNum, so the extra must use those keys; parse errors are dropped and leave the
            // field null.
            try{
                xiaoParameters = GsonUtil.getGson().fromJson(userIdentityInfo, XIAOParameters.class);
            }catch (Exception e){

            }
        }

        // Must run before clickListener, because the listeners attach to views that initView looks
        // up.
        initView();
        clickListener();
    }

    private void clickListener() {
        tv_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.putExtra("html_type", "5");
                intent.setClass(NoThisPersonMessageActivity.this, HtmlActivity.class);
                startActivity(intent);
            }
        });
        feedBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // A signed-in user id takes priority over a temporary id; only when both are empty
                // does the screen ask the server for one.
                if(TextUtils.isEmpty(SaveManager.getInstance().getUserId())){
                    if(TextUtils.isEmpty(SaveManager.getInstance().getTemporaryId())){
                        if(xiaoParameters!=null){
                            // The progress dialog is tagged with the same "xiao_friend" mark as
                            // the request, and httpBack and httpError close it by the key they
                            // receive.
                            dialog.showProgressDialog("xiao_friend");
                            httpHelper.sendRequest(HttpUrl.FRIEND_BASE_PERSON_INFO, xiaoParameters, "xiao_friend");
                        } else {
                            String name = "";
                            String cardNumber = "";
                            String birthday = "";
                            int gender = 0;
                            int idCardType = 0;
                            // Without the bundle the request carries empty strings and zero for
                            // gender and card type.
                            if (getIntent()!=null&&getIntent().getBundleExtra("extras")!=null){
                                Bundle bundle = getIntent().getBundleExtra("extras");
                                name = bundle.getString("name");
                                cardNumber = bundle.getString("cardNumber");
                                // idCardType and gender arrive as strings and are parsed to int,
                                // for example "1" becomes 1.
                                idCardType = Integer.valueOf(bundle.getString("idCardType"));
                                birthday = bundle.getString("birthday");
                                gender = Integer.valueOf(bundle.getString("gender"));
                            }
                            String mobileType = SystemUtil.getDeviceBrand();
                            String mobileModel = SystemUtil.getSystemModel();
                            String appversion = SystemUtil.getAppVersion(NoThisPersonMessageActivity.this);
                            // The constructor order is userName, sex, phone, cardType, cardNum,
                            // birthday, mobileModel, mobileType, model, appVersion, so "Android"
                            // fills mobileModel and the local device model fills model; phone is
                            // sent empty.
                            XIAOParameters xiaoParameters = new XIAOParameters(name, gender, "", idCardType, cardNumber, birthday, "Android", mobileType, mobileModel, appversion);
                            dialog.showProgressDialog("xiao_friend");
                            httpHelper.sendRequest(HttpUrl.FRIEND_BASE_PERSON_INFO, xiaoParameters, "xiao_friend");
                        }
                    }else{
                        // With a temporary id, "0" passes only userId, while "1" also adds from=1.
                        if ("0".equals(whichFeedBack)) {
                            Intent intent = new Intent(NoThisPersonMessageActivity.this, FeedbackAndHelpActivity.class);
                            intent.putExtra("userId",SaveManager.getInstance().getTemporaryId());
                            startActivity(intent);
                        } else if ("1".equals(whichFeedBack)) {
                            Intent intent = new Intent(NoThisPersonMessageActivity.this, FeedbackAndHelpActivity.class);
                            intent.putExtra("from", 1);
                            intent.putExtra("userId",SaveManager.getInstance().getTemporaryId());
                            startActivity(intent);
                        }
                    }
                }else{
                    // A signed-in user opens feedback with from=1 and no userId extra.
                    Intent intent = new Intent(NoThisPersonMessageActivity.this, FeedbackAndHelpActivity.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void fillData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_no_this_person_message);
        // A present extras bundle means the screen was opened for feedback, so it gets the
        // feedback title instead of the policy title.
        bundle = getIntent().getBundleExtra("extras");
        if(bundle != null){
            setTitle(R.string.subFeedback);
        }else{
            setTitle(R.string.policyAndUpgrade);
        }
        // Blank values are ignored, so whichFeedBack stays null unless a non-blank one is
        // supplied.
        if(getIntent().hasExtra("whichFeedBack") && StringUtils.isNotBlank(getIntent().getStringExtra("whichFeedBack"))){
            whichFeedBack = getIntent().getStringExtra("whichFeedBack");
        }

        tv_member=findViewById(R.id.how_to);
        feedBackTextView=findViewById(R.id.feedBackTextView);
    }

    @Override
    public void httpBack(JSONObject jsonObject, String url) {
        dialog.cancelProgressDialog(url);
        // Only code "A0000" counts as success; any other code, or a missing data object, shows the
        // same error toast.
        if ("A0000".equals(jsonObject.optString("code"))){
            JSONObject  dataJsonObject= jsonObject.optJSONObject("data");
            if(dataJsonObject != null){
                // optString yields an empty string when id is absent, and that value is saved
                // unchanged.
                String temporaryId = dataJsonObject.optString("id");
                SaveManager.getInstance().saveTemporaryId(temporaryId);
                if ("0".equals(whichFeedBack)) {
                    Intent intent = new Intent(NoThisPersonMessageActivity.this, FeedbackAndHelpActivity.class);
                    intent.putExtra("userId",temporaryId);
                    startActivity(intent);
                } else if ("1".equals(whichFeedBack)) {
                    Intent intent = new Intent(NoThisPersonMessageActivity.this, FeedbackAndHelpActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("userId",temporaryId);
                    startActivity(intent);
                }
            }else{
                showToast(NoThisPersonMessageActivity.this, "网络数据异常,请稍后尝试!");
            }
        } else {
            showToast(NoThisPersonMessageActivity.this, "网络数据异常,请稍后尝试!");
        }
    }

    /**
     * A failed request only closes its progress dialog, so the screen stays where it is.
     */
    @Override
    public void httpError(String url) {
        dialog.cancelProgressDialog(url);
    }

    /**
     * Serves as both the request body and the parse target for friend_userInfo, so its field names
     * are the wire keys.
     */
    class XIAOParameters extends BaseRequestParam {
        private String userName;
        private String phone;
        private String cardNum;
        private String birthday;
        private int sex;
        private int  cardType;
        private String mobileModel;
        private String mobileType;
        private String model;
        private String appVersion;

        public XIAOParameters(String userName, int sex, String phone, int cardType, String cardNum, String birthday,
                              String mobileModel, String mobileType, String model, String appVersion) {
            this.userName = userName;
            this.sex = sex;
            this.phone = phone;
            this.cardType = cardType;
            this.cardNum = cardNum;
            this.birthday = birthday;
            this.mobileModel = mobileModel;
            this.mobileType = mobileType;
            this.model = model;
            this.appVersion = appVersion;
        }
    }
}
