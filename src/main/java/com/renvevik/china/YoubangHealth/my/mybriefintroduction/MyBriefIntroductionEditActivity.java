package com.renvevik.china.YoubangHealth.my.mybriefintroduction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.view.MyListViewv;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.dialog.MineAvatarDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.view.MyGridView;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.HealthLabelEditAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.OneYearHonorEditAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.ProfessionalAccreditationEditAdapter;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.HealthLabelBean;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.MyBriefIntroductionBean;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.ProfessionalAccreditationLabelBean;
import com.renvevik.china.YoubangHealth.my.setting.bean.UpHeadImgRequestParam;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.renvevik.china.YoubangHealth.view.LineEditText;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.EditTextUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SoftHideKeyBoardUtil;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.adapter.CheckPermissionsAdapter;
import com.renvevik.china.health.permission.bean.Permission;
import com.diy.widget.CircularImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class MyBriefIntroductionEditActivity extends BaseActivity implements HealthLabelEditAdapter.HealthLabelOnClickListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ProfessionalAccreditationEditAdapter.AccreditationCheckedListener, MineAvatarDialog.BcakChooose {

    private CircularImage my_head;
    private TextView username_txt, sex_txt, birthday_txt,provinces_txt,btn_sub,join_yb_time_txt;
    private TextView birthday_cancle,birthday_confirm,provinces_cancle,provinces_confirm;
    private EditText phone_number_txt,wechat_number_et;
    private ImageView provinces_img_down;
    private Switch birthdaySwich,health_label_switch_img,join_yb_time_switch_img,one_year_honor_switch_img,professional_accreditation_switch_img;
    private View v_birthday, v_provinces;
    private MyGridView health_label_gridview;
    private MyListViewv one_year_honor_listview,professional_accreditation_listview;//一年荣誉,职业资质
    private LinearLayout contentLinear;
    private LinearLayout birthday_error_layout,wechat_number_error_layout,phone_number_error_layout,selfEvaluationErrorLayout;
    private TextView phone_number_error_txt1,wechat_number_error_txt1,birthday_error_txt1,selfEvaluationErrorTxt1;
    private RelativeLayout join_yb_time_layout,noHonorLayout;
    private List<HealthLabelBean> healthLableList = new ArrayList<>();
    private List<HealthLabelBean> oldHealthLableList = new ArrayList<>();
    private List<String> honorList = new ArrayList<>();
    private List<ProfessionalAccreditationLabelBean> paList = new ArrayList<>();
    private List<ProfessionalAccreditationLabelBean> oldPaList = new ArrayList<>();
    private List<String> years, months,days31,days30,days29,days28;
    private PopupWindow popupWindowBirthday, popupWindowProvinces;
    private Matcher matcher, matcherWechat;
    private int februaryFlag = 0;
    private List<String> provinces = new ArrayList<>();
    private List<String> citys = new ArrayList<>();
    private List<ProvinceBean> proList;
    private List<CityBean> cList, original;
    private LineEditText self_evaluation_edit;
    private CycleWheelView yearView,monthView,dayView,provinceView,cityView;
    /**
     * The phone must be exactly 11 digits. The WeChat ID must start with a letter followed by 5 to
     * 19 letters, digits, "_" or "-", so 6 to 20 characters in total, e.g. "a12345" matches.
     */
    private Pattern pattern = Pattern.compile("^\\d{11}$"),patternWechat = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]{5,19}$");
    private boolean isPhoneNum,healthLabelIsSelect,healthSwitch,healthChecked,honorSwitch,pASwitch,pAChecked,isPAChecked,birthDayIsSwitch,JoinYbTimeSwitch,isJoinAiaData;
    private HealthLabelEditAdapter healthLabelAdapter;
    private OneYearHonorEditAdapter honorListViewAdapter;
    private ProfessionalAccreditationEditAdapter accreditationAdapter;
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 头像裁剪
    private File picFile;
    Uri photoUri;
    private Bitmap bitmap;
    private String mHeadCachePath;
    private MyBriefIntroductionBean myInfoBean = null;
    /**
     * Maximum length of the self-evaluation text. The watcher cuts back any input beyond it.
     */
    private int limit = 80; // 最大字数
    private int beforeLength = 0;// 编辑框之前文字长度
    private int cusor = 0;// 光标位置
    private String birthDay = "",province = "",city = "",phoneNum = "";
    private int healthLabelTotalCount = 0;
    private StringBuilder healthSb = new StringBuilder();//健康标签Ids
    private StringBuilder paSb = new StringBuilder();//专业资格证书
    private String provinceCode = "",cityCode = "";
    private boolean isJumpOut = true,isWeChatNum = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_brief_introduction_edit);
        SoftHideKeyBoardUtil.assistActivity(this);
        setTitle(R.string.my_brief_introduction);
        contentLinear = findViewById(R.id.content_linear);
        my_head = findViewById(R.id.my_head_img);
        username_txt = findViewById(R.id.username_txt);//用户名
        sex_txt = findViewById(R.id.sex_txt);//性别
        birthday_txt = findViewById(R.id.birthday_txt);//生日
        birthdaySwich = findViewById(R.id.birthday_label_switch_img);
        provinces_img_down = findViewById(R.id.provinces_img_down);
        provinces_txt = findViewById(R.id.provinces_txt);//省市
        phone_number_txt = findViewById(R.id.phone_number_txt);//手机号
        wechat_number_et = findViewById(R.id.wechat_number_et); //微信号
        health_label_switch_img = findViewById(R.id.health_label_switch_img);
        health_label_gridview = findViewById(R.id.health_label_gridview);//健康标签
        join_yb_time_switch_img = findViewById(R.id.join_yb_time_switch_img);
        join_yb_time_layout = findViewById(R.id.join_yb_time_layout);//加入时间
        join_yb_time_txt = findViewById(R.id.join_yb_time_txt);
        one_year_honor_switch_img = findViewById(R.id.one_year_honor_switch_img);
        one_year_honor_listview = findViewById(R.id.one_year_honor_listview);//一年荣誉
        professional_accreditation_switch_img = findViewById(R.id.professional_accreditation_switch_img);
        professional_accreditation_listview = findViewById(R.id.professional_accreditation_listview);//职业资质
        self_evaluation_edit = findViewById(R.id.self_evaluation_edit);//自我评价
        btn_sub = findViewById(R.id.btn_sub);

        // These must be registered before setViewData. Its setChecked calls rely on
        // onCheckedChanged to show the label grids and lists.
        health_label_switch_img.setOnCheckedChangeListener(this);
        join_yb_time_switch_img.setOnCheckedChangeListener(this);
        one_year_honor_switch_img.setOnCheckedChangeListener(this);
        professional_accreditation_switch_img.setOnCheckedChangeListener(this);
        birthdaySwich.setOnCheckedChangeListener(this);
        my_head.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        birthday_error_layout = findViewById(R.id.birthday_error_layout);
        birthday_error_txt1 = findViewById(R.id.birthday_error_txt1);
        phone_number_error_layout = findViewById(R.id.phone_number_error_layout);
        phone_number_error_txt1 = findViewById(R.id.phone_number_error_txt1);
        wechat_number_error_layout = findViewById(R.id.wechat_number_error_layout);
        wechat_number_error_txt1 = findViewById(R.id.wechat_number_error_txt1);
        selfEvaluationErrorLayout = findViewById(R.id.self_evaluation_error_layout);
        selfEvaluationErrorTxt1 = findViewById(R.id.self_evaluation_error_txt1);
        noHonorLayout = findViewById(R.id.no_honor_layout);
        healthLabelAdapter = new HealthLabelEditAdapter(this);
        health_label_gridview.setAdapter(healthLabelAdapter);
        healthLabelAdapter.setHealthLabelOnClickListener(this);

        honorListViewAdapter = new OneYearHonorEditAdapter(this);
        one_year_honor_listview.setAdapter(honorListViewAdapter);

        accreditationAdapter = new ProfessionalAccreditationEditAdapter(this);
        professional_accreditation_listview.setAdapter(accreditationAdapter);
        accreditationAdapter.setCheckedListener(this);
        //禁止输入空格和表情
        EditTextUtil.setEditTextInhibitInputSpaChat(self_evaluation_edit);
        loadHeadImg();
        getBriefIntroductionInfo();
        // The switch listeners are registered above. Every setChecked here that flips a switch
        // therefore also runs onCheckedChanged, which shows lists and sets the validity flags.
        setViewData();
        // The text watchers are added only after setViewData has filled the fields. The initial
        // setText calls therefore fire no validation or error layouts.
        dataFormatListener();
    }

    @Override
    protected void fillData() {

    }

    /**
     * @Description:获取传递过来的信息
     */
    private void getBriefIntroductionInfo(){
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.getSerializableExtra("myInfoBean")!=null){
                myInfoBean = (MyBriefIntroductionBean) intent.getSerializableExtra("myInfoBean");
            }
        }
    }

    /**
     * @Description:初始化数据
     */
    private void setViewData(){
        // An empty bean lets every getter below run when no bean was passed in the Intent.
        if(myInfoBean==null)myInfoBean = new MyBriefIntroductionBean();
        if(StringUtils.isNotBlank(myInfoBean.getUserName())){
            username_txt.setText(myInfoBean.getUserName());
        }
        // "0" shows woman. Any other value, including null, shows man.
        if("0".equals(myInfoBean.getUserSex())){
            sex_txt.setText(R.string.woman);
        }else{
            sex_txt.setText(R.string.man);
        }
        if(StringUtils.isNotBlank(myInfoBean.getUserBirthday())){
            birthDay = myInfoBean.getUserBirthday();
            birthday_txt.setText("" + birthDay);
        }else {
            String mBirthday = SaveManager.getInstance().getBirthday();
            if(StringUtils.isNotBlank(mBirthday)){
                birthDayIsSwitch = true;
                birthdaySwich.setChecked(true);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                Date date;
                try {
                    // The saved birthday is "yyyy-MM-dd"; it is shown and sent as "yyyy年MM月dd日",
                    // as the birthday popup writes it. The exit check compares birthday_txt against it.
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(mBirthday);
                    birthDay = sdf.format(date);
                    birthday_txt.setText("" + birthDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // This decides the final switch state, overriding the setChecked(true) above. The switch
        // is on only when the server flag is 1 and a birthday string exists.
        if(myInfoBean.getBirthdayEnabled()== 1&&StringUtils.isNotBlank(birthDay)){
            birthDayIsSwitch = true;
            birthdaySwich.setChecked(true);
        }else {
            birthDayIsSwitch = false;
            birthdaySwich.setChecked(false);
        }
        String provinceJson = SaveManager.getInstance().getProvinceJson();
        proList = new Gson().fromJson(provinceJson, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
        // Codes are turned into names only when both codes are present and the saved province JSON
        // parses. Otherwise the saved province and city names are shown as they are.
        if(StringUtils.isNotBlank(myInfoBean.getUserProvince())&&StringUtils.isNotBlank(myInfoBean.getUserCity())
                &&proList!=null){
            provinceCode = myInfoBean.getUserProvince();
            cityCode = myInfoBean.getUserCity();
            for (int i = 0; i < proList.size(); i++) {
                if (provinceCode.equals(proList.get(i).getProCode())) {
                    province = proList.get(i).getProName();
                    original = proList.get(i).getCityList();
                    for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                        if (cityCode.equals(original.get(j).getCityCode())) {
                            city = original.get(j).getCityName();
                        }
                    }
                }
            }
            // Displayed as "province city" with one space. subMitDataCheck and
            // briefIntroductionInfoExitCheck both rely on this format.
            provinces_txt.setText(province+" "+city);
        }else{
            province = SaveManager.getInstance().getProvince();
            city = SaveManager.getInstance().getCity();
            provinces_txt.setText(province+" "+city);
        }

        // Falls back to the locally saved phone number. isPhoneNum is set from non-blankness only,
        // and the 11-digit pattern is checked once the field is edited.
        if(StringUtils.isNotBlank(myInfoBean.getContactMobile())){
            phoneNum = myInfoBean.getContactMobile();
        }else {
            phoneNum = SaveManager.getInstance().getPhone();
        }
        if(StringUtils.isNotBlank(phoneNum)){
            phone_number_txt.setText(phoneNum);
            isPhoneNum = true;
        }else{
            isPhoneNum = false;
        }
        if(StringUtils.isNotBlank(myInfoBean.getWxNumber())){
            wechat_number_et.setText(myInfoBean.getWxNumber());
        }

        // Copies each bean rather than reusing it. Toggling labels therefore leaves myInfoBean's
        // tag list as it was, and checkHealthSelectChange uses that list as the baseline.
        if(myInfoBean.getTagsInfo()!=null){
            if(myInfoBean.getTagsInfo().getHealthTagInfo()!=null&&myInfoBean.getTagsInfo().getHealthTagInfo().size()!=0){
                healthLableList.clear();
                for (HealthLabelBean healthLabelBean:myInfoBean.getTagsInfo().getHealthTagInfo()){
                    healthLableList.add(new HealthLabelBean(healthLabelBean.getId(),healthLabelBean.getName(),healthLabelBean.isState()));
                }
            }
        }
        // When the switch is off, healthLabelIsSelect is true so that this section does not block
        // submission.
        if(myInfoBean.getHealthTagEnabled()==1&&healthLableList.size()!=0){
            healthSwitch = true;
            health_label_switch_img.setChecked(true);
            checkHealthLabelIsSelect();
        }else{
            healthLabelIsSelect = true;
            healthSwitch = false;
            health_label_switch_img.setChecked(false);
        }
        if(myInfoBean.getJoinAiaDateEnabled()==1){//显示
            JoinYbTimeSwitch = true;
            join_yb_time_layout.setVisibility(View.VISIBLE);
            isJoinAiaData = true;
            join_yb_time_switch_img.setChecked(true);
            join_yb_time_txt.setText("加入示例公司" + myInfoBean.getJoinAiaDate() + "年");
        }else{//不显示
            // Set true here as well, so the joining-time section never blocks submission.
            isJoinAiaData = true;
            JoinYbTimeSwitch = false;
            join_yb_time_switch_img.setChecked(false);
        }
        if(StringUtils.isNotBlank(myInfoBean.getReceivedHonors())){
            // Honors are separated by ";". String.split drops trailing empty parts, so "a;b;"
            // gives ["a", "b"]. Arrays.asList returns a fixed-size list.
            honorList = Arrays.asList(myInfoBean.getReceivedHonors().split("[;]"));//一年荣誉
        }
        if(myInfoBean.getReceivedHonorsEnabled()==1){
            honorSwitch = true;
            one_year_honor_switch_img.setChecked(true);
            if(honorList.size()!=0){
                one_year_honor_listview.setVisibility(View.VISIBLE);
                honorListViewAdapter.setData(honorList);
                honorListViewAdapter.notifyDataSetChanged();
            }else{
                noHonorLayout.setVisibility(View.VISIBLE);
            }
        }else{
            honorSwitch = false;
            one_year_honor_listview.setVisibility(View.GONE);
            one_year_honor_switch_img.setChecked(false);
        }
        if(myInfoBean.getTagsInfo()!=null){
            if(myInfoBean.getTagsInfo().getProfessionTagInfo()!=null&&myInfoBean.getTagsInfo().getProfessionTagInfo().size()!=0){
                // Copied for the same reason as the health labels. checkPaSelectChange compares
                // against myInfoBean's untouched list.
                for (ProfessionalAccreditationLabelBean paLabelBean:myInfoBean.getTagsInfo().getProfessionTagInfo()){
                    paList.add(new ProfessionalAccreditationLabelBean(paLabelBean.getId(),paLabelBean.getName(),paLabelBean.isState()));
                }
            }
        }
        if(myInfoBean.getProfessionalCertificatioEnabled()==1&&paList.size()!=0){
            pASwitch = true;
            professional_accreditation_switch_img.setChecked(true);
            checkPALabelIsSelect();
        }else{
            // As with health labels, an off switch counts as valid for submission.
            isPAChecked = true;
            pASwitch = false;
            professional_accreditation_switch_img.setChecked(false);
        }
        if(StringUtils.isNotBlank(myInfoBean.getSelfAssessment())){
            self_evaluation_edit.setText(myInfoBean.getSelfAssessment());
        }
        setSubBtnEnable();
    }

    /**
     *@Description: 校验id健康标签是否选择
     */
    private void checkHealthLabelIsSelect(){
        health_label_gridview.setVisibility(View.VISIBLE);
        int totalCount = 0;
        for (HealthLabelBean healthLabelBean:healthLableList){
            if(healthLabelBean.isState()){
                totalCount++;
            }
        }
        // Seeds the counter that healthLabelOnClick uses to enforce the 2-label limit. It must
        // match the states in healthLableList.
        healthLabelTotalCount = totalCount;
        if(healthLabelTotalCount>0){
            healthLabelIsSelect = true;
        }else{
            healthLabelIsSelect = false;
        }
        healthLabelAdapter.setHealthLabelData(healthLableList);
        healthLabelAdapter.notifyDataSetChanged();
    }

    /**
     * @Description: 校验id专业资质是否选择
     */
    private void checkPALabelIsSelect(){
        professional_accreditation_listview.setVisibility(View.VISIBLE);
        int totalCount = 0;
        for (ProfessionalAccreditationLabelBean healthLabelBean:paList){
            if(healthLabelBean.isState()){
                totalCount++;
            }
        }
        if(totalCount>0){
            isPAChecked = true;
        }else{
            isPAChecked = false;
        }
        accreditationAdapter.setData(paList);
        accreditationAdapter.notifyDataSetChanged();
    }

    /**
     * @Description:加载头像
     */
    private void loadHeadImg() {
        if (SaveManager.getInstance().getHeadImg() != null
                && !"".equals(SaveManager.getInstance().getHeadImg())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new CircleDisplayer()).build();
            String headImgUrl = HttpUrl.imgageUrls + SaveManager.getInstance().getHeadImg();
            // The tag holds the last URL shown. The same URL is not loaded twice into the view.
            String originHeadImg = (String) my_head.getTag();
            if (StringUtils.isBlank(originHeadImg) || !originHeadImg.equals(headImgUrl)) {
                my_head.setTag(headImgUrl);
                   ImageLoader.getInstance().displayImage(HttpUrl.imgageUrls + SaveManager.getInstance().getHeadImg(), my_head,
                        options, new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                       my_head.setImageResource(R.drawable.login);
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }
                });

                ImageLoader.getInstance().loadImage(HttpUrl.imgageUrls + SaveManager.getInstance().getHeadImg(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                });
            }
        }else{
            my_head.setImageResource(R.drawable.login);
        }
    }

    private void initDate() {
        // The year list never starts below 2017 and runs down to 1949, newest first. From 2017
        // that is 69 entries.
        int nowYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        if (nowYear <= 2017) {
            nowYear = 2017;
        }
        years = new ArrayList<>();
        for (int i = nowYear; i >= 1949; i--) {
            years.add("" + i);
        }
        String[] monthNumbers = {"01", "02", "03", "04", "05", "06", "07","08", "09", "10", "11", "12"};
        months = new ArrayList<String>();
        for (int i = 0; i < monthNumbers.length; i++) {
            months.add(monthNumbers[i]);
        }
        // Days are zero-padded, "01" to "31". The 30, 29 and 28 lists are the same sequence
        // without its last 1, 2 or 3 entries.
        String[] days = new String[31];
        for(int i = 0;i<31;i++){
            if(i<9){
                days[i] = "0"+(i+1);
            }else{
                days[i] = ""+(i+1);
            }
        }
        days31 = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            days31.add(days[i]);
        }
        days30 = new ArrayList<>();
        for (int i = 0; i < days.length-1; i++) {
            days30.add(days[i]);
        }
        days29 = new ArrayList<>();
        for (int i = 0; i < days.length-2; i++) {
            days29.add(days[i]);
        }
        days28 = new ArrayList<>();
        for (int i = 0; i < days.length-3; i++) {
            days28.add(days[i]);
        }
    }

    private void popupWindowBirthday() {
        v_birthday = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_birthday, null);
        popupWindowBirthday = new PopupWindow(v_birthday, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowBirthday.setOutsideTouchable(true);
        popupWindowBirthday.setFocusable(true);
        yearView = v_birthday.findViewById(R.id.year);
        monthView = v_birthday.findViewById(R.id.month);
        dayView = v_birthday.findViewById(R.id.day);
        birthday_cancle = v_birthday.findViewById(R.id.c);
        birthday_confirm = v_birthday.findViewById(R.id.s);

        birthday_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowBirthday.dismiss();
            }
        });
        birthday_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The error is shown for any blank wheel, but the date text below is still written
                // and the popup closed.
                if(StringUtils.isBlank(yearView.getSelectLabel())||StringUtils.isBlank(monthView.getSelectLabel())||
                        StringUtils.isBlank(dayView.getSelectLabel())){
                    birthday_error_layout.setVisibility(View.VISIBLE);
                    birthday_error_txt1.setText(getString(R.string.please_select_birthday));
                }else{
                    birthday_error_layout.setVisibility(View.GONE);
                }
                String info = yearView.getSelectLabel() + "年" + monthView.getSelectLabel() + "月" + dayView.getSelectLabel() + "日";
                birthday_txt.setText(info);
                setSubBtnEnable();
                popupWindowBirthday.dismiss();
            }
        });

        yearView.setLabels(years);
        yearView.setAlphaGradual(0.3f);
        yearView.setDivider(0, 2);
        yearView.setSolid(Color.WHITE, Color.WHITE);
        yearView.setLabelColor(Color.BLACK);
        yearView.setLabelSelectColor(Color.BLACK);
        try {
            yearView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        yearView.setSelection(0);
        yearView.setCycleEnable(false);
        yearView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // februaryFlag is set by the month wheel. Only while February is selected does a
                // year change switch between 28 and 29 days.
                if(februaryFlag==1){
                    if(judgeYear(Integer.parseInt(label))){
                        dayView.setLabels(days29);
                    }else{
                        dayView.setLabels(days28);
                    }
                }
            }
        });
        monthView.setLabels(months);
        monthView.setAlphaGradual(0.3f);
        monthView.setDivider(0, 2);
        monthView.setSolid(Color.WHITE, Color.WHITE);
        monthView.setLabelColor(Color.BLACK);
        monthView.setLabelSelectColor(Color.BLACK);
        try {
            monthView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        monthView.setSelection(0);
        monthView.setCycleEnable(false);
        monthView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                int monthNum = Integer.parseInt(label);
                switch (monthNum){
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        dayView.setLabels(days31);
                        februaryFlag = 0;
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        dayView.setLabels(days30);
                        februaryFlag = 0;
                        break;
                    case 2:
                        februaryFlag = 1;
                        boolean isLeap = judgeYear(Integer.parseInt(yearView.getSelectLabel()));
                        if(isLeap){
                            dayView.setLabels(days29);
                        }else{
                            dayView.setLabels(days28);
                        }
                        break;
                }
            }
        });
        dayView.setLabels(days31);
        dayView.setAlphaGradual(0.3f);
        dayView.setDivider(0, 2);
        dayView.setSolid(Color.WHITE, Color.WHITE);
        dayView.setLabelColor(Color.BLACK);
        dayView.setLabelSelectColor(Color.BLACK);
        try {
            dayView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        dayView.setSelection(0);
        dayView.setCycleEnable(false);
        dayView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {

            }
        });
    }

    //判断是否为闰年
    public boolean judgeYear(int year) {
        // && binds tighter than ||, so this reads (divisible by 4 and not by 100) or divisible by
        // 400. 2016 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
    }
    /**
     *@Description:设置省市数据
     */
    private void setProvinceData() {
        String provinceJson = SaveManager.getInstance().getProvinceJson();
        proList = new Gson().fromJson(provinceJson, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());

        if(proList!=null) {
            for (int i = 0; i < proList.size(); i++) {
                provinces.add(proList.get(i).getProName());
            }

            provinceView.setLabels(provinces);
            provinceView.setAlphaGradual(0.6f);
            provinceView.setDivider(0, 2);
            provinceView.setSolid(Color.WHITE, Color.WHITE);
            provinceView.setLabelColor(Color.BLACK);
            provinceView.setLabelSelectColor(Color.BLACK);
            try {
                provinceView.setWheelSize(5);
            } catch (CycleWheelView.CycleWheelViewException e) {
                e.printStackTrace();
            }
            provinceView.setCycleEnable(false);
            setCityData(0);
            provinceView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    // setCityData appends to citys, so the list is cleared before refilling it for
                    // the chosen province.
                    citys.clear();
                    for (int i = 0; i < proList.size(); i++) {
                        if (label.equals(proList.get(i).getProName())) {
                            setCityData(i);
                        }
                    }
                }
            });
        }
    }

    /**
     *@Description: 设置城市数据
     */
    private void setCityData(int mPosition){
        // An index beyond the province list is ignored. A province with no cities gets one blank,
        // greyed-out label.
        if(proList!=null&&proList.size()>mPosition){
            cList = proList.get(mPosition).getCityList();
            if (cList.size() > 0) {
                for (int j = 0; j < cList.size(); j++) {//不含其他选项
                    citys.add(cList.get(j).getCityName());
                }
                cityView.setLabels(citys);
                cityView.setAlphaGradual(0.6f);
                cityView.setDivider(0, 2);
                cityView.setSolid(Color.WHITE, Color.WHITE);
                cityView.setLabelColor(Color.BLACK);
                cityView.setLabelSelectColor(Color.BLACK);
                try {
                    cityView.setWheelSize(5);
                } catch (CycleWheelView.CycleWheelViewException e) {
                    e.printStackTrace();
                }
                cityView.setCycleEnable(false);
                cityView.setSelection(0);
            } else {
                citys.add("");
                cityView.setLabels(citys);
                cityView.setAlphaGradual(0.6f);
                cityView.setDivider(Color.parseColor("#bcccd4"), 2);
                cityView.setSolid(Color.TRANSPARENT, Color.TRANSPARENT);
                cityView.setLabelColor(Color.parseColor("#e7e6e6"));
                cityView.setLabelSelectColor(Color.parseColor("#e7e6e6"));
                try {
                    cityView.setWheelSize(5);
                } catch (CycleWheelView.CycleWheelViewException e) {
                    e.printStackTrace();
                }
                cityView.setCycleEnable(false);
            }
        }
    }

    private void popupWindowProvinces() {
        v_provinces = LayoutInflater.from(this).inflate(R.layout.popupwindow_provinces, null);
        popupWindowProvinces = new PopupWindow(v_provinces, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowProvinces.setOutsideTouchable(true);
        popupWindowProvinces.setFocusable(true);
        provinceView = v_provinces.findViewById(R.id.province_cwv);
        cityView = v_provinces.findViewById(R.id.city_cwv);
        provinces_cancle = v_provinces.findViewById(R.id.c);
        provinces_confirm = v_provinces.findViewById(R.id.s);

        provinces_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowProvinces.dismiss();
            }
        });
        provinces_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Written as "province city", the format subMitDataCheck splits on.
                String pro = provinceView.getSelectLabel() + " " + cityView.getSelectLabel();
                provinces_txt.setText(pro);
                popupWindowProvinces.dismiss();
            }
        });

    }

    private void dataFormatListener(){
//验证手机号
        phone_number_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed before matching. An empty field shows the "none" error instead of the
                // format error.
                String desStr = phone_number_txt.getText().toString().trim();
                if (StringUtils.isNotBlank(desStr)) {
                    matcher = pattern.matcher(desStr);
                    if (matcher.matches()) {
                        phone_number_error_layout.setVisibility(View.GONE);
                        isPhoneNum = true;
                    } else {
                        isPhoneNum = false;
                        phone_number_error_layout.setVisibility(View.VISIBLE);
                        phone_number_error_txt1.setText(R.string.phone_num_error);
                    }
                }else{
                    isPhoneNum = false;
                    phone_number_error_layout.setVisibility(View.VISIBLE);
                    phone_number_error_txt1.setText(R.string.phone_num_none);
                }
                setSubBtnEnable();
            }
        });
//验证微信
        wechat_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not trimmed. An empty WeChat field is accepted, so this field is optional.
                String desStr = wechat_number_et.getText().toString();
                if (StringUtils.isNotBlank(desStr)) {
                    matcherWechat = patternWechat.matcher(desStr);
                    if (matcherWechat.matches()) {
                        wechat_number_error_layout.setVisibility(View.GONE);
                        isWeChatNum = true;
                    } else {
                        isWeChatNum = false;
                        wechat_number_error_layout.setVisibility(View.VISIBLE);
                        wechat_number_error_txt1.setText(R.string.wechat_num_error);
                    }
                } else {
                    isWeChatNum = true;
                }
                setSubBtnEnable();
            }
        });


//自我评价
        self_evaluation_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit. The limit check below uses it to work out how many
                // characters the edit added.
                beforeLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Start of the changed region. For a paste or typed text this is where the new
                // characters begin.
                cusor = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked example: the box holds 78 characters, 5 are pasted at cursor 10, giving
                // 83. off = 3 and increase = 5, so the cut runs from 10 + (5 - 3) = 12 to 15. The
                // first 2 pasted characters stay, and the cursor lands right after them.
                int afterLength = s.length();
                if (afterLength > limit) {
                    selfEvaluationErrorLayout.setVisibility(View.VISIBLE);
                    selfEvaluationErrorTxt1.setText(R.string.no_exceed_eighty);
                    int off = afterLength - limit;//超出部分字数
                    int increase = afterLength-beforeLength;//新增文字字数
                    int secletionStart = cusor+(increase-off);
                    Editable etable = s.delete(secletionStart, cusor + increase);
                    // setText runs this watcher again. The text is now exactly at the limit, so
                    // the second pass does not cut anything.
                    self_evaluation_edit.setText(etable.toString());
                    self_evaluation_edit.setSelection(secletionStart);
                }
            }
        });

    }

    /**
     *@Description:控制按钮是否能点击
     */
    private void setSubBtnEnable() {
        // Submit is enabled only when all five flags are true. The background is swapped only when
        // the enabled state actually changes.
        if (isPhoneNum && isWeChatNum && healthLabelIsSelect&&isPAChecked&&isJoinAiaData) {
            if (!btn_sub.isEnabled()) {
                btn_sub.setEnabled(true);
                btn_sub.setBackground(getResources().getDrawable(R.drawable.bg_submit_red,null));
            }
        } else {
            if (btn_sub.isEnabled()) {
                btn_sub.setEnabled(false);
                btn_sub.setBackground(getResources().getDrawable(R.drawable.bg_submit_gray,null));
            }
        }
    }

    /***
     * @Description: 出口提示，检查数据是否被改动过
     * @return true 未改动，false 改动过
     */
    public boolean briefIntroductionInfoExitCheck(){
        // Returns false on the first field that differs from the values loaded in setViewData.
        // Returns true only if nothing changed.
        if (!(birthDay).equals(birthday_txt.getText().toString())) {
            return false;
        }
        if (!(province + " " + city).equals(provinces_txt.getText().toString())) {
            return false;
        }
        if(!phoneNum.equals(phone_number_txt.getText().toString())){
            return false;
        }
        if (!(myInfoBean.getWxNumber()).equals(wechat_number_et.getText().toString())) {
            return false;
        }
        // True when the switch differs from its loaded state, i.e. birthDayIsSwitch != isChecked.
        if((birthDayIsSwitch&&!birthdaySwich.isChecked())||(!birthDayIsSwitch&&birthdaySwich.isChecked())){
            return false;
        }
        //健康标签开关
        healthChecked = checkHealthSelectChange();
        if((healthSwitch&&!health_label_switch_img.isChecked())||(!healthSwitch&&health_label_switch_img.isChecked())||healthChecked){
            return false;
        }
        if((JoinYbTimeSwitch&&!join_yb_time_switch_img.isChecked())||(!JoinYbTimeSwitch&&join_yb_time_switch_img.isChecked())){
            return false;
        }
        if((honorSwitch&&!one_year_honor_switch_img.isChecked())||(!honorSwitch&&one_year_honor_switch_img.isChecked())){
            return false;
        }
        //专业资格证书
        pAChecked = checkPaSelectChange();
        if((pASwitch&&!professional_accreditation_switch_img.isChecked())||(!pASwitch&&professional_accreditation_switch_img.isChecked())||pAChecked){
            return false;
        }
        if (!(myInfoBean.getSelfAssessment()).equals(self_evaluation_edit.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * @Description:提交数据前的检查
     */
    private void subMitDataCheck(){
        if (StringUtils.isNotBlank(provinces_txt.getText().toString())) {
            // Splits the "province city" text written by setViewData or the province popup. Index
            // 0 is the province name and index 1 the city name, empty for a province saved alone.
            String[] provinceArray = provinces_txt.getText().toString().split(" ", -1);
            String provinceString = provinceArray[0];
            String cityString = provinceArray[1];
            // Turns display names back into codes. When no name matches, the code loaded in
            // setViewData is sent unchanged.
            for (int i = 0; i < proList.size(); i++) {
                if (provinceString.equals(proList.get(i).getProName())) {
                    provinceCode = proList.get(i).getProCode();
                    original = proList.get(i).getCityList();
                    for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                        if (cityString.equals(original.get(j).getCityName())) {
                            cityCode = original.get(j).getCityCode();
                        }
                    }
                }
            }
        }
      //生日开关
        if(birthdaySwich.isChecked()){
            myInfoBean.setBirthdayEnabled(1);
        }else{
            myInfoBean.setBirthdayEnabled(0);
        }
        //健康标签开关
        healthSb.setLength(0);
        if(health_label_switch_img.isChecked()){
            myInfoBean.setHealthTagEnabled(1);
            for (HealthLabelBean healthLabelBean1:healthLableList){
                if(healthLabelBean1.isState()){
                    healthSb.append(healthLabelBean1.getId());
                    healthSb.append(";");
                }
            }
            myInfoBean.setHealthTags(healthSb.toString());
        }else{
            healthSb.setLength(0);
            myInfoBean.setHealthTagEnabled(0);
        }
        //专业资格证书
        paSb.setLength(0);
        if(professional_accreditation_switch_img.isChecked()){
            myInfoBean.setProfessionalCertificatioEnabled(1);
            // With the switch on and no labels, this returns before the remaining fields are set
            // and before any request is sent.
            if(paList==null||paList.size()==0)return;
            for(int j = 0;j<paList.size();j++){
                if(paList.get(j).isState()){
                    paSb.append(paList.get(j).getId());
                    paSb.append(";");
                }
            }
            myInfoBean.setProfessionalCertification(paSb.toString());
        }else{
            paSb.setLength(0);
            myInfoBean.setProfessionalCertificatioEnabled(0);
        }
        //加入时间开关
        if(join_yb_time_switch_img.isChecked()){
            myInfoBean.setJoinAiaDateEnabled(1);
        }else{
            myInfoBean.setJoinAiaDateEnabled(0);
        }
        //一年荣誉开关
        if(one_year_honor_switch_img.isChecked()){
            myInfoBean.setReceivedHonorsEnabled(1);
        }else{
            myInfoBean.setReceivedHonorsEnabled(0);
        }
        // The birthday is sent exactly as shown in birthday_txt.
        myInfoBean.setUserBirthday(birthday_txt.getText().toString());
        myInfoBean.setUserProvince(provinceCode);
        myInfoBean.setUserCity(cityCode);
        myInfoBean.setContactMobile(phone_number_txt.getText().toString());
        myInfoBean.setWxNumber(wechat_number_et.getText().toString());
        myInfoBean.setSelfAssessment(self_evaluation_edit.getText().toString());
        updateMyIntroduceInfo();
    }

    /**
     * @Description:请求修改简介
     */
    private void updateMyIntroduceInfo(){
        // The tag "updateMyBriefInfo" routes the reply to httpBack and also keys the progress
        // dialog.
        httpHelper.sendRequest(HttpUrl.UPDATE_MY_INTRODUCE_INFO,myInfoBean,"updateMyBriefInfo");
        dialog.showProgressDialog("updateMyBriefInfo");
    }
    /**
     * @Description:头像上传
     */
    public void uploadImg(Bitmap bitmap) {
        dialog.showProgressDialog("uploadImg");
        String iconImg = Bitmap2StrByBase64(bitmap);
        // The "data:image/jpeg;base64," prefix matches the JPEG compression used in
        // Bitmap2StrByBase64. httpBack only closes the progress dialog for this tag.
        httpHelper.sendRequest(HttpUrl.UPLOAD_HEAD_IMG, new UpHeadImgRequestParam("data:image/jpeg;base64," + iconImg), "uploadImg",30*1000);
    }

    /**
     * @Description:头像bitmap转为base64
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 40 keeps the upload small. Base64.DEFAULT inserts line breaks into the
        // output.
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    public void camera() {
        File savedir;
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            savedir = Environment.getExternalStorageDirectory();
        }else{
            savedir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        if (!savedir.exists()) {
            savedir.mkdirs();
        }
        // Every capture reuses the same file name, so each new photo overwrites the previous one.
        picFile = new File(savedir, "upload.jpeg");
        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        photoUri = FileProvider.getUriForFile(this, "com.renvevik.china.YoubangHealth.provider", picFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void httpBack(JSONObject jsonObject, String urlstr) {
        dialog.cancelProgressDialog(urlstr);
        // The progress dialog is closed first, so a null response still removes it.
        if (jsonObject == null) return;
        switch (urlstr) {
            case "updateMyBriefInfo"://修改简介
                // "A0000" closes the screen. Any other code shows the server's msg text.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    finish();
                }else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), jsonObject.optString("msg"));
                }
            break;
        }
    }
    @Override
    public void httpError(String urlStr) {
        dialog.cancelProgressDialog(urlStr);
    }




    @Override
    public void healthLabelOnClick(View itemView, int position, String labelName, boolean labelIsClick) {
        // labelIsClick means the tapped label is currently selected, so a tap deselects it. The
        // counter never goes below 0.
        if (labelIsClick) {
            if(healthLabelTotalCount>0){
                healthLabelTotalCount--;
            }
            healthLableList.get(position).setState(false);
        }else{
                // At most 2 health labels can be selected. With 2 already chosen, tapping a third
                // changes nothing.
                if (healthLabelTotalCount<2) {
                    if(!healthLableList.get(position).isState()){
                        healthLabelTotalCount++;
                        healthLableList.get(position).setState(true);
                    }
                }
        }
        if(healthLabelTotalCount<=0){
            healthLabelIsSelect = false;
        }else{
            healthLabelIsSelect = true;
        }
        setSubBtnEnable();
        healthLabelAdapter.setHealthLabelData(healthLableList);
        healthLabelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.my_head_img) {
            // The avatar picker opens only when camera, read and write storage permissions are all
            // granted. Otherwise request code 55 asks for all three.
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED) {
                MineAvatarDialog mineAvatarDialog = new MineAvatarDialog(MyBriefIntroductionEditActivity.this, R.style.Dialog);
                mineAvatarDialog.getWindow().setGravity(Gravity.BOTTOM); // 设置dialog底部显示
                mineAvatarDialog.show();
                mineAvatarDialog.getChoose(this);
            } else {
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, permissions, 55);
            }
        } else if (id == R.id.btn_sub) {//提交
            subMitDataCheck();
        }
    }
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        AutoTrackHelper.trackViewOnClick(buttonView);
        int id = buttonView.getId();
        if (id == R.id.health_label_switch_img) {
            if(isChecked){
                // With no labels to show, the flag is left false, which disables submit, and the
                // method returns.
                if(healthLableList==null||healthLableList.size()==0){
                    healthLabelIsSelect = false;
                    setSubBtnEnable();
                    return;
                }else{
                    checkHealthLabelIsSelect();
                }
            }else{
                // Switching off clears every selection and the counter. Switching back on starts
                // with none selected, which disables submit until a label is picked.
                healthLabelIsSelect = true;
                health_label_gridview.setVisibility(View.GONE);
                healthLabelTotalCount = 0;
                if (healthLableList != null && healthLableList.size() > 0) {
                    for (int j = 0; j < healthLableList.size(); j++) {
                        if (healthLableList.get(j) != null) {
                            if (healthLableList.get(j).isState()){
                                healthLableList.get(j).setState(false);
                            }
                        }
                    }
                    if(healthLabelAdapter!=null){
                        healthLabelAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (id == R.id.join_yb_time_switch_img) {
            if(isChecked){
                isJoinAiaData = true;
                join_yb_time_layout.setVisibility(View.VISIBLE);
                join_yb_time_txt.setText("加入示例公司" + myInfoBean.getJoinAiaDate() + "年");
            }else{
                // isJoinAiaData is set true in both branches, so this switch never disables
                // submit.
                isJoinAiaData = true;
                join_yb_time_layout.setVisibility(View.GONE);
            }
        } else if (id == R.id.one_year_honor_switch_img) {
            if(isChecked){
                if(honorList==null||honorList.size()==0){
                    noHonorLayout.setVisibility(View.VISIBLE);
                    one_year_honor_listview.setVisibility(View.GONE);
                }else{
                    one_year_honor_listview.setVisibility(View.VISIBLE);
                    honorListViewAdapter.setData(honorList);
                    honorListViewAdapter.notifyDataSetChanged();
                }
            }else{
                noHonorLayout.setVisibility(View.GONE);
                one_year_honor_listview.setVisibility(View.GONE);
            }
        } else if (id == R.id.professional_accreditation_switch_img) {
            if(isChecked){
                // Same early return as for health labels when there are no qualification labels.
                if(paList==null||paList.size()==0){
                    isPAChecked = false;
                    setSubBtnEnable();
                    return;
                }else{
                    checkPALabelIsSelect();
                }
            }else{
                isPAChecked = true;
                professional_accreditation_listview.setVisibility(View.GONE);
                if (paList != null && paList.size() > 0) {
                    for (int j = 0; j < paList.size(); j++) {
                        if (paList.get(j) != null) {
                            if (paList.get(j).isState()){
                                paList.get(j).setState(false);
                            }
                        }
                    }
                    if(accreditationAdapter!=null){
                        accreditationAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        setSubBtnEnable();
    }

    @Override
    public void checkedListener(View zoomParentView, int clickItemIndex, boolean isClick) {
        if(isClick){
            paList.get(clickItemIndex).setState(false);
        }else{
            paList.get(clickItemIndex).setState(true);
        }
        int totalCount = 0;
        for(ProfessionalAccreditationLabelBean paLabelBean:paList){
            if(paLabelBean.isState()){
                totalCount++;
            }
        }
        if(totalCount>0){
            isPAChecked = true;
        }else{
            isPAChecked = false;
        }
        setSubBtnEnable();
        accreditationAdapter.setData(paList);
        accreditationAdapter.notifyDataSetChanged();
    }

    /**
     * @Description:退出前确认是否放弃编辑
     */
    private void showBackDialog() {
        // onLeftButtonClick closes the screen and onRightButtonClick only dismisses the dialog, keeping the edits.
        BaseTipsDialog dialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void close() {

            }

            @Override
            public void onLeftButtonClick() {
                finish();
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                dismiss();
            }
        };
        dialog.show();
        dialog.setTitle(getString(R.string.kindly_reminder_tip));
        dialog.setText(getString(R.string.brief_exit_hint));
        dialog.setHeaderImg(R.drawable.tip_wrong);
        dialog.setVisibility_Linear_ImageCode(false);
        dialog.setVisibility_Linear_Bottom(true);
        dialog.setVisibilityLinear_Close(false);
        dialog.setBottom(getString(R.string.exit), getString(R.string.continue_edit));
    }

    @Override
    public void onBack(View v) {
        if(!briefIntroductionInfoExitCheck()){
            showBackDialog();
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation only when briefIntroductionInfoExitCheck finds an edit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!briefIntroductionInfoExitCheck()) {
                showBackDialog();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isJumpOut is false while the gallery, camera or crop app is in front. Leaving for the
        // picker therefore does not set isCanBackToStartAdv.
        if(isJumpOut){
            MyApplication.isCanBackToStartAdv = true;
        }
    }

    /**
     * @Descripterion: 回调 true =相册，false = 照相
     */
    @Override
    public void isChoose(boolean flag) {
        // Cleared before launching the picker. onActivityResult sets isJumpOut back to true on
        // every ending path.
        MyApplication.isCanBackToStartAdv = false;
        isJumpOut = false;
        if (flag) {
            gallery();
        } else {
            EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new CheckPermissionsAdapter() {
                @Override
                public void onPermissionOk(Permission permission) {
                    camera();
                }
            });

        }
    }

    /**
     * 裁剪图片
     */
    private void crop(Uri uri) {
        mHeadCachePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "cutDown";
        File fileDir = new File(mHeadCachePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // This local picFile hides the field of the same name. The field keeps pointing at the
        // camera capture file, which is the one deleted after cropping.
        File picFile = new File(fileDir,"cut.jpeg");
        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // From here on mHeadCachePath holds the full path of cut.jpeg, not the directory. The crop
        // result handler decodes from it.
        mHeadCachePath = picFile.getAbsolutePath();
        Uri cutUri = Uri.fromFile(picFile);

        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android N on, file access goes through content URIs, such as the FileProvider URI
        // from camera(). The crop app needs read permission on them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("corp", "true");
        intent.putExtra("scale", true);// 是否保留比例
        intent.putExtra("aspectY", 1);// Y方向上的比例
        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("outputX", 250);// 裁剪区的宽
        intent.putExtra("outputY", 250);// 裁剪区的高
        // With return-data false the cropped image is written to EXTRA_OUTPUT. That is why the
        // result handler falls back to decoding mHeadCachePath when "data" holds no bitmap.
        intent.putExtra("return-data", false);// 是否返回Bitmap对象
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {
                Uri uri = data.getData();
                crop(uri);

            }else{
                isJumpOut = true;
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 从相机返回的数据
            if(resultCode ==1||resultCode==Activity.RESULT_OK){
                if (hasSdcard()) {
                    crop(photoUri);
                } else {
                    isJumpOut = true;
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            }
            else{
                isJumpOut = true;
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // 从剪切图片返回的数据
            isJumpOut = true;
            // A crop that returns OK without a bitmap is read from the file it wrote; a cancelled
            // one leaves it unread. With no bitmap at all the avatar stays unchanged and nothing is
            // uploaded.
            bitmap = data != null ? data.<Bitmap>getParcelableExtra("data") : null;
            if (bitmap == null && resultCode == RESULT_OK && mHeadCachePath != null) {
                bitmap = BitmapFactory.decodeFile(mHeadCachePath);
            }
            if (bitmap != null) {
                my_head.setImageBitmap(bitmap);
                uploadImg(bitmap);
                File dirs = new File(Environment.getExternalStorageDirectory(), "/cutDown");
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                File file = new File(dirs, "cut.jpeg");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream outputStream;
                try {
                    // openFileOutput takes only the name "cut.jpeg". The bitmap goes to the app's
                    // private files directory, not to the external file created just above. PNG is
                    // lossless, so the quality value 90 has no effect.
                    outputStream = openFileOutput(file.getName(), MODE_PRIVATE);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Deletes the camera capture file held in the field. This runs whether the crop
                // returned data or not.
                if (picFile != null) {
                    picFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 55:
                // Indices 0 to 2 follow the order of the permissions array built in onClick:
                // camera, read, write.
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    MineAvatarDialog dialog = new MineAvatarDialog(this, R.style.Dialog);
                    dialog.getWindow().setGravity(Gravity.BOTTOM); // 设置dialog底部显示
                    dialog.show();
                    dialog.getChoose(this);
                } else {
                    BaseTipsDialog dialog = new BaseTipsDialog(this, this, R.style.dialog) {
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
                    dialog.show();
                    dialog.setHeaderImg(R.drawable.tip_wrong);
                    dialog.setVisibility_Linear_ImageCode(false);
                    dialog.setTitle(getString(R.string.kindly_reminder_tip));
                    dialog.setText(getString(R.string.forbidNoHeadImage));
                    dialog.setVisibility_Linear_Big_Red(false);
                    dialog.setVisibility_Linear_Bottom(false);
                    dialog.setClose(getString(R.string.makeSure));
                }
                break;
        }
    }

    /**
     * @Description: 健康标签检查选择是否修改过
     */
    private boolean checkHealthSelectChange(){
        // Compares old and new states item by item at the same index, so both lists must keep the
        // same order. When the original list is empty or the sizes differ, it reports no change.
        if(myInfoBean.getTagsInfo()!=null){
            if(myInfoBean.getTagsInfo().getHealthTagInfo()!=null&&myInfoBean.getTagsInfo().getHealthTagInfo().size()!=0){
                int oldHealthBeanListSize = myInfoBean.getTagsInfo().getHealthTagInfo().size();
                if(oldHealthBeanListSize==healthLableList.size()){
                    int changeNum = 0;
                    for(int i = 0;i<oldHealthBeanListSize;i++){
                        HealthLabelBean oldHealthLabelBean = myInfoBean.getTagsInfo().getHealthTagInfo().get(i);
                        HealthLabelBean newHealthLabelBean = healthLableList.get(i);
                        if((oldHealthLabelBean.isState()&&!newHealthLabelBean.isState())||(!oldHealthLabelBean.isState()&&newHealthLabelBean.isState())){
                            changeNum++;
                        }
                    }
                    if(changeNum>0){//有修改
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @Description: 专业资质检查选择标签是否修改过
     */
    private boolean checkPaSelectChange(){
        // Same index-by-index comparison as the health labels. It reports no change when the
        // original list is empty or the sizes differ.
        if(myInfoBean.getTagsInfo()!=null){
            if(myInfoBean.getTagsInfo().getProfessionTagInfo()!=null&&myInfoBean.getTagsInfo().getProfessionTagInfo().size()!=0){
                int oldHealthBeanListSize = myInfoBean.getTagsInfo().getProfessionTagInfo().size();
                if(oldHealthBeanListSize==paList.size()){
                    int changeNum = 0;
                    for(int i = 0;i<oldHealthBeanListSize;i++){
                        ProfessionalAccreditationLabelBean oldHealthLabelBean = myInfoBean.getTagsInfo().getProfessionTagInfo().get(i);
                        ProfessionalAccreditationLabelBean newHealthLabelBean = paList.get(i);
                        if((oldHealthLabelBean.isState()&&!newHealthLabelBean.isState())||(!oldHealthLabelBean.isState()&&newHealthLabelBean.isState())){
                            changeNum++;
                        }
                    }
                    if(changeNum>0){//有修改
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
