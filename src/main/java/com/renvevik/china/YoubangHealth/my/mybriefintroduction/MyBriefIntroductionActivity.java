package com.renvevik.china.YoubangHealth.my.mybriefintroduction;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.view.MyListViewv;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.HeadLabelRecycleAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.OneYearHonorAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.ProfessionalAccreditationAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.HealthLabelBean;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.MyBriefIntroduceInfoRequestParam;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.MyBriefIntroductionBean;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.ProfessionalAccreditationLabelBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Shows a member's brief introduction in one of two modes. Opened from a link whose URI has a
 * query, it shows another agent's profile with a close button and no editing. Otherwise it shows
 * the logged-in user's own profile, with back and edit buttons.
 */
public class MyBriefIntroductionActivity extends BaseActivity implements View.OnClickListener {
    private TextView headTitle;

    private ImageView head_bg_img;
    private ImageView head_back;
    private ImageView editImg;
    private ImageView closeImg;

    private ImageView my_head_img;
    private ImageView locationImg;
    private TextView userNameTxt;
    private ImageView userSexImg;
    private TextView addressTxt;
    private TextView separateTxt;
    private TextView joinYbTimeTxt;
    private LinearLayout wechatNumLayout;
    private LinearLayout phoneNumLayout;
    private TextView phoneNumTxt;
    private TextView wechatNumTxt;
    private RecyclerView headLabelRecycleview;

    private LinearLayout oneYearHonorLayout;
    private MyListViewv oneYearHonorListview;
    private LinearLayout professionaAccreditationLayout;
    private MyListViewv professionaAccreditationListview;
    private LinearLayout selfEvaluationLayout;
    private TextView selfEvaluationTxt;
    private ImageView headLevelIconIv;
    private TextView oldLevelText;
    private TextView newMemberLevelNameTv;

    //从链接参数中取得的加密id
    String aesAgentId;
    private String agentId;

    private HeadLabelRecycleAdapter labelAdapter;
    private OneYearHonorAdapter honorAdapter;
    private ProfessionalAccreditationAdapter accreditationAdapter;
    private MyBriefIntroductionBean myInfoBean = null;
    private LinearLayout contact_information_layout;
    private List<ProfessionalAccreditationLabelBean> paList = new ArrayList<>();
    private List<HealthLabelBean> healthTagInfoList;
    private List<CityBean> original;
    private View hon_view;
    private List<ProvinceBean> proList;
    private List<String> headLabel = new ArrayList<>();
    private List<String> paLabel = new ArrayList<>();
    private LinearLayout headLabelLayout;
    /**
     * Must match the literal 18 checked in onActivityResult.
     */
    private final int REQUEST_CODE = 18;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_brief_introduction);
        headTitle = findViewById(R.id.head_title);
        headLabelRecycleview = findViewById(R.id.head_label_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headLabelRecycleview.setLayoutManager(layoutManager);
        contact_information_layout = findViewById(R.id.contact_information_layout);
        head_bg_img = findViewById(R.id.head_bg_img);
        head_back = findViewById(R.id.head_back);
        editImg = findViewById(R.id.edit_Img);
        closeImg = findViewById(R.id.close_Img);
        my_head_img = findViewById(R.id.my_head_img);
        locationImg = findViewById(R.id.location_img);
        userNameTxt = findViewById(R.id.user_name_txt);
        userSexImg = findViewById(R.id.user_sex_img);
        addressTxt = findViewById(R.id.address_txt);
        separateTxt = findViewById(R.id.separate_txt);
        joinYbTimeTxt = findViewById(R.id.join_yb_time_txt);
        headLabelLayout = findViewById(R.id.label_layout);
        phoneNumLayout = findViewById(R.id.phone_num_layout);
        phoneNumTxt = findViewById(R.id.phone_num_txt);
        wechatNumLayout = findViewById(R.id.wechat_num_layout);
        wechatNumTxt = findViewById(R.id.wechat_num_txt);
        oneYearHonorLayout = findViewById(R.id.one_year_honor_layout);
        oneYearHonorListview = findViewById(R.id.one_year_honor_listview);
        professionaAccreditationLayout = findViewById(R.id.professional_accreditation_layout);
        professionaAccreditationListview = findViewById(R.id.professional_accreditation_listview);
        selfEvaluationLayout = findViewById(R.id.self_evaluation_layout);
        selfEvaluationTxt = findViewById(R.id.self_evaluation_txt);
        hon_view = findViewById(R.id.hon_view);
        this.headLevelIconIv = this.findViewById(R.id.head_level_icon_iv);
        this.oldLevelText = this.findViewById(R.id.oldLevelText);
        this.newMemberLevelNameTv = this.findViewById(R.id.new_member_level_name_tv);

        Intent intent = getIntent();
        if (intent!= null && intent.getData() != null && intent.getData().getQuery() != null){
            head_back.setVisibility(View.GONE);
            headTitle.setText(R.string.health_partners_title);
            editImg.setVisibility(View.GONE);
            closeImg.setVisibility(View.VISIBLE);
            closeImg.setOnClickListener(this);
            try {
                String uriQuery = intent.getData().getQuery();
                if (StringUtils.isNotBlank(uriQuery)) {
                    // The encrypted id is the text between the first '=' and "&from=kyh". For
                    // example, "id=ABC&from=kyh" gives "ABC". If the marker is absent, indexOf
                    // returns -1 and substring throws, so the catch below runs and agentId keeps
                    // its previous value.
                    aesAgentId = uriQuery.substring(uriQuery.indexOf("=") + 1, uriQuery.indexOf("&from=kyh"));
                }
                // Any failure here is only printed. The request in fillData is then sent with
                // whatever agentId holds, which may be null.
                agentId = AESOperator.getInstance().decryptString(aesAgentId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            headTitle.setText(R.string.my_brief_introduction);

            head_back.setVisibility(View.VISIBLE);
            editImg.setVisibility(View.VISIBLE);
            closeImg.setVisibility(View.GONE);

            agentId = SaveManager.getInstance().getUserId();
            editImg.setOnClickListener(this);
        }
        ScreenUtils.fitCutoutHeaderToPixel(this,R.id.layout_title);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        Intent intent1 = getIntent();
        if (intent1!= null && intent1.getData() != null && intent1.getData().getQuery() != null){
            head_back.setVisibility(View.GONE);
            headTitle.setText(R.string.health_partners_title);
            editImg.setVisibility(View.GONE);
            closeImg.setVisibility(View.VISIBLE);
            closeImg.setOnClickListener(this);
            try {
                Uri uri = intent1.getData();
                String uriQuery = uri.getQuery();
                Logger.d("schemeaa", "onNewIntent,uri=" + uri);
                if (StringUtils.isNotBlank(uriQuery)) {
                    // Same extraction rule as in initView: the text between the first '=' and
                    // "&from=kyh".
                    aesAgentId = uriQuery.substring(uriQuery.indexOf("=") + 1, uriQuery.indexOf("&from=kyh"));
                }
                agentId = AESOperator.getInstance().decryptString(aesAgentId);
            }catch (Exception e){
                e.printStackTrace();
            }
            getMyBriefIntroductionInfo();
        }
    }

    @Override
    protected void fillData() {
        getMyBriefIntroductionInfo();
    }

    private void getMyBriefIntroductionInfo(){
        // The tag "getMyBriefInfo" is the key for the progress dialog and for the switch in
        // httpBack, so all three uses must stay identical.
        httpHelper.sendRequest(HttpUrl.GET_MY_INTRODUCE_INFO,new MyBriefIntroduceInfoRequestParam(agentId),"getMyBriefInfo");
        dialog.showProgressDialog("getMyBriefInfo");
    }

    void showHttpDialog(String title,String tipMsg){
        httpDialogManager.showHttpTipDialog(title,tipMsg);
    }
    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        // The progress dialog is cancelled before any checks, so it closes even for a null body or
        // an unknown tag.
        dialog.cancelProgressDialog(tag);
        if (jsonObject == null){
            return;
        }
        switch (tag){
            case "getMyBriefInfo":
                // "A0000" is the only success code. Any other code shows the server's "msg" in a
                // dialog and leaves the screen as it was.
                if ("A0000".equals(jsonObject.optString("code"))){
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    if (dataJson != null){
                        myInfoBean = new Gson().fromJson(dataJson.toString(),MyBriefIntroductionBean.class);
                        if (myInfoBean == null) {
                            return;
                        }
                        // This response arrives again after editing returns, so labels are rebuilt
                        // from empty. The birthday tag goes first, then health tags.
                        headLabel.clear();
                        setNewMemberHead(myInfoBean.getFreshLevelId(),myInfoBean.getUserPhoto(),myInfoBean.getFreshLevelName());
                        String oldLevelName = SaveManager.getInstance().getOldMemberShowLevel(myInfoBean.getLevelId());

                        // The old level name shows only when the version is non-blank and not "0",
                        // and a stored name exists for this level id.
                        if(StringUtils.isNotBlank(myInfoBean.getUserLevelVersion()) &&
                                !(String.valueOf(0).equals(myInfoBean.getUserLevelVersion()))
                                && StringUtils.isNotBlank(oldLevelName)){
                            oldLevelText.setVisibility( View.VISIBLE);
                            oldLevelText.setText(oldLevelName);
                        }else {
                            oldLevelText.setVisibility( View.GONE);
                        }
                        userNameTxt.setText(myInfoBean.getUserName());
                        if (StringUtils.isNotBlank(myInfoBean.getUserSex())) {
                            userSexImg.setVisibility(View.VISIBLE);
                            // "0" selects the woman icon and any other non-blank value selects the
                            // man icon. A blank sex leaves the icon untouched.
                            if ("0".equals(myInfoBean.getUserSex())) {
                                userSexImg.setBackgroundResource(R.drawable.red_woman);
                            } else {
                                userSexImg.setBackgroundResource(R.drawable.blue_man);
                            }
                        }
                        setCityName(myInfoBean.getUserProvince(),myInfoBean.getUserCity());
                        // Only exactly 1 shows the join years. Any other value hides them, using
                        // INVISIBLE so the row keeps its space.
                        if (myInfoBean.getJoinAiaDateEnabled() == 1) {
                            separateTxt.setVisibility(View.VISIBLE);
                            joinYbTimeTxt.setVisibility(View.VISIBLE);
                            joinYbTimeTxt.setText("加入星禾"+myInfoBean.getJoinAiaDate()+"年");
                        }else {
                            separateTxt.setVisibility(View.INVISIBLE);
                            joinYbTimeTxt.setVisibility(View.INVISIBLE);
                        }
                        if (myInfoBean.getBirthdayEnabled() == 1){
                            if (StringUtils.isNotBlank(myInfoBean.getBirthdayTag())){
                                headLabel.add(myInfoBean.getBirthdayTag());
                            }
                        }
                        if (StringUtils.isNotBlank(myInfoBean.getHealthTags())&& myInfoBean.getHealthTagEnabled() != 0){
                            if(myInfoBean.getTagsInfo() != null){
                                if(myInfoBean.getTagsInfo().getHealthTagInfo() != null){
                                    String healthLabelAllId = myInfoBean.getHealthTags();
                                    // Ids are separated by ';'. For example, "3;7" matches tags
                                    // with id "3" and "7". Names are added in the order of the
                                    // server's tag list, not the id string. Unknown ids are
                                    // skipped, and an id repeated in the string adds its name
                                    // twice.
                                    String[] healthLabelTemp = healthLabelAllId.split("[;]");
                                    healthTagInfoList = myInfoBean.getTagsInfo().getHealthTagInfo();
                                    for (HealthLabelBean bean : healthTagInfoList){
                                        for (int i = 0;i < healthLabelTemp.length;i++){
                                            if (bean.getId().equals(healthLabelTemp[i])){
                                                headLabel.add(bean.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        String phone = SaveManager.getInstance().getPhone();
                        // The contact section hides only when the contact mobile, the WeChat
                        // number and the locally stored phone are all blank.
                        if (StringUtils.isBlank(myInfoBean.getContactMobile())&&
                                StringUtils.isBlank(myInfoBean.getWxNumber())
                                &&StringUtils.isBlank(phone)){
                            contact_information_layout.setVisibility(View.GONE);
                        }else {
                            contact_information_layout.setVisibility(View.VISIBLE);
                        }
                        // Without a contact mobile, the stored phone of the logged-in account is
                        // shown instead. Either number is masked before display.
                        if (StringUtils.isBlank(myInfoBean.getContactMobile())) {
                            if(StringUtils.isBlank(phone)){
                                phoneNumLayout.setVisibility(View.GONE);
                            }else {
                                phoneNumLayout.setVisibility(View.VISIBLE);
                                phoneNumTxt.setText(DesensitizationUtil.desensitizationPhone(phone));
                            }

                        }else {
                            phoneNumLayout.setVisibility(View.VISIBLE);
                            phoneNumTxt.setText(DesensitizationUtil.desensitizationPhone(myInfoBean.getContactMobile()));
                        }
                        if (StringUtils.isBlank(myInfoBean.getWxNumber())){
                            wechatNumLayout.setVisibility(View.GONE);
                        }else {
                            wechatNumLayout.setVisibility(View.VISIBLE);
                            wechatNumTxt.setText(myInfoBean.getWxNumber());
                        }
                        if (myInfoBean.getReceivedHonorsEnabled() == 0) {//0关闭；1开启
                            oneYearHonorLayout.setVisibility(View.GONE);
                        } else {
                            oneYearHonorLayout.setVisibility(View.VISIBLE);
                            // Honors are ';'-separated. hon_view is the placeholder for an enabled
                            // but empty list.
                            String oneYearHonorTemp = myInfoBean.getReceivedHonors();
                            if (StringUtils.isNotBlank(oneYearHonorTemp)) {
                                hon_view.setVisibility(View.GONE);
                                String[] oneYearHonorList = oneYearHonorTemp.split("[;]");
                                int length = oneYearHonorList.length;
                                // A value made only of separators, such as ";;", splits to zero
                                // items. Then no new adapter is set and hon_view stays hidden.
                                if (length > 0) {
                                    honorAdapter = new OneYearHonorAdapter(MyBriefIntroductionActivity.this, Arrays.asList(oneYearHonorList));
                                    oneYearHonorListview.setAdapter(honorAdapter);
                                }
                            } else {
                                hon_view.setVisibility(View.VISIBLE);
                                oneYearHonorListview.setAdapter(null);
                            }
                        }
                        // Cleared for the same reason as headLabel. The section hides if the flag
                        // is 0, the id string is blank, or no profession tag list came back.
                        paLabel.clear();
                        if (myInfoBean.getProfessionalCertificatioEnabled() == 0
                                || StringUtils.isBlank(myInfoBean.getProfessionalCertification())
                                || myInfoBean.getTagsInfo() == null
                                || myInfoBean.getTagsInfo().getProfessionTagInfo() == null) {
                            professionaAccreditationLayout.setVisibility(View.GONE);
                        } else {
                            professionaAccreditationLayout.setVisibility(View.VISIBLE);
                            String professionalAccreditationItemTemp = myInfoBean.getProfessionalCertification();
                            String[] professionalAccreditationList = professionalAccreditationItemTemp.split("[;]");
                            int length = professionalAccreditationList.length;
                            paList = myInfoBean.getTagsInfo().getProfessionTagInfo();
                            // Matching works like the health tags: list order wins, unknown ids
                            // are skipped, and repeated ids add duplicates.
                            for (ProfessionalAccreditationLabelBean bean : paList) {
                                for (int i = 0; i < length; i++) {
                                    if (bean.getId().equals(professionalAccreditationList[i])) {
                                        paLabel.add(bean.getName());
                                    }
                                }
                            }
                            accreditationAdapter = new ProfessionalAccreditationAdapter(this, paLabel);
                            professionaAccreditationListview.setAdapter(accreditationAdapter);
                        }
                        if (StringUtils.isBlank(myInfoBean.getSelfAssessment())){
                            selfEvaluationLayout.setVisibility(View.GONE);
                        }else {
                            selfEvaluationLayout.setVisibility(View.VISIBLE);
                            selfEvaluationTxt.setText(myInfoBean.getSelfAssessment());
                        }
                        // Built after every label source has been added, so the adapter gets the
                        // full list for this response.
                        labelAdapter = new HeadLabelRecycleAdapter(headLabel,R.layout.item_red_head_label);
                        headLabelRecycleview.setAdapter(labelAdapter);
                    }
                }else {
                    showHttpDialog(getString(R.string.sorry),jsonObject.optString("msg"));
                }
                break;
        }
    }


    /**
     * Resolves city codes to a name using the province list stored as JSON in SaveManager. If that
     * JSON is missing, Gson yields null and the location icon hides. The lookup reads myInfoBean,
     * which carries the same values the caller passes.
     */
    private void setCityName(String prov,String city) {
        String provice = SaveManager.getInstance().getProvinceJson();
        Gson gson = new Gson();
        proList = gson.fromJson(provice, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
        if (StringUtils.isNotBlank(prov) && StringUtils.isNotBlank(city) && proList != null) {
            locationImg.setVisibility(View.VISIBLE);
            String proCode = myInfoBean.getUserProvince();
            String cityCode = myInfoBean.getUserCity();
            // Province "11" and city "1101" display the name of the city whose code is "1101" in
            // province "11". If nothing matches, the icon still shows and addressTxt keeps its
            // earlier text.
            for (int i = 0;i < proList.size();i++) {
                if (proCode.equals(proList.get(i).getProCode())) {
                    original = proList.get(i).getCityList();
                    for (int j= 0;j<proList.get(i).getCityList().size();j++) {
                        if (cityCode.equals(original.get(j).getCityCode())) {
                            addressTxt.setText(original.get(j).getCityName());
                        }
                    }
                }
            }
        }else {
            locationImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void httpError(String tag) {
        dialog.cancelProgressDialog(tag);
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before dispatch, so every click is recorded, including ids not handled
        // below.
        AutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        if (viewId == R.id.edit_Img) {
            Intent intent = new Intent(MyBriefIntroductionActivity.this,MyBriefIntroductionEditActivity.class);
            // myInfoBean is null if the first response has not arrived or failed.
            intent.putExtra("myInfoBean",myInfoBean);
            startActivityForResult(intent,REQUEST_CODE);
        } else if (viewId == R.id.close_Img) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile is fetched again for any result code, including a cancelled edit.
        switch(requestCode){
            case 18:
                getMyBriefIntroductionInfo();
                break;
        }
    }


    /**
     * Chooses the level badge and the avatar placeholder from levelId, then loads the avatar.
     */
    private void setNewMemberHead(String levelId,String phtoPath,String levelName){
        int placholdImg = R.mipmap.level_zero_user_default_icon;
        // Reset to white first so that a brown VIP color from an earlier response does not carry
        // over.
        newMemberLevelNameTv.setTextColor(this.getResources().getColor(R.color.white));
        // A blank name leaves the previous text in place.
        if(StringUtils.isNotBlank(levelName)){
            newMemberLevelNameTv.setText(levelName);
        }
        if( StringUtils.isNotBlank(levelId)){
            newMemberLevelNameTv.setVisibility( View.VISIBLE);
            headLevelIconIv.setVisibility(View.VISIBLE);
            switch(levelId){
                case "Level0":
                    headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                    placholdImg = R.mipmap.level_zero_user_default_icon;
                    break;
                case "Level1":
                    headLevelIconIv.setImageResource(R.mipmap.level_one_head_tag_icon);
                    placholdImg = R.mipmap.level_one_user_default_icon;
                    break;

                case "Level2":
                    headLevelIconIv.setImageResource(R.mipmap.level_two_head_tag_icon);
                    placholdImg = R.mipmap.level_two_user_default_icon;
                    break;

                case "Level3":
                    headLevelIconIv.setImageResource(R.mipmap.level_three_head_tag_icon);
                    placholdImg = R.mipmap.level_three_user_default_icon;
                    break;

                // These four levels share one VIP badge, placeholder and brown text.
                case "Gold":
                case "Platinum":
                case "Diamond":
                case "Black-Diamond":
                    newMemberLevelNameTv.setTextColor(this.getResources().getColor(R.color.brown_color_color));
                    headLevelIconIv.setImageResource(R.mipmap.vip_head_tag_icon);
                    placholdImg = R.mipmap.vip_user_default_icon;
                    break;
                // Unrecognised non-blank levels fall back to the level-zero look.
                default:
                    headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                    placholdImg = R.mipmap.level_zero_user_default_icon;
            }
        }else {
            // With no levelId, the badge stays INVISIBLE and keeps its space, while the name is
            // removed from the layout.
            newMemberLevelNameTv.setVisibility( View.GONE);
            headLevelIconIv.setVisibility( View.INVISIBLE);
            placholdImg = R.mipmap.old_default_icon;
        }
        setNewUserHeadImg(my_head_img,phtoPath,placholdImg);
    }

    private void setNewUserHeadImg( ImageView headView, String pathUrl, int placeHoldId) {
        // Without a URL only the placeholder is shown, still cropped to a circle.
        if (StringUtils.isNotBlank(pathUrl)) {
            GlideImageLoaderUtil.displayCircleImage( headView,placeHoldId,pathUrl);
        } else {
            GlideImageLoaderUtil.displayCircleImage(headView,placeHoldId);
        }
    }


}
