/*
 * Shows the profile of one health partner. getIntentData reads the agent id, name and phone number
 * from the launching Intent, and getMyBriefIntroductionInfo then asks the presenter for that
 * agent's profile while a loading indicator is shown. The presenter answers through
 * getMyIntroduceInfo or loadFail, and both end the loading. getMyIntroduceInfo parses the JSON
 * into myInfoBean and fills the avatar and level badge, name, sex, city, join years, tag chips,
 * contact rows, honors, certifications and self-assessment. The buttons go back, open a
 * private-message screen for the agent, or confirm and then open the dialer with the Intent's
 * phone number.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.view.MyListViewv;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.view.MyGridView;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.HeadLabelRecycleAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.OneYearHonorAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.HealthLabelBean;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.MyBriefIntroductionBean;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.ProfessionalAccreditationLabelBean;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.adapter.PartnersProfessionalAccreditationAdapter;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.presenter.MyHealthPartnersDetailPresenter;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.view.MyHealthPartnersDetailCallBack;
import com.renvevik.china.YoubangHealth.my.mymessage.SendMsgCustomerActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 我的健康伙伴 详情
 */
public class MyHealthPartnersDetailActivity extends MvpBaseActivity<MyHealthPartnersDetailPresenter, MyHealthPartnersDetailCallBack> implements View.OnClickListener, MyHealthPartnersDetailCallBack {
    private ImageView headBack;
    private LinearLayout contact_information_layout;//联系方式模块
    private TextView headTitle, userNameTxt, addressTxt, joinYbTimeTxt, phoneNumTxt, wechatNumTxt, selfEvaluationTxt;
    private TextView separateTxt;
    private ImageView head_bg_img;
    private Button sendMsgBtn, giveCallBtn;
    private ImageView my_head_img, userSexImg;
    private ImageView headLevelIconIv;//头像等級
    private TextView oldLevelText, newMemberLevelNameTv;
    private RecyclerView headLabelRecycleview;//头部标签
    private HeadLabelRecycleAdapter labelAdapter;
    private LinearLayout headLabelLayout;//头部标签的父模块
    /**
     * Holds the profile from the latest parsed response and is null until then. setCityName reads
     * it directly, so setCityName may only run after this field is assigned.
     */
    private MyBriefIntroductionBean myInfoBean = null;
    /**
     * Catalog of health tags taken from the response's tagsInfo. Its entries are matched by id
     * against the semicolon-separated ids in healthTags.
     */
    private List<HealthLabelBean> healthTagInfoList;//医疗卫生标签的list
    private MyListViewv oneYearHonorListview;//过去一年的荣耀
    private OneYearHonorAdapter honorAdapter;
    private LinearLayout oneYearHonorLayout;//过去一年的荣耀的父模块
    private MyGridView professionaAccreditationListview;//专业认证标签
    /**
     * Starts empty and is replaced by the response's profession tag catalog once certifications
     * are shown.
     */
    private List<ProfessionalAccreditationLabelBean> paList = new ArrayList<>();
    private PartnersProfessionalAccreditationAdapter accreditationAdapter;
    private LinearLayout selfEvaluationLayout;//自我介绍的父模块
    private LinearLayout phoneNumLayout, wechatNumLayout;
    //header标签list数据
    private List<String> headLabel = new ArrayList<>();
    //专业认证标签数据
    private List<String> paLabel = new ArrayList<>();
    //市级名称
    private List<CityBean> original;
    //省级名称
    private List<ProvinceBean> proList;
    private View hon_view;//奖项的分割线

    /**
     * Empty-string defaults keep these non-null when an extra is missing. They feed the request
     * map, the message screen and the tel: URI.
     */
    private String agentId = "";
    private String agentName = "";
    private String agentPhoneNum = "";


    @Override
    protected MyHealthPartnersDetailPresenter getPresenter() {
        return new MyHealthPartnersDetailPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_health_partners_detail;
    }

    @Override
    protected void initView() {

        headBack = this.findViewById(R.id.head_back);
        headLabelRecycleview = this.findViewById(R.id.head_label_recycleview);
        //设置头部标签RecyclerView的布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation lays the tag chips out in a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headLabelRecycleview.setLayoutManager(manager);
        contact_information_layout = this.findViewById(R.id.contact_information_layout);

        headTitle = this.findViewById(R.id.head_title);
        head_bg_img = findViewById(R.id.head_bg_img);
        sendMsgBtn = this.findViewById(R.id.send_msg_btn);
        giveCallBtn = this.findViewById(R.id.give_call_btn);
        my_head_img = this.findViewById(R.id.my_head_img);
        userNameTxt = this.findViewById(R.id.user_name_txt);
        userSexImg = this.findViewById(R.id.user_sex_img);
        addressTxt = this.findViewById(R.id.address_txt);
        separateTxt = this.findViewById(R.id.separate_txt);
        joinYbTimeTxt = this.findViewById(R.id.join_yb_time_txt);
        headLabelLayout = this.findViewById(R.id.label_layout);
        phoneNumLayout = this.findViewById(R.id.phone_num_layout);
        phoneNumTxt = this.findViewById(R.id.phone_num_txt);
        wechatNumLayout = this.findViewById(R.id.wechat_num_layout);
        wechatNumTxt = this.findViewById(R.id.wechat_num_txt);
        oneYearHonorLayout = this.findViewById(R.id.one_year_honor_layout);
        oneYearHonorListview = this.findViewById(R.id.one_year_honor_listview);
        professionaAccreditationListview = this.findViewById(R.id.professional_accreditation_listview);
        selfEvaluationLayout = this.findViewById(R.id.self_evaluation_layout);
        selfEvaluationTxt = this.findViewById(R.id.self_evaluation_txt);
        hon_view = this.findViewById(R.id.hon_view);
        headLevelIconIv = findViewById(R.id.head_level_icon_iv);
        oldLevelText = findViewById(R.id.oldLevelText);
        newMemberLevelNameTv = findViewById(R.id.new_member_level_name_tv);

        headTitle.setText(R.string.my_health_partners);

        // Only these three views route to onClick, which branches on their ids.
        sendMsgBtn.setOnClickListener(this);
        giveCallBtn.setOnClickListener(this);
        headBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Order matters: the request reads agentId, so the Intent extras must be copied first.
        getIntentData();
        getMyBriefIntroductionInfo();
    }

    @Override
    public String getPageAliTag() {
        return getResources().getString(R.string.my_health_partners);
    }


    /**
     * Each field is overwritten only when its extra is present. A null Intent leaves all three
     * empty, and initData still sends the request with an empty agentId.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.getStringExtra("agentId") != null) {
            agentId = intent.getStringExtra("agentId");
        }
        if (intent.getStringExtra("agentName") != null) {
            agentName = intent.getStringExtra("agentName");
        }
        if (intent.getStringExtra("agentPhoneNum") != null) {
            agentPhoneNum = intent.getStringExtra("agentPhoneNum");
        }
    }

    /**
     * 获取个人简介信息
     */
    private void getMyBriefIntroductionInfo() {
        // Balanced by endLoading in both getMyIntroduceInfo and loadFail, whichever the presenter
        // calls.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("agentId", agentId);
        presenter.getMyIntroduceInfo(map);
    }

    /**
     * 获取信息失败提示弹窗
     *
     * @param title
     * @param msg
     */
    void showHttpDialog(String title, String msg) {

        BaseDialogUtil.showSingleButtonDialog(this, this, title, msg + "",
                getResources().getString(R.string.i_now),
                R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Parses the province list from the JSON cached in SaveManager on every call. The two codes
     * are checked only for being non-blank, while the matching reads myInfoBean's province and
     * city. The method scans for the province whose proCode matches, then scans that province's
     * cities for the matching city code and writes the city name. When nothing matches, addressTxt
     * keeps whatever text it had.
     */
    private void setCityName(String code, String code2) {
        String provinceJson = SaveManager.getInstance().getProvinceJson();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<ProvinceBean> type that
        // Gson needs, which a plain class literal would lose.
        proList = gson.fromJson(provinceJson, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
        if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(code2) && proList != null) {
            String strProvince = myInfoBean.getUserProvince();
            String userCity = myInfoBean.getUserCity();
            for (int i = 0; i < proList.size(); i++) {
                if (strProvince.equals(proList.get(i).getProCode())) {
                    original = proList.get(i).getCityList();
                    // Walks the matched province's city list, which is also kept in original for
                    // the lookups below.
                    for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                        String cityPickerCode = original.get(j).getCityCode();
                        if (userCity.equals(cityPickerCode)) {
                            String cityName = original.get(j).getCityName();
                            addressTxt.setText(cityName);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Records the click for tracking before any branch acts.
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.head_back) {//返回键
            finish();
        } else if (id == R.id.send_msg_btn) {
            //私信
            MsgSenderDTO msgSenderDTO = new MsgSenderDTO();
            // The agent becomes the sender on the message screen. The DTO travels as an Intent
            // extra together with clientType 0.
            msgSenderDTO.senderId = agentId;
            msgSenderDTO.senderName = agentName;

            startActivity(new Intent(MyHealthPartnersDetailActivity.this, SendMsgCustomerActivity.class)
                    .putExtra("interactivityMessage", msgSenderDTO)//对象类型使用putExtra
                    .putExtra("clientType", 0));
        } else if (id == R.id.give_call_btn) {//拨打电话
            //埋点统计
            setCallAnalytics();
            // Confirmation dialog. Closing does nothing, the left button only dismisses, and the
            // right button builds a tel: URI from agentPhoneNum. ACTION_DIAL opens the dialer with
            // the number filled in rather than placing the call.
            final BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                @Override
                public void close() {
                }

                @Override
                public void onLeftButtonClick() {
                    this.dismiss();
                }

                @Override
                public void onRightButtonClick() {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + agentPhoneNum));
                    startActivity(intent);
                    this.dismiss();
                }
            };
            // The dialog is shown first and then configured with the header image, title, number
            // text, font size 14, hidden close and image-code rows, and the cancel and call button
            // labels.
            baseTipsDialog.show();
            baseTipsDialog.setHeaderImg(R.drawable.give_call_img);
            baseTipsDialog.setTitle(getString(R.string.give_call));
            // Appending "" passes a String even if agentPhoneNum were null.
            baseTipsDialog.setText(agentPhoneNum + "");
            baseTipsDialog.changeFontSize(14);
            baseTipsDialog.setVisibilityLinear_Close(false);
            baseTipsDialog.setVisibility_Linear_ImageCode(false);
            baseTipsDialog.setBottom(getString(R.string.cancel_call), getString(R.string.call_out));
        }
    }

    /**
     * 拨打电话埋点统计
     */
    private void setCallAnalytics() {
        // Fixed event label for the call action on this page, with an empty second argument and 0.
        MANPageHitHleper.burialPointMyPage("看我的-我的健康伙伴-打电话", "", 0);
    }


    /**
     * Chooses the level badge, name colour and default avatar from the level id, then loads the
     * avatar. Example: "Platinum" maps to 6, which falls into the shared 5–8 branch, giving the
     * VIP icon, VIP avatar and brown name text. An unrecognised id maps to -1 and gets the
     * level-zero visuals. A blank id hides the level name and badge and uses the old default icon.
     */
    private void setNewMemberHead(String memberLevelId, String iconImagePath, String freshLevelName) {
        int defaultIcon = R.mipmap.level_zero_user_default_icon;
        //默认字体颜色
        newMemberLevelNameTv.setTextColor(getResources().getColor(R.color.white));
        //新会员等级名称
        if (StringUtils.isNotBlank(freshLevelName)) {
            // A blank name leaves the previous text in place, which matters only when a level id
            // is still shown.
            newMemberLevelNameTv.setText(freshLevelName);
        }
        if (StringUtils.isNotBlank(memberLevelId)) {
            //显示Level
            newMemberLevelNameTv.setVisibility(View.VISIBLE);
            headLevelIconIv.setVisibility(View.VISIBLE);
            int levelId;
            // The non-blank check above also keeps null out of this String switch, which would
            // otherwise throw NullPointerException.
            switch (memberLevelId) {
                case "Level0":
                    levelId = 1;
                    break;
                case "Level1":
                    levelId = 2;
                    break;
                case "Level2":
                    levelId = 3;
                    break;
                case "Level3":
                    levelId = 4;
                    break;
                case "Gold":
                    levelId = 5;
                    break;
                case "Platinum":
                    levelId = 6;
                    break;
                case "Diamond":
                    levelId = 7;
                    break;
                case "Black-Diamond":
                    levelId = 8;
                    break;
                default:
                    levelId = -1;
            }
            // Levels 1–4 each get their own avatar and badge, while 5–8 share one VIP look.
            switch (levelId) {
                case 1:
                    defaultIcon = R.mipmap.level_zero_user_default_icon;
                    headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                    break;
                case 2:
                    defaultIcon = R.mipmap.level_one_user_default_icon;
                    headLevelIconIv.setImageResource(R.mipmap.level_one_head_tag_icon);
                    break;
                case 3:
                    defaultIcon = R.mipmap.level_two_user_default_icon;
                    headLevelIconIv.setImageResource(R.mipmap.level_two_head_tag_icon);
                    break;
                case 4:
                    defaultIcon = R.mipmap.level_three_user_default_icon;
                    headLevelIconIv.setImageResource(R.mipmap.level_three_head_tag_icon);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    defaultIcon = R.mipmap.vip_user_default_icon;
                    newMemberLevelNameTv.setTextColor(getResources().getColor(R.color.brown_color_color));
                    headLevelIconIv.setImageResource(R.mipmap.vip_head_tag_icon);
                    break;
                default:
                    headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                    defaultIcon = R.mipmap.level_zero_user_default_icon;
                    break;
            }
        } else {
            //不显示Level
            newMemberLevelNameTv.setVisibility(View.GONE);
            // INVISIBLE keeps the badge's space in the layout, whereas the name text is removed
            // with GONE.
            headLevelIconIv.setVisibility(View.INVISIBLE);
            defaultIcon = R.mipmap.old_default_icon;
        }
        // Runs on every path, with defaultIcon already chosen by the level branches.
        setNewUserHeadImg(my_head_img, iconImagePath, defaultIcon);
    }

    /**
     * With a blank path only the default icon is drawn. Otherwise the path is loaded as a circular
     * image and the default icon is passed along with it.
     */
    private void setNewUserHeadImg(ImageView imageView, String iconImagePath, int defaultIcon) {
        if (StringUtils.isNotBlank(iconImagePath)) {
            GlideImageLoaderUtil.displayCircleImage(imageView, defaultIcon, iconImagePath);
        } else {
            GlideImageLoaderUtil.displayCircleImage(imageView, defaultIcon);
        }
    }

    @Override
    public void getMyIntroduceInfo(BaseHttpResponse<JsonObject> response) {
        // Ends loading before checking the result, so the indicator clears on every outcome.
        endLoading();
        // The profile is parsed and shown only when the code equals "A0000". Any other code shows
        // the error dialog with the server message. A matching code with null data changes nothing
        // on screen.
        if ("A0000".equals(response.code)) {
            if (response.data != null) {
                // If parsing yields null, the method returns early and every view keeps its
                // previous state.
                myInfoBean = new Gson().fromJson(response.data.toString(), MyBriefIntroductionBean.class);
                if (myInfoBean == null) {
                    return;
                }
                // Clearing first keeps repeated responses from duplicating chips. Chips are built
                // in order: the birthday tag first, then the health tags.
                headLabel.clear();
                //设置头部信息，头像、名字
                setNewMemberHead(myInfoBean.getFreshLevelId(), myInfoBean.getUserPhoto(),myInfoBean.getFreshLevelName());
                //老会员等级显示
                String showLevel = SaveManager.getInstance().getOldMemberShowLevel(myInfoBean.getLevelId());
                if (StringUtils.isNotBlank(myInfoBean.getUserLevelVersion()) && !"0".equals(myInfoBean.getUserLevelVersion()) && StringUtils.isNotBlank(showLevel)) {
                    oldLevelText.setVisibility(View.VISIBLE);
                    oldLevelText.setText(showLevel);
                } else {
                    oldLevelText.setVisibility(View.GONE);
                }
                userNameTxt.setText(myInfoBean.getUserName());
                // A sex of "0" shows red_woman and any other non-blank value shows blue_man. A
                // blank value leaves the icon's visibility as it was.
                if (StringUtils.isNotBlank(myInfoBean.getUserSex())) {
                    userSexImg.setVisibility(View.VISIBLE);
                    if ("0".equals(myInfoBean.getUserSex())) {
                        userSexImg.setBackgroundResource(R.drawable.red_woman);
                    } else {
                        userSexImg.setBackgroundResource(R.drawable.blue_man);
                    }
                }

                // Must follow the assignment of myInfoBean because setCityName reads it.
                setCityName(myInfoBean.getUserProvince(), myInfoBean.getUserCity());

                // Only a flag of exactly 1 shows the separator and the join-years text. Other
                // values hide both with INVISIBLE, so their space is kept.
                if (myInfoBean.getJoinAiaDateEnabled() == 1) {
                    separateTxt.setVisibility(View.VISIBLE);
                    joinYbTimeTxt.setVisibility(View.VISIBLE);
                    joinYbTimeTxt.setText("加入友邦" + myInfoBean.getJoinAiaDate() + "年");
                } else {
                    separateTxt.setVisibility(View.INVISIBLE);
                    joinYbTimeTxt.setVisibility(View.INVISIBLE);
                }
                /**
                 * 判断生日是否展示  1=展示  0=不展示
                 */
                if (myInfoBean.getBirthdayEnabled() == 1) {
                    // The birthday chip needs both the enabled flag equal to 1 and a non-blank
                    // tag.
                    if (StringUtils.isNotBlank(myInfoBean.getBirthdayTag())) {
                        headLabel.add(myInfoBean.getBirthdayTag());
                    }
                }
                //健康标签
                if (!StringUtils.isBlank(myInfoBean.getHealthTags())) {
                    if (myInfoBean.getHealthTagEnabled() != 0) {
                        if (myInfoBean.getTagsInfo() != null) {
                            if (myInfoBean.getTagsInfo().getHealthTagInfo() != null) {
                                // The regex [;] is a character class that splits on each
                                // semicolon.
                                String hlStr[] = myInfoBean.getHealthTags().split("[;]");
                                healthTagInfoList = myInfoBean.getTagsInfo().getHealthTagInfo();
                                for (HealthLabelBean healthLabelBean : healthTagInfoList) {
                                    for (int i = 0; i < hlStr.length; i++) {
                                        if (healthLabelBean.getId().equals(hlStr[i])) {
                                            headLabel.add(healthLabelBean.getName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The whole contact block is hidden only when both mobile and WeChat are blank.
                // Each row below is still toggled independently.
                if (StringUtils.isBlank(myInfoBean.getContactMobile()) && StringUtils.isBlank(myInfoBean.getWxNumber())) {
                    contact_information_layout.setVisibility(View.GONE);
                } else {
                    contact_information_layout.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isBlank(myInfoBean.getContactMobile())) {
                    phoneNumLayout.setVisibility(View.GONE);
                } else {
                    phoneNumLayout.setVisibility(View.VISIBLE);
                    // Only the masked form is displayed. The call button dials agentPhoneNum from
                    // the Intent, not this value.
                    phoneNumTxt.setText(DesensitizationUtil.desensitizationPhone(myInfoBean.getContactMobile()));
                }
                if (StringUtils.isBlank(myInfoBean.getWxNumber())) {
                    wechatNumLayout.setVisibility(View.GONE);
                } else {
                    wechatNumLayout.setVisibility(View.VISIBLE);
                    wechatNumTxt.setText(myInfoBean.getWxNumber());
                }
               /*
                 判断奖项展示  1=展示，0=不展示
                 */
                if (myInfoBean.getReceivedHonorsEnabled() == 0) {
                    oneYearHonorLayout.setVisibility(View.GONE);
                } else {
                    oneYearHonorLayout.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotBlank(myInfoBean.getReceivedHonors())) {
                        hon_view.setVisibility(View.GONE);
                        String honStr[] = myInfoBean.getReceivedHonors().split("[;]");
                        // A non-blank value made only of semicolons, such as ";", splits to an
                        // empty array. In that case no new adapter is set and the list keeps any
                        // earlier one.
                        if (honStr.length > 0) {
                            // Arrays.asList gives a fixed-size list backed by honStr.
                            List<String> honList = Arrays.asList(honStr);
                            honorAdapter = new OneYearHonorAdapter(MyHealthPartnersDetailActivity.this, honList);
                            oneYearHonorListview.setAdapter(honorAdapter);
                        }
                    } else {
                        hon_view.setVisibility(View.VISIBLE);
                    }
                }
                // Cleared so that certification names from an earlier response are not kept.
                paLabel.clear();
                // Equivalent to showing the section unless the self-assessment is blank and
                // certification is either disabled or blank. Example: a blank assessment with the
                // flag at 1 and certification "2" shows the section with only the grid.
                if (!(StringUtils.isBlank(myInfoBean.getSelfAssessment()) &&
                        myInfoBean.getProfessionalCertificatioEnabled() == 0) && !(StringUtils.isBlank(myInfoBean.getSelfAssessment()) &&
                        StringUtils.isBlank(myInfoBean.getProfessionalCertification()))) {
                    selfEvaluationLayout.setVisibility(View.VISIBLE);
                    /**
                     * 判断专业认证是否展示  1=展示 0=不展示
                     */
                    if (myInfoBean.getProfessionalCertificatioEnabled() == 0 || (StringUtils.isBlank(myInfoBean.getProfessionalCertification()))) {
                        professionaAccreditationListview.setVisibility(View.GONE);
                    } else {
                        if (myInfoBean.getTagsInfo() != null) {
                            if (myInfoBean.getTagsInfo().getProfessionTagInfo() != null) {
                                professionaAccreditationListview.setVisibility(View.VISIBLE);
                                String paStr[] = myInfoBean.getProfessionalCertification().split("[;]");
                                int l = paStr.length;
                                paList = myInfoBean.getTagsInfo().getProfessionTagInfo();
                                for (ProfessionalAccreditationLabelBean abelBean : paList) {
                                    for (int i = 0; i < l; i++) {
                                        if (abelBean.getId().equals(paStr[i])) {
                                            paLabel.add(abelBean.getName());
                                        }
                                    }
                                }
                                // The adapter is rebuilt from the freshly filled paLabel on each
                                // response.
                                accreditationAdapter = new PartnersProfessionalAccreditationAdapter(MyHealthPartnersDetailActivity.this, paLabel);
                                professionaAccreditationListview.setAdapter(accreditationAdapter);
                            } else {
                                professionaAccreditationListview.setVisibility(View.GONE);
                            }
                        } else {
                            professionaAccreditationListview.setVisibility(View.GONE);
                        }
                    }
                    /**
                     * 自我评价
                     */
                    if (StringUtils.isBlank(myInfoBean.getSelfAssessment())) {
                        selfEvaluationTxt.setVisibility(View.GONE);
                    } else {
                        selfEvaluationTxt.setVisibility(View.VISIBLE);
                        selfEvaluationTxt.setText(myInfoBean.getSelfAssessment());
                    }
                } else {
                    //自我评价为空且专业认证未开启或未填写时，隐藏该模块
                    selfEvaluationLayout.setVisibility(View.GONE);
                }
                // Set after every parsed profile, even when headLabel is empty, so stale chips are
                // replaced.
                labelAdapter = new HeadLabelRecycleAdapter(headLabel, R.layout.item_red_head_label);
                headLabelRecycleview.setAdapter(labelAdapter);
            }
        } else {
            // Uses the "sorry" title and the server message.
            showHttpDialog(getString(R.string.sorry), response.msg);
        }
    }

    /**
     * Only ends loading. No dialog is shown and all views keep their current state.
     */
    @Override
    public void loadFail(String code, String msg, String url) {
        endLoading();
    }
}
