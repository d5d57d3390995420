/*
 * Runs the screen where a user views and edits their profile: nickname, height, weight, province
 * and city, email and avatar. On start it asks the presenter for the profile. getMyInfo fills the
 * fields and stores the province and city codes, then calls getCity; getCityList uses those codes
 * to rebuild the location text, fills the province wheel and starts a location check. Saving
 * validates the form, turns the "province city" text back into codes and sends a map through the
 * presenter. Avatar changes go from permission checks to the gallery or camera, then a crop
 * activity, a Base64 upload and a profile reload. isJumpOut and MyApplication.isCanBackToStartAdv
 * are switched around the external picker activities.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.febHelp.dialog.MineAvatarDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.LookMyBean;
import com.renvevik.china.YoubangHealth.my.setting.bean.MyInfoDataBean;
import com.renvevik.china.YoubangHealth.my.setting.bean.MyInfoRequestParam;
import com.renvevik.china.YoubangHealth.my.setting.bean.ProvinceCityBean;
import com.renvevik.china.YoubangHealth.my.setting.dialog.CommonDialog;
import com.renvevik.china.YoubangHealth.my.setting.presenter.MyDataPresenter;
import com.renvevik.china.YoubangHealth.my.setting.view.MyDataCallBack;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.manager.LocalManager;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SoftHideKeyBoardUtil;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.adapter.CheckPermissionsAdapter;
import com.renvevik.china.health.permission.bean.Permission;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.diy.widget.CircularImage;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own MVP view (MyDataCallBack), avatar-source callback (MineAvatarDialog.BcakChooose)
 * and click listener; only my_head is registered to the shared onClick.
 */
public class ActivityMyData extends MvpBaseActivity<MyDataPresenter, MyDataCallBack> implements View.OnClickListener, MineAvatarDialog.BcakChooose, MyDataCallBack {

    private CircularImage my_head;
    /**
     * Temporary camera output file created by camera(); it is deleted once a crop returns
     * RESULT_OK.
     */
    private File picFile;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, so each must
     * stay distinct.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    private TextView tv_name, tv_gender, tv_birthday;
    private RelativeLayout layout_2;
    private EditText et_nickname, et_height, et_weight, et_mail;
    private TextView fresh_level_name;
    private TextView btn_sub;
    /**
     * Raw profile values without units, filled by getMyInfo and the wheel pickers and sent by
     * saveData. pCode and cCode hold the server's province and city codes, not names.
     */
    private String Gender = "", Birthday = "", Height = "", Weight = "", pCode = "", cCode = "", Mail = "";
    private Bitmap bitmap;
    /**
     * Bottom popups for the pickers; city and v_city are used only by clickCity.
     */
    private PopupWindow province, city, height, weight;
    private View v_province, v_city, v_height, v_weight;
    private CycleWheelView cy_province, cy_city, cy_height, cy_weight;
    /**
     * Label lists behind the province and city wheels; citys is cleared and refilled each time a
     * province is chosen.
     */
    private List<String> provinces, citys;
    private TextView et_province;
    private List<CityBean> cList = new ArrayList<>();
    private TextView tv_cancel_province, tv_sure_province;
    private TextView tv_cancel_city, tv_sure_city;
    private TextView tv_cancel_height, tv_sure_height;
    private TextView tv_cancel_weight, tv_sure_weight;
    /**
     * Province list with nested cities from getCityList; null until that callback succeeds, and
     * used to map names to codes when saving.
     */
    private List<ProvinceBean> proList;
    /**
     * Cities of the user's saved province, set while matching pCode in getCityList.
     */
    private List<CityBean> original;
    private InputMethodManager imm;
    private LinearLayout linear_error;
    /**
     * Content URI handed to the camera; kept as a field because the camera result carries no data
     * and onActivityResult passes this URI to crop().
     */
    Uri photoUri;
    private ScrollView scrollView;
    private RelativeLayout blank_relative;
    private Matcher emailMatcher;
    private TextView tv_level;
    private ImageView img_height, img_weight, img_province, img_city;
    /**
     * Set by crop() to the absolute path of the crop output, so the crop result can decode the
     * file when no bitmap comes back in the intent.
     */
    private String mHeadCachePath;

    /**
     * Set once the user scrolls the province wheel to a known province; clickCity then opens the
     * city popup even while et_province is still empty.
     */
    private boolean provinceSelected = false;
    private String emailRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
    private Pattern pattern = Pattern.compile(emailRegex);

    private TextView tv_header_name;
    private Handler handler;
    private LinearLayout change_pro_city;
    private CommonDialog saveSuccessDialog;
    private LinearLayout no_permission;
    private ShapeTextView location_state;
    private String cityLocation;
    private String provinceLocation;
    private String nickName_pattern = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,10}";

    @Override
    protected MyDataPresenter getPresenter() {
        return new MyDataPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_data;
    }

    /**
     * Sets up every view, popup and listener, shows the cached level and avatar, and starts the
     * profile request that drives the rest of loading.
     */
    @Override
    protected void initView() {

        // Hooks the activity so the layout adjusts when the soft keyboard is shown.
        SoftHideKeyBoardUtil.assistActivity(ActivityMyData.this);

        setTitle(R.string.myData);
        no_permission = findViewById(R.id.no_permission);

        change_pro_city = findViewById(R.id.change_pro_city);
        //定位按钮
        location_state = findViewById(R.id.location_state);
        // Lets the user start a new location lookup by hand; the label switches to "定位中..." until
        // resetLocation or a failure dialog changes it.
        location_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                location_state.setText("定位中...");
                resetLocation();
            }
        });

        // Must run after location_state and no_permission are found, since it writes to both.
        havePermission();

        my_head = findViewById(R.id.my_head);
        layout_2 = findViewById(R.id.layout);
        et_nickname = findViewById(R.id.et_nickname);
        et_height = findViewById(R.id.et_height);
        et_weight = findViewById(R.id.et_weight);
        et_province = findViewById(R.id.et_province);
        et_mail = findViewById(R.id.et_mail);
        fresh_level_name = findViewById(R.id.fresh_level_name);
        tv_name = findViewById(R.id.tv_name);
        tv_gender = findViewById(R.id.tv_gender);
        tv_birthday = findViewById(R.id.tv_birthday);
        btn_sub = findViewById(R.id.btn_sub);
        linear_error = findViewById(R.id.linear_error);
        scrollView = findViewById(R.id.scroll);
        blank_relative = findViewById(R.id.blank_relative);

        img_height = findViewById(R.id.img_height);
        img_weight = findViewById(R.id.img_weight);
        img_province = findViewById(R.id.img_province);
        img_city = findViewById(R.id.img_city);

        my_head.setOnClickListener(this);

        tv_level = findViewById(R.id.level_text);

        // Shows the level badge from the cached level number: the stored value plus one, capped at
        // V5. "0" gives V1, "3" gives V4, "4" and "7" give V5. An empty value or the text "null"
        // hides the badge.
        if (!TextUtils.isEmpty(SaveManager.getInstance().getMemberLevelNum())) {
            if (!"null".equals(SaveManager.getInstance().getMemberLevelNum())) {
                int i = Integer.valueOf(SaveManager.getInstance().getMemberLevelNum());
                if (i > 4) {
                    i = 5;
                } else {
                    i = i + 1;
                }
                tv_level.setText("V" + i);
            } else {
                tv_level.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_level.setVisibility(View.INVISIBLE);
        }

        String level_name = SaveManager.getInstance().getLevelNewName();

        ImageView vipIcon = findViewById(R.id.vip_head_tag_icon);
        String levelNewId = SaveManager.getInstance().getlevelNewId();
        // Sets the VIP icon and level name from the cached level id and name.
        LevelUtils.setLevel(vipIcon, levelNewId, fresh_level_name, level_name);


        // Starts the chain getMyInfo, then getCity, then getCityList. getCityList writes to
        // provinces, cy_province and citys, which are created further down in this method, so the
        // chain relies on its callbacks arriving after initView returns.
        getMyData();

        cList = new ArrayList<>();
        original = new ArrayList<>();

        tv_header_name = findViewById(R.id.tv_header_name);
        //设置用户头像
        String levelId = SaveManager.getInstance().getlevelNewId();
        // Shows the cached head image, choosing the placeholder by level id: no id, Level0 to
        // Level3, or any other id for the VIP placeholder.
        if (TextUtils.isEmpty(levelId)) {
            GlideImageLoaderUtil.displayCircleImage(my_head, R.mipmap.old_default_icon, SaveManager.getInstance().getHeadImg());
        } else if ("Level0".equals(levelId)) {
            GlideImageLoaderUtil.displayCircleImage(my_head, R.mipmap.level_zero_user_default_icon, SaveManager.getInstance().getHeadImg());
        } else if ("Level1".equals(levelId)) {
            GlideImageLoaderUtil.displayCircleImage(my_head, R.mipmap.level_one_user_default_icon, SaveManager.getInstance().getHeadImg());
        } else if ("Level2".equals(levelId)) {
            GlideImageLoaderUtil.displayCircleImage(my_head, R.mipmap.level_two_user_default_icon, SaveManager.getInstance().getHeadImg());
        } else if ("Level3".equals(levelId)) {
            GlideImageLoaderUtil.displayCircleImage(my_head, R.mipmap.level_three_user_default_icon, SaveManager.getInstance().getHeadImg());
        } else {
            GlideImageLoaderUtil.displayCircleImage(my_head, R.mipmap.vip_user_default_icon, SaveManager.getInstance().getHeadImg());
        }

        // Name, gender and birthday are tap-only text views here; tapping them only closes the
        // keyboard.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        tv_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });


        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);

                // Checks in order: email format, but only when an email was typed; then that the
                // nickname is not blank; then the emoji check, length and pattern. Only a nickname
                // passing all of these reaches saveData.
                if (!TextUtils.isEmpty(ActivityMyData.this.et_mail.getText().toString())) {
                    emailMatcher = pattern.matcher(ActivityMyData.this.et_mail.getText().toString());
                    if (!emailMatcher.matches()) {
                        showHttpComfirmDialog(getString(R.string.sorry), getString(R.string.emailWrong));
                        return;
                    }
                }
                if (StringUtils.isNotBlank(et_nickname.getText().toString().trim())) {
                    // The emoji reminder is shown whenever RegularUtil.noContainsEmoji returns
                    // true for the trimmed nickname, and nothing is saved in that case.
                    if (RegularUtil.noContainsEmoji(ActivityMyData.this.et_nickname.getText().toString().trim())) {
                        showHttpComfirmDialog(getString(R.string.kindly_reminder_tip), getString(R.string.my_data_no_contain_emoji));
                    } else if (et_nickname.getText().toString().trim().length() > 10) {
                        showHttpComfirmDialog(getString(R.string.kindly_reminder_tip), getString(R.string.my_data_most_length));
                    } else if (!et_nickname.getText().toString().trim().matches(nickName_pattern)) {
                        showHttpComfirmDialog(getString(R.string.kindly_reminder_tip), getString(R.string.nickName_rule_tip));
                    } else {
                        saveData();
                    }
                } else {
                    // The dialog says the nickname must not be empty.
                    showHttpComfirmDialog(getString(R.string.kindly_reminder_tip), "昵称不能为空哦~");
                }
            }
        });

        provinces = new ArrayList<>();
        citys = new ArrayList<>();


        // Height picker: a bottom popup that holds a looping wheel.
        v_height = LayoutInflater.from(this).inflate(R.layout.popupwindow_height, null);
        height = new PopupWindow(v_height, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        height.setOutsideTouchable(true);
        height.setFocusable(true);
        tv_cancel_height = v_height.findViewById(R.id.tv_cancel_height);
        tv_sure_height = v_height.findViewById(R.id.tv_sure_height);
        cy_height = v_height.findViewById(R.id.cy_height);

        List<String> labelsh = new ArrayList<>();

        // Labels 120 to 230 inclusive, 111 entries, so a height h sits at index h − 120.
        for (int i = 120; i < 231; i++) {
            labelsh.add(String.valueOf(i));
        }

        cy_height.setLabels(labelsh);
        cy_height.setAlphaGradual(0.3f);
        cy_height.setDivider(Color.parseColor("#f0f0f0"), 2);
        cy_height.setSolid(Color.WHITE, Color.WHITE);
        cy_height.setLabelColor(Color.parseColor("#343434"));
        cy_height.setLabelSelectColor(Color.parseColor("#343434"));
        try {
            cy_height.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cy_height.setCycleEnable(true);
        // With the h − 120 mapping, index 9 corresponds to 129; this start is used only when no
        // height has been loaded.
        cy_height.setSelection(9);
        cy_height.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {

            }
        });

        img_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Moves the wheel to the stored height before opening, e.g. Height "175" selects
                // index 55. Height must be a whole number from 120 to 230 for that index to fall
                // within the labels.
                if (StringUtils.isNotBlank(Height)) {
                    int h = Integer.parseInt(Height);
                    cy_height.setSelection(h - 120);
                }
                height.showAtLocation(v_height, Gravity.BOTTOM, 0, 0);
            }
        });


        et_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (StringUtils.isNotBlank(Height)) {
                    int h = Integer.parseInt(Height);
                    cy_height.setSelection(h - 120);
                }
                height.showAtLocation(v_height, Gravity.BOTTOM, 0, 0);
            }
        });

        tv_cancel_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                height.dismiss();
            }
        });

        // Confirming copies the selected label into Height without a unit and shows it with "cm"
        // in the field.
        tv_sure_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Height = cy_height.getSelectLabel();
                ActivityMyData.this.et_height.setText(cy_height.getSelectLabel() + "cm");
                Height = cy_height.getSelectLabel();
                height.dismiss();
            }
        });

        // Weight picker, built the same way as the height picker.
        v_weight = LayoutInflater.from(this).inflate(R.layout.popupwindow_weight, null);
        weight = new PopupWindow(v_weight, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        weight.setOutsideTouchable(true);
        weight.setFocusable(true);
        tv_cancel_weight = v_weight.findViewById(R.id.tv_cancel_weight);
        tv_sure_weight = v_weight.findViewById(R.id.tv_sure_weight);
        cy_weight = v_weight.findViewById(R.id.cy_weight);

        List<String> labelsw = new ArrayList<>();

        // Labels 30 to 140 inclusive, so a weight w sits at index w − 30; e.g. "65" gives index
        // 35.
        for (int i = 30; i < 141; i++) {
            labelsw.add(String.valueOf(i));
        }

        cy_weight.setLabels(labelsw);
        cy_weight.setAlphaGradual(0.3f);
        cy_weight.setDivider(Color.parseColor("#f0f0f0"), 2);
        cy_weight.setSolid(Color.WHITE, Color.WHITE);
        cy_weight.setLabelColor(Color.parseColor("#343434"));
        cy_weight.setLabelSelectColor(Color.parseColor("#343434"));
        try {
            cy_weight.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cy_weight.setCycleEnable(true);
        // Index 3 is the label 33 under the w − 30 mapping, used only when no weight is stored.
        cy_weight.setSelection(3);
        cy_weight.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
            }
        });

        img_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Weight must parse as a whole number for this to work; a value like "65.5" would
                // make parseInt throw.
                if (StringUtils.isNotBlank(Weight)) {
                    int w = Integer.parseInt(Weight);
                    cy_weight.setSelection(w - 30);
                }
                weight.showAtLocation(v_weight, Gravity.BOTTOM, 0, 0);
            }
        });

        et_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (StringUtils.isNotBlank(Weight)) {
                    int w = Integer.parseInt(Weight);
                    cy_weight.setSelection(w - 30);
                }
                weight.showAtLocation(v_weight, Gravity.BOTTOM, 0, 0);
            }
        });

        tv_cancel_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                weight.dismiss();
            }
        });

        // Stores the weight without a unit and shows it with "kg".
        tv_sure_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Weight = cy_weight.getSelectLabel();
                ActivityMyData.this.et_weight.setText(cy_weight.getSelectLabel() + "kg");
                Weight = cy_weight.getSelectLabel();
                weight.dismiss();
            }
        });

        // A single popup holds both the province and the city wheels; the wheels are filled once
        // getCityList arrives.
        v_province = LayoutInflater.from(this).inflate(R.layout.popupwindow_province_city, null);
        province = new PopupWindow(v_province, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        province.setOutsideTouchable(true);
        province.setFocusable(true);
        tv_cancel_province = v_province.findViewById(R.id.tv_cancel_province);
        tv_sure_province = v_province.findViewById(R.id.tv_sure_province);
        cy_province = v_province.findViewById(R.id.cy_province);
        cy_city = v_province.findViewById(R.id.cy_city);

        // Three views open the same province and city popup.
        change_pro_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                province.showAtLocation(v_province, Gravity.BOTTOM, 0, 0);
            }
        });

        img_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                province.showAtLocation(v_province, Gravity.BOTTOM, 0, 0);
            }
        });

        et_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                province.showAtLocation(v_province, Gravity.BOTTOM, 0, 0);
            }
        });

        tv_cancel_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                province.dismiss();
            }
        });

        // Writes "province city" with one space between the names; saveData and resetLocation both
        // rely on that format.
        tv_sure_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                province.dismiss();
                et_province.setText(cy_province.getSelectLabel() + " " + cy_city.getSelectLabel());
            }
        });

        // Assigned last; the name, gender and birthday handlers above only read imm when clicked,
        // after initView has finished.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Rechecks fine-location permission, then asks LocalManager for one fix. If the located
     * province and city are in proList and differ from the current text, it offers to switch to
     * them. Location is stopped after the first callback.
     */
    private void resetLocation() {
        havePermission = EasyPermission.getInstance().checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if(havePermission){
            LocalManager.getInstance().getLocal(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null result or a non-zero error code both lead to the retry dialog.
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // Removes the "省" and "市" characters so the names match proList, e.g.
                            // "X省" becomes "X" and "Y市" becomes "Y".
                            provinceLocation = (aMapLocation.getProvince().replace("省", "")).replace("市", "");
                            cityLocation = aMapLocation.getCity().replace("市", "");

                            // With no province list yet the result is dropped, and the button
                            // keeps its current label.
                            if (proList != null && proList.size() != 0) {
                                boolean serviceInside = serviceInside(proList, provinceLocation, cityLocation);

                                // Compares against the "province city" text. A city whose name
                                // equals its province is passed alone, and showCityChangeDialog
                                // turns "X" back into "X X".
                                if (!et_province.getText().toString().equals(provinceLocation + " " + cityLocation)) {
                                    if (serviceInside) {
                                        if (provinceLocation.equals(cityLocation)) {
                                            showCityChangeDialog(provinceLocation, et_province);
                                        } else {
                                            showCityChangeDialog(provinceLocation + "-" + cityLocation, et_province);
                                        }
                                    }
                                }

                                // Sets the label to "重新定位" once the comparison has run.
                                location_state.setText("重新定位");
                            }
                        } else {
                            localFailureDialog(location_state);
                        }
                    } else {
                        localFailureDialog(location_state);
                    }
                    // Stops location after this single callback, so each press of the button
                    // yields one fix.
                    LocalManager.getInstance().stopLocation();
                }
            });
        }
    }

    //提交保存提示框
    void showHttpComfirmDialog(String title, String content) {
        // Single-button tip dialog with the error icon, used for every validation message;
        // confirming only closes it.
        BaseDialogUtil.showSingleButtonDialog(ActivityMyData.this, ActivityMyData.this,
                title, content + "",
                getResources().getString(R.string.confirm), R.drawable.tip_wrong,
                new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 55 comes from the avatar request in onClick, where the order is camera, then read
        // storage, then write storage.
        switch (requestCode) {
            case 55:
                // All three permissions must be granted before the avatar source dialog opens; any
                // refusal shows a tip instead.
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    MineAvatarDialog dialog = new MineAvatarDialog(this, R.style.Dialog);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();
                    dialog.getChoose(this);
                } else {
                    // Tip dialog with only a close button; the left and right button hooks stay
                    // empty because the bottom bar is hidden.
                    BaseTipsDialog dialog = new BaseTipsDialog(this, ActivityMyData.this, R.style.dialog) {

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
                    //设置提示标题
                    dialog.setTitle(getString(R.string.kindly_reminder_tip));
                    //内容
                    dialog.setText(getString(R.string.forbidNoHeadImage));
                    //关闭大段红色提示
                    dialog.setVisibility_Linear_Big_Red(false);
                    //设置底部按钮
                    dialog.setVisibility_Linear_Bottom(false);
                    //关闭弹框 确定按钮
                    dialog.setClose(getString(R.string.makeSure));
                }

                break;
        }
    }

    //EditText失去焦点
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, closes the keyboard if the focused view is an EditText and the touch
        // lands outside it. The event is always passed on, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its rectangle; the
     * comparisons are strict, so a touch exactly on an edge counts as outside. Any other view
     * gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Filled by getLocationInWindow with the view's x and y in window coordinates.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the city wheel from the province whose name equals the whole et_province text, then
     * opens the city popup. With empty text it opens the popup if a province was already chosen,
     * and otherwise asks the user to pick a province first.
     */
    public void clickCity() {
        citys.clear();
        if (!"".equals(et_province.getText().toString())) {
            for (int i = 0; i < proList.size(); i++) {
                // The text is compared with the full province name, so a "province city" string
                // with a space never equals any name here.
                if (et_province.getText().toString().equals(proList.get(i).getProName())) {
                    if (proList.get(i).getCityList() != null) {
                        for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                            citys.add(proList.get(i).getCityList().get(j).getCityName());
                        }
                        cy_city.setLabels(citys);
                        cy_city.setAlphaGradual(0.3f);
                        cy_city.setDivider(Color.parseColor("#f0f0f0"), 2);
                        cy_city.setSolid(Color.WHITE, Color.WHITE);
                        cy_city.setLabelColor(Color.parseColor("#343434"));
                        cy_city.setLabelSelectColor(Color.parseColor("#343434"));
                        try {
                            cy_city.setWheelSize(5);
                        } catch (CycleWheelView.CycleWheelViewException e) {
                            e.printStackTrace();
                        }
                        cy_city.setCycleEnable(false);
                        cy_city.setSelection(1);
                        cy_city.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                            }
                        });
                    } else {
                        // A province without a city list gets one empty label and a transparent,
                        // non-looping wheel, so the picker still has something to show.
                        citys.add("");
                        cy_city.setLabels(citys);
                        cy_city.setAlphaGradual(0.3f);
                        cy_city.setDivider(Color.parseColor("#bcccd4"), 2);
                        cy_city.setSolid(Color.TRANSPARENT, Color.TRANSPARENT);
                        cy_city.setLabelColor(Color.parseColor("#343434"));
                        cy_city.setLabelSelectColor(Color.parseColor("#343434"));
                        try {
                            cy_city.setWheelSize(5);
                        } catch (CycleWheelView.CycleWheelViewException e) {
                            e.printStackTrace();
                        }
                        cy_city.setCycleEnable(false);
                        cy_city.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                            }
                        });
                    }
                    city.showAtLocation(v_city, Gravity.BOTTOM, 0, 0);
                }
            }
        } else {
            if (provinceSelected) {
                city.showAtLocation(v_city, Gravity.BOTTOM, 0, 0);
            } else {
                BaseTipsDialog dialog = new BaseTipsDialog(this, ActivityMyData.this, R.style.dialog) {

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
                dialog.setVisibility_Linear_Title(true);
                //设置提示标题
                dialog.setTitle(getString(R.string.kindly_reminder_tip));
                dialog.setVisibility_Linear_ImageCode(false);
                //设置底部按钮
                dialog.setVisibility_Linear_Bottom(false);
                //内容
                dialog.setText(getString(R.string.chooseProvince));
                //关闭弹框 确定按钮
                dialog.setClose(getString(R.string.makeSure));
            }
        }
    }

    /**
     * Shows loading; the getCityList callback ends it.
     */
    public void getCity() {
        showLoading();
        presenter.getCityList();
    }

    /**
     * Shows loading; the getMyInfo callback ends it and chains on to getCity.
     */
    public void getMyData() {
        showLoading();
        presenter.getMyInfo();
    }

    /**
     * Turns the "province city" text back into codes by name lookup in proList, then sends the
     * whole form. Names that match nothing leave the code as "".
     */
    public void saveData() {
        String proCode = "", cityCode = "";
        // Needs proList to be loaded, since it reads its size.
        if (!"".equals(et_province.getText().toString()) && proList.size() > 0) {
            // Index 0 is the province name. The limit −1 in the next split keeps a trailing empty
            // part, so "P " yields the city "" rather than a single element.
            String proVince = et_province.getText().toString().split(" ")[0];
            String cityStr = et_province.getText().toString().split(" ", -1)[1];
            for (int i = 0; i < proList.size(); i++) {
                if (proVince.equals(proList.get(i).getProName())) {
                    proCode = proList.get(i).getProCode();
                    // Each matching city overwrites cityCode, so the last equal name in the list
                    // wins.
                    for (int j = 0; proList.get(i).getCityList() != null && j < proList.get(i).getCityList().size(); j++) {
                        if (cityStr.equals(proList.get(i).getCityList().get(j).getCityName())) {
                            cityCode = proList.get(i).getCityList().get(j).getCityCode();
                        }
                    }
                }
            }
        }

        // The photo field is sent empty; the avatar goes separately through uploadImg.
        MyInfoRequestParam myInfoRequestParam = new MyInfoRequestParam("", et_nickname.getText().toString().trim(), Gender, Birthday, Height, Weight, proCode, cityCode, et_mail.getText().toString().trim());
        saveMyDataToService(myInfoRequestParam);
    }

    /**
     * Copies the parameter object into the string map that presenter.saveMyInfo posts; the keys
     * are the server's field names.
     */
    private void saveMyDataToService(MyInfoRequestParam param) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("photoBase64", param.getPhotoBase64());
        map.put("petName", param.getPetName());
        map.put("gender", param.getGender());
        map.put("birthday", param.getBirthday());
        map.put("height", param.getHeight());
        map.put("weight", param.getWeight());
        map.put("province", param.getProvince());
        map.put("city", param.getCity());
        map.put("email", param.getEmail());
        presenter.saveMyInfo(map);
    }

    /**
     * Reloads the home page info after an upload so the new head image path and picture are
     * fetched.
     */
    public void getMyAgain() {
        showLoading();
        presenter.getMyHomepageInfo();
    }

    /**
     * Filled by havePermission() and resetLocation(); a field and a method share this name.
     */
    private boolean havePermission=false;
    /**
     * Sets up the location button: with permission it is enabled and reads "定位中...", and without
     * it a hint shows and the button reads "无法定位" with a failure icon.
     */
    private void havePermission() {
        havePermission = EasyPermission.getInstance().checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (havePermission) {
            location_state.setEnabled(true);
            no_permission.setVisibility(View.GONE);
            location_state.setText("定位中...");
        } else {
            no_permission.setVisibility(View.VISIBLE);
            location_state.setText("无法定位");
            // The icon is given fixed 40×40 bounds because setCompoundDrawables draws with
            // whatever bounds the drawable already has.
            Drawable drawable1 = getResources().getDrawable(R.mipmap.localtion_failure);
            drawable1.setBounds(0, 0, 40, 40);
            location_state.setCompoundDrawables(drawable1, null, null, null);
            location_state.setSelected(true);
            // Disabling stops the location button from starting lookups while permission is
            // missing.
            location_state.setEnabled(false);
        }
    }

    /**
     * Only the avatar view reaches this switch; it opens the source dialog when all three
     * permissions are already granted and otherwise requests them with code 55.
     */
    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.my_head:

                int checkCamera = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);
                int checkRead = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                int checkWrite = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (checkCamera == PackageManager.PERMISSION_GRANTED && checkRead == PackageManager.PERMISSION_GRANTED && checkWrite == PackageManager.PERMISSION_GRANTED) {
                    MineAvatarDialog dialog = new MineAvatarDialog(this, R.style.Dialog);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();
                    dialog.getChoose(this);
                } else {

                    // The result arrives in onRequestPermissionsResult, which expects these three
                    // permissions in this order.
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * False while a gallery, camera or crop activity is open, so onStop does not set the app flag
     * meanwhile; true otherwise.
     */
    private boolean isJumpOut = true;

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("UIActivity", "ActivityMyData onStop");
        // Only a real leave sets MyApplication.isCanBackToStartAdv; leaving for a picker does not.
        if (isJumpOut) {
            MyApplication.isCanBackToStartAdv = true;
        }
    }

    /**
     * Called by MineAvatarDialog with true for the gallery and false for the camera. It clears
     * both flags first so the coming onStop is not treated as leaving the screen.
     */
    @Override
    public void isChoose(boolean b) {
        MyApplication.isCanBackToStartAdv = false;
        isJumpOut = false;
        if (b) {//相册
            gallery();
        } else {//拍照
            // The camera path checks the camera permission once more through EasyPermission before
            // launching.
            EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new CheckPermissionsAdapter() {
                @Override
                public void onPermissionOk(Permission permission) {
                    camera();
                }
            });
        }
    }

    /**
     * Starts the system crop action on the chosen image. It asks for a 1:1, 250×250 JPEG written
     * to cutDown/cut.jpeg on external storage, and the result comes back as PHOTO_REQUEST_CUT.
     */
    private void crop(Uri uri) {
        // Holds the folder path first and is replaced by the file's absolute path below.
        mHeadCachePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "cutDown";
        File headCacheFolder = new File(mHeadCachePath);
        if (!headCacheFolder.exists()) {
            headCacheFolder.mkdirs();
        }
        File headCacheFile = new File(headCacheFolder, "cut.jpeg");
        if (!headCacheFile.exists()) {
            try {
                headCacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mHeadCachePath = headCacheFile.getAbsolutePath();
        // A file URI for the crop output, which onActivityResult then reads through
        // mHeadCachePath.
        Uri mDestinationUri = Uri.fromFile(headCacheFile);//保存到本地的uri
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 24 and above the input is often a content URI, such as the FileProvider URI from
        // camera(), so the crop app is granted read access to it.
        if (Build.VERSION.SDK_INT >= 24) {//Android 7.0 适配
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("corp", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectY", 1);
        intent.putExtra("aspectX", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        // Asks for the result in the output file rather than as a bitmap in the intent; the result
        // handler still checks the intent first.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mDestinationUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Drives the avatar flow: a gallery or camera result goes to crop(), and a crop result is
     * shown, uploaded and saved. On a cancel or a failure it sets isJumpOut back to true so later
     * stops count as leaving again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                crop(uri);
            } else {
                isJumpOut = true;
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // −1 is Activity.RESULT_OK; 1 is also accepted here.
            if (resultCode == -1 || resultCode == 1) {
                if (hasSdcard()) {
                    // Crops from photoUri, since the camera wrote to the EXTRA_OUTPUT file and
                    // returns no image data.
                    crop(photoUri);
                } else {
                    isJumpOut = true;
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            } else {
                isJumpOut = true;
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (resultCode == Activity.RESULT_OK) {
                isJumpOut = true;
                // Uses an inline "data" bitmap if the crop app sent one, and otherwise falls back
                // to decoding the file written to mHeadCachePath.
                bitmap = data != null ? data.<Bitmap>getParcelableExtra("data") : null;

                if (bitmap == null && mHeadCachePath != null) {
                    bitmap = BitmapFactory.decodeFile(mHeadCachePath);
                }
                if (bitmap != null) {
                    my_head.setImageBitmap(bitmap);
                    uploadImg(bitmap);
                    // 保存图片
                    File f = new File(Environment.getExternalStorageDirectory(), "/cutDown");
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    File files = new File(f, "cut.jpeg");
                    if (!files.exists()) {
                        try {
                            files.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream outputStream;
                    try {
                        // openFileOutput uses only the name "cut.jpeg", so this copy goes to the
                        // app's private files directory, not the external folder made just above,
                        // and it is written in PNG format.
                        outputStream = openFileOutput(files.getName(), Context.MODE_PRIVATE);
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
                    // Removes the camera's temporary file after a successful crop; in the gallery
                    // flow picFile is null unless the camera was used earlier.
                    if (picFile != null) {
                        picFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows loading and sends the image as a Base64 data URI; the uploadImg callback ends loading.
     */
    public void uploadImg(Bitmap bitmap) {
        showLoading();
        String baseStr = Bitmap2StrByBase64(bitmap);
        Map map = new HashMap<>();
        // The string keeps the "data:image/jpeg;base64," prefix, which matches the JPEG encoding
        // in Bitmap2StrByBase64.
        map.put("headImgBase64", "data:image/jpeg;base64," + baseStr);

        presenter.uploadImg(map);
    }

    /**
     * Encodes the bitmap as JPEG at quality 40, then Base64 with the DEFAULT flag, which wraps the
     * text into lines with line breaks.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Opens the system picker for any image; the chosen URI comes back as PHOTO_REQUEST_GALLERY.
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * Writes the photo to upload.jpeg in the external storage root when it is mounted, or in the
     * app's external pictures folder otherwise. It then launches the camera with a FileProvider
     * URI for that file.
     */
    public void camera() {
        File f;
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            f = Environment.getExternalStorageDirectory();
        } else {
            f = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        if (!f.exists()) {
            f.mkdirs();
        }
        picFile = new File(f, "upload.jpeg");
        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 下面这句指定调用相机拍照后的照片存储的路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //Android 7.0 保存路径
        photoUri = FileProvider.getUriForFile(this, "com.renvevik.china.YoubangHealth.provider", picFile);
        // The authority string must equal the FileProvider authority declared in the app manifest,
        // or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Shows a non-cancelable "保存成功" dialog, then after 1000 ms closes the screen and sets the app
     * flag.
     */
    private void showSaveSuccess() {
        // Disabling the button keeps a second save from starting during the one-second wait.
        btn_sub.setEnabled(false);
        saveSuccessDialog = new CommonDialog(ActivityMyData.this, "保存成功");
        saveSuccessDialog.setCancelable(false);
        saveSuccessDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                saveSuccessDialog.dismiss();
                MyApplication.isCanBackToStartAdv = true;
            }
        }, 1000);
    }

    /**
     * Any presenter failure only ends loading; no message is shown here.
     */
    @Override
    public void loadFail(String code, String error, String method) {
        endLoading();
    }

    /**
     * Entry point for other screens; CLEAR_TOP reuses an existing instance in the task and removes
     * the activities above it.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, ActivityMyData.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Back finishes the screen and sets MyApplication.isCanBackToStartAdv; the method returns
     * false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            MyApplication.isCanBackToStartAdv = true;
        }
        return false;
    }

    /**
     * Stops any location request still running when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止定位
        LocalManager.getInstance().stopLocation();
    }

    @Override
    public String getPageAliTag() {
        return null;
    }

    /**
     * Finishes the screen and sets MyApplication.isCanBackToStartAdv, the same as the back key.
     */
    public void onBack(View view){
        MyApplication.isCanBackToStartAdv = true;
        finish();
    }

    /**
     * Offers to replace the address with the located one. A name with "-" becomes "province city"
     * ("P-C" becomes "P C"), and a name without it is doubled ("X" becomes "X X") to keep the
     * two-part format saveData splits.
     */
    public void showCityChangeDialog(String name, TextView address) {
        BaseDialogUtil.showDoubleButtonDialog(this, this, "温馨提示",
                "目前定位城市为【" + name + "】，是否更改城市?",
                "是", "否", new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                        String addressText;
                        if (!name.contains("-")) {
                            addressText = name + " " + name;
                        } else {
                            addressText = name.replace("-", " ");
                        }

                        address.setText(addressText);
                    }
                }, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    //判断当前定位的城市是否在服务城市列表中
    public boolean serviceInside(List<ProvinceBean> proList, String province, String city) {
        // Returns true if any province with this name lists a city with this name; the scan goes
        // on after a match, with the same result.
        boolean bool = false;
        for (int i = 0; i < proList.size(); i++) {
            if (province.equals(proList.get(i).getProName())) {
                for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                    if (city.equals((proList.get(i).getCityList().get(j).getCityName()))) {
                        bool = true;
                    }
                }

            }
        }
        return bool;
    }

    //定位失败弹窗
    public void localFailureDialog(ShapeTextView localState) {
        // Retry dialog after a failed fix. "重试" starts a new lookup and reopens this dialog when
        // the error code is 10 or 12, and otherwise re-enables the button. "关闭" stops location and
        // relabels the button.
        BaseDialogUtil.showDoubleButtonDialog(this, this, "很抱歉",
                "获取定位失败，请您稍后重试。", "重试", "关闭", new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                        localState.setText("定位中...");
                        LocalManager.getInstance().getLocal(new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                // Any other code, including 0, restores the button's normal icon
                                // and "重新定位" label; the fix itself is not compared with the
                                // address here.
                                if (aMapLocation.getErrorCode() != 10 && aMapLocation.getErrorCode() != 12) {
                                    location_state.setEnabled(true);
                                    location_state.setText("重新定位");
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.location_loading);
                                    drawable1.setBounds(0, 0, 40, 40);
                                    location_state.setCompoundDrawables(drawable1, null, null, null);
                                    location_state.setSelected(false);
                                } else {
                                    localFailureDialog(localState);
                                }
                            }
                        });
                    }
                }, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        // Closing leaves the button enabled with the "重新定位" label and stops any
                        // lookup still running.
                        localState.setText("重新定位");
                        LocalManager.getInstance().stopLocation();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Switches the button label between "定位中..." (true) and "重新定位" (false).
     */
    public void locationState(boolean bol) {
        if (bol) {
            location_state.setText("定位中...");
        } else {
            location_state.setText("重新定位");
        }
    }

    /**
     * Parses the province and city list, restores the saved address from pCode and cCode, starts a
     * location check, and fills the province wheel. It must run after getMyInfo, which sets those
     * codes.
     */
    @Override
    public void getCityList(BaseHttpResponse<JsonObject> baseHttpResponse) {
        endLoading();
        // The list is only used when the code is "A0000" and data is present.
        if ("A0000".equals(baseHttpResponse.code) && baseHttpResponse.data != null) {
            String s = baseHttpResponse.data.toString();
            ProvinceCityBean bean = GsonUtil.getGson().fromJson(s, ProvinceCityBean.class);
            if (bean != null) {
                if (bean.getProviceCityList() != null) {
                    proList = bean.getProviceCityList();

                    for (int i = 0; i < proList.size(); i++) {
                        // Finds the saved province by code, then the saved city within it, and
                        // writes "province city"; e.g. codes that match P and C give "P C".
                        if (pCode.equals(proList.get(i).getProCode())) {
                            original = proList.get(i).getCityList();

                            for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                                if (cCode.equals(original.get(j).getCityCode())) {
                                    et_province.setText(proList.get(i).getProName() + " " + original.get(j).getCityName());
                                }
                            }

                        }
                    }

                    //获取定位信息
                    resetLocation();
                }
            }
            // Each call appends to provinces, which was created in initView.
            for (int i = 0; i < proList.size(); i++) {
                provinces.add(proList.get(i).getProName());
            }
            cy_province.setLabels(provinces);
            cy_province.setAlphaGradual(0.3f);
            cy_province.setDivider(Color.parseColor("#f0f0f0"), 2);
            cy_province.setSolid(Color.WHITE, Color.WHITE);
            cy_province.setLabelColor(Color.parseColor("#343434"));
            cy_province.setLabelSelectColor(Color.parseColor("#343434"));
            try {
                cy_province.setWheelSize(5);
            } catch (CycleWheelView.CycleWheelViewException e) {
                e.printStackTrace();
            }
            // The province wheel does not loop and starts at index 1.
            cy_province.setCycleEnable(false);
            cy_province.setSelection(1);
            // Choosing a province rebuilds the city wheel from that province's cities and marks
            // provinceSelected.
            cy_province.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    // Cleared first so cities from the province chosen before do not remain.
                    citys.clear();

                    for (int i = 0; i < proList.size(); i++) {
                        if (label.equals(proList.get(i).getProName())) {
                            provinceSelected = true;
                            if (proList.get(i).getCityList() != null) {
                                for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                                    citys.add(proList.get(i).getCityList().get(j).getCityName());
                                }
                                cy_city.setLabels(citys);
                                cy_city.setAlphaGradual(0.3f);
                                cy_city.setDivider(Color.parseColor("#f0f0f0"), 2);
                                cy_city.setSolid(Color.WHITE, Color.WHITE);
                                cy_city.setLabelColor(Color.parseColor("#343434"));
                                cy_city.setLabelSelectColor(Color.parseColor("#343434"));
                                try {
                                    cy_city.setWheelSize(5);
                                } catch (CycleWheelView.CycleWheelViewException e) {
                                    e.printStackTrace();
                                }
                                cy_city.setCycleEnable(false);
                                cy_city.setSelection(1);
                                cy_city.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int position, String label) {
                                    }
                                });
                            } else {
                                // A province without cities gets one empty city label; saveData
                                // then finds no city code and sends "".
                                citys.add("");
                                cy_city.setLabels(citys);
                                cy_city.setAlphaGradual(0.3f);
                                cy_city.setDivider(Color.parseColor("#bcccd4"), 2);
                                cy_city.setSolid(Color.TRANSPARENT, Color.TRANSPARENT);
                                cy_city.setLabelColor(Color.parseColor("#343434"));
                                cy_city.setLabelSelectColor(Color.parseColor("#343434"));
                                try {
                                    cy_city.setWheelSize(5);
                                } catch (CycleWheelView.CycleWheelViewException e) {
                                    e.printStackTrace();
                                }
                                cy_city.setCycleEnable(false);
                                cy_city.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int position, String label) {
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the form from the profile and stores raw values for saving. It always calls getCity at
     * the end, even if the response is not usable, so the address can still load.
     */
    @Override
    public void getMyInfo(BaseHttpResponse<JsonObject> baseHttpResponse) {
        endLoading();
        if ("A0000".equals(baseHttpResponse.code) && baseHttpResponse.data != null) {
            String s = baseHttpResponse.data.toString();
            MyInfoDataBean bean = GsonUtil.getGson().fromJson(s, MyInfoDataBean.class);
            // A nickname is cached; without one, the masked username fills the field and the
            // header.
            if (StringUtils.isNotBlank(bean.getPetName())) {
                et_nickname.setText(bean.getPetName());
                SaveManager.getInstance().setNickName(bean.getPetName());
            } else {
                et_nickname.setText(DesensitizationUtil.desensitizationName(bean.getUsername()));
            }
            if (StringUtils.isNotBlank(bean.getUsername())) {
                tv_name.setText(DesensitizationUtil.desensitizationName(bean.getUsername()));
            }

            if (StringUtils.isNotBlank(bean.getPetName())) {
                tv_header_name.setText(bean.getPetName());
            } else {
                tv_header_name.setText(DesensitizationUtil.desensitizationName(bean.getUsername()));
            }

            if (StringUtils.isNotBlank(bean.getSex())) {
                // Gender keeps the server value. Only "1" shows as "男", and any other non-blank
                // value shows "女".
                Gender = bean.getSex();
                if ("1".equals(bean.getSex())) {
                    tv_gender.setText("男");
                } else {
                    tv_gender.setText("女");
                }
            }

            if (StringUtils.isNotBlank(bean.getBirthDay())) {
                // Keeps the first ten characters, e.g. "1990-01-01 08:00:00" becomes "1990-01-01";
                // a shorter value would make substring throw.
                Birthday = bean.getBirthDay().substring(0, 10);
                tv_birthday.setText(Birthday);
            }

            if (StringUtils.isNotBlank(bean.getHeight())) {
                // Height and Weight are kept without units, since the pickers parse them as whole
                // numbers.
                Height = bean.getHeight();
                et_height.setText(bean.getHeight() + "cm");
            }

            if (StringUtils.isNotBlank(bean.getWeight())) {
                Weight = bean.getWeight();
                et_weight.setText(bean.getWeight() + "kg");
            }

            // Only the codes are stored here; the address text is built later in getCityList.
            if (StringUtils.isNotBlank(bean.getProvince())) {
                pCode = bean.getProvince();
            }

            if (StringUtils.isNotBlank(bean.getCity())) {
                cCode = bean.getCity();
            }

            if (StringUtils.isNotBlank(bean.getEmail())) {
                Mail = bean.getEmail();
                et_mail.setText(Mail);
            }
        }
        // Runs after the fields are filled, so getCityList sees the codes set above.
        getCity();
    }

    /**
     * On "A0000" it caches the weight and nickname and shows the success dialog, which closes the
     * screen; any other code only ends loading.
     */
    @Override
    public void saveMyInfo(BaseHttpResponse<JsonObject> baseHttpResponse) {
        endLoading();
        if ("A0000".equals(baseHttpResponse.code)) {
            SaveManager.getInstance().setWeight(Weight);
            SaveManager.getInstance().setPetName(et_nickname.getText().toString().trim());
            showSaveSuccess();
        }
    }

    /**
     * Caches the head image path and loads it by joining HttpUrl.imgageUrls and the path, so the
     * avatar shows the server's copy after an upload.
     */
    @Override
    public void getMyHomepageInfo(BaseHttpResponse<JsonObject> baseHttpResponse) {
        endLoading();
        if ("A0000".equals(baseHttpResponse.code) && baseHttpResponse.data != null) {
            String s = baseHttpResponse.data.toString();
            LookMyBean bean = GsonUtil.getGson().fromJson(s, LookMyBean.class);
            if (StringUtils.isNotBlank(bean.getHeadImg())) {
                SaveManager.getInstance().setHeadImg(bean.getHeadImg());
                if (!"".equals(SaveManager.getInstance().getHeadImg()) && SaveManager.getInstance().getHeadImg() != null) {
                    // Loaded with Universal Image Loader; the bitmap is set once loading
                    // completes.
                    ImageLoader.getInstance().loadImage(HttpUrl.imgageUrls + SaveManager.getInstance().getHeadImg(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            my_head.setImageBitmap(loadedImage);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a toast for the upload result; on "A0000" it also reloads the home page info to fetch
     * the stored avatar.
     */
    @Override
    public void uploadImg(BaseHttpResponse<JsonObject> baseHttpResponse) {
        endLoading();
        if ("A0000".equals(baseHttpResponse.code)) {
            Toast.makeText(ActivityMyData.this, "上传成功！", Toast.LENGTH_SHORT).show();
            getMyAgain();
        } else {
            Toast.makeText(ActivityMyData.this, "上传失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
