/*
 * Collects a user's identity details and sends them to the server: name, document type, document
 * number, birth date and gender. onCreate binds the views in initview, builds the three bottom
 * pickers and the text watchers in initviewdata, then prefills the form in getCardType. Each
 * touch, click or edit runs judgeAll at a level from 0 to 4. judgeAll checks the fields in order
 * and, through judgeInToSwitch and checkName, sets the can_birthday, can_gender and can_submit
 * flags that decide whether a picker opens or the form is sent. subIdentify posts the form, and
 * httpBack handles the reply by storing the data and leaving the page, or by showing a dialog or
 * an inline error.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.bean.FourElementsRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.UserFourElementBean;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.IDTypeBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the submit button and for the birth and gender fields. All
 * validation messages share one error area, so each check overwrites whatever message the previous
 * one left.
 */
public class FourElementsActivity extends BaseActivity implements View.OnClickListener {


    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String today;
    /**
     * Holds 1 while the month wheel shows February and 0 otherwise. The year wheel reads it, so a
     * year change re-picks 28 or 29 days only when February is selected.
     */
    private int februarySelected = 0;
    /**
     * Check-character helper for 18-character ID numbers. It is created in initviewdata before any
     * watcher is registered, so judgeAll can always use it.
     */
    private Id18 id18;
    private int idTypeChangeState = 1;
    private int nameChangeState = 1;
    private TextView et_gender, tv_idType, et_birth;//性别
    private EditText et_name, idNum;
    private UserFourElementBean elementBean;
    /**
     * day, month and year sit in the birthday popup, sex in the gender popup and
     * cycleWheelViewIdType in the type popup. Each is looked up from its inflated popup view, not
     * from the activity layout.
     */
    private CycleWheelView day, month, year, sex, cycleWheelViewIdType;
    //全局控件
    private TextView btn_sub, error;
    private ImageView img_birth, img_birth_right, img_gender, img_gender_right, img_idType;
    /**
     * Shared error area. checkName derives its return value from this view's visibility, so its
     * visible or invisible state is part of validation, not only display.
     */
    private LinearLayout error_layout;
    private String userName = "";
    private String jump = "";
    private PopupWindow popupWindowBirthday, popupWindowGender, popupWindowIdType;
    private View v_birthday, v_gender, v_idType;
    BaseTipsDialog baseTipsDialog;
    /**
     * Built lazily the first time an under-age date is seen, either from the birthday picker or
     * from the ID number check, and then reused. Later triggers show it again only when it is not
     * already showing.
     */
    private BaseTipsDialog age_baseTipsDialog;
    /**
     * Outputs of judgeAll. Each is cleared at the start of every judgeAll run and set true only by
     * judgeInToSwitch when every check up to that level passes.
     */
    private boolean can_submit = false, can_birthday = false, can_gender = false;
    private List<IDTypeBean> list;
    private TextView btnBirthdayCancel, btnBirthdayConfirm, btnGenderCancel, btnGenderConfirm, btnIdTypeCancel, btnIdTypeConfirm;
    private List<String> idTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_elements);
        // Stays null when the extra is absent; getCardType checks it before each read.
        elementBean = (UserFourElementBean) getIntent().getSerializableExtra("elementBean");

        today = dateFormat.format(Calendar.getInstance().getTime());
        // initview must come first because the other two methods use the views it binds.
        // getCardType comes last so that its prefill fires the watchers registered in
        // initviewdata.
        initview();
        initviewdata();
        getCardType();
        ali_Tag = PageActionConstants.MonthFourElements;
    }

    /**
     * Fills the form from elementBean once when the activity is created. Order matters here. Setting
     * tv_idType fires its TextWatcher, which clears the number, birth date and gender, so those
     * are refilled afterwards. Setting the number fires judgeAll(1), which derives birth date and
     * gender from a valid 18-digit number. The bean's birth date, if present, then overwrites the
     * derived one.
     */
    private void getCardType() {
        String birth = null;
        String idNum = null;
        String gender = null;
        String name = null;
        if (elementBean != null) {
            birth = elementBean.getBirthDay();
        }

        if (elementBean != null) {
            idNum = elementBean.getCardNumber();
        }
        if (elementBean != null) {
            gender = elementBean.getSex();
        }
        if (elementBean != null) {
            name = elementBean.getUsername();
        }

        //证件类型
        tv_idType.setText("身份证");
        // Caps the number at 18 characters before it is filled, which matches the exact length the
        // ID-card branch of judgeAll requires.
        this.idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // Setting the number fires the idNum watcher. judgeAll(1) therefore runs here and, for a
        // valid number, fills the birth date and gender before the bean values are applied.
        if (null != idNum && !"".equals(idNum)) {
            this.idNum.setText(idNum);
        }


        //姓名
        if (null != name && !"".equals(name)) {
            this.et_name.setText(name);
        } else {
            // Without a name in the bean, the saved user name is used. This replaces the masked
            // name that initviewdata set during onCreate, because this runs after it.
            if (!SaveManager.getInstance().getUserName().equals("")) {
                this.et_name.setText(SaveManager.getInstance().getUserName());
            }
        }

        //生日
        if (null != birth && !"".equals(birth)) {
            this.et_birth.setText(birth);
        }
        //性别
        if (null != gender && !"".equals(gender)) {
            String tmp_gender = "";
            // Maps the stored code back to a label: "1" gives 男 and "0" gives 女. Any other value
            // leaves an empty string, which clears whatever gender the number had produced.
            switch (gender) {

                case "1":
                    tmp_gender = "男";

                    break;
                case "0":
                    tmp_gender = "女";


                    break;
                default:
                    break;

            }
            this.et_gender.setText(tmp_gender);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initviewdata() {

        //证件类型
        v_idType = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_id_type, null);
        // Each of the three popups is focusable and closes on an outside touch. Cancel only
        // dismisses; Confirm first copies the wheel's selected label into the form field.
        popupWindowIdType = new PopupWindow(v_idType,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowIdType.setOutsideTouchable(true);
        popupWindowIdType.setFocusable(true);
        cycleWheelViewIdType = v_idType.findViewById(R.id.wheel_idType);
        btnIdTypeCancel = v_idType.findViewById(R.id.cc);
        btnIdTypeConfirm = v_idType.findViewById(R.id.ss);
        btnIdTypeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                popupWindowIdType.dismiss();
            }
        });
        btnIdTypeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Writing the chosen label fires the tv_idType watcher, which clears the number,
                // birth date and gender so they are re-entered for the new type.
                tv_idType.setText(cycleWheelViewIdType.getSelectLabel());
                popupWindowIdType.dismiss();
            }
        });
        //用户信息
        if (!SaveManager.getInstance().getUserName().equals("")) {
            userName = SaveManager.getInstance().getUserName();
            et_name.setText(DesensitizationUtil.desensitizationName(userName));
        } else {
            if (null != getIntent() && getIntent().getStringExtra("username") != null) {
                userName = getIntent().getStringExtra("username");
            }
            if (getIntent().getStringExtra("jump") != null) {
                jump = getIntent().getStringExtra("jump");
                if (jump.equals("MGM")) {
                    et_name.setText(DesensitizationUtil.desensitizationName(userName));
                }
            }
        }

        //设置出生年月日的列表
        int y = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        // Starts from the current year but never below 2017, then counts down to 1949, newest
        // first. For example, in 2024 the list holds 76 entries, from 2024 down to 1949.
        if (y <= 2017) {
            y = 2017;
        }

        //年份列表
        List<String> listyear = new ArrayList<String>();
        int OneYear = 1949;
        for (; y >= OneYear; ) {
            listyear.add("" + y--);
        }

        //月份列表
        String monthNode[] = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

        List<String> listM = new ArrayList<String>();
        for (int i = 0; i < monthNode.length; i++) {
            listM.add(monthNode[i]);
        }

        //天列表
        String DayNode[] = new String[31];

        // Builds "01" to "31". Indexes 0 to 8 get a leading zero, so index 8 gives "09" and index
        // 9 gives "10".
        for (int i = 0; i < 31; i++) {
            if (i < 9) {
                DayNode[i] = "0" + (i + 1);
            } else DayNode[i] = "" + (i + 1);

        }

        List<String> day_31_list = new ArrayList<String>();
        for (int i = 0; i < DayNode.length; i++) {
            day_31_list.add(DayNode[i]);
        }


        // The shorter day lists are prefixes of the 31-day list: the 30-entry list ends at "30",
        // the 29-entry list at "29" and the 28-entry list at "28".
        List<String> day_30_list = new ArrayList<String>();
        for (int i = 0; i < DayNode.length - 1; i++) {
            day_30_list.add(DayNode[i]);
        }


        List<String> day_29_list = new ArrayList<String>();
        for (int i = 0; i < DayNode.length - 2; i++) {
            day_29_list.add(DayNode[i]);
        }

        List<String> day_28_list = new ArrayList<String>();
        for (int i = 0; i < DayNode.length - 3; i++) {
            day_28_list.add(DayNode[i]);
        }


        //出生年月日
        v_birthday = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_birthday, null);
        popupWindowBirthday = new PopupWindow(v_birthday,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowBirthday.setOutsideTouchable(true);
        popupWindowBirthday.setFocusable(true);
        year = v_birthday.findViewById(R.id.year);
        month = v_birthday.findViewById(R.id.month);
        day = v_birthday.findViewById(R.id.day);
        btnBirthdayCancel = v_birthday.findViewById(R.id.c);
        btnBirthdayConfirm = v_birthday.findViewById(R.id.s);
        btnBirthdayCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowBirthday.dismiss();
            }
        });
        btnBirthdayConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Joins the three wheels into yyyy-MM-dd; for example 1990, 03 and 15 give
                // "1990-03-15". If DateUtils.getAge returns under 18, the popup stays open and the
                // age dialog shows instead of the field being filled.
                String str = year.getSelectLabel() + "-" + month.getSelectLabel() + "-" + day.getSelectLabel();
                if (DateUtils.getAge(str) < 18) {
                    if (age_baseTipsDialog == null) {
                        age_baseTipsDialog = new BaseTipsDialog(FourElementsActivity.this, FourElementsActivity.this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {
                            }

                            @Override
                            public void onRightButtonClick() {
                            }

                            @Override
                            public void close() {
                                dismiss();
                            }
                        };

                        age_baseTipsDialog.show();
                        age_baseTipsDialog.setVisibility_Linear_Title(true);
                        age_baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                        age_baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        age_baseTipsDialog.setVisibility_Linear_Bottom(false);
                        age_baseTipsDialog.setText(getString(R.string.only_18_55));
                        age_baseTipsDialog.setClose(getString(R.string.makeSure));
                    } else if (!age_baseTipsDialog.isShowing()) {
                        age_baseTipsDialog.show();
                    }
                } else {
                    et_birth.setText(str);
                    img_birth.setVisibility(View.GONE);
                    img_birth_right.setVisibility(View.VISIBLE);
                    popupWindowBirthday.dismiss();

                }
            }
        });

        //设置参数
        year.setLabels(listyear);
        year.setAlphaGradual(0.3f);
        year.setDivider(0, 2);
        year.setSolid(Color.WHITE, Color.WHITE);
        year.setLabelColor(Color.BLACK);
        year.setLabelSelectColor(Color.BLACK);
        try {
            year.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        // Index 0 is the newest year because the list runs downward. Cycling is off, so the wheel
        // stops at both ends.
        year.setSelection(0);
        year.setCycleEnable(false);
        year.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String str) {
                // Re-labels the days only while February is selected: 29 days for a leap year, 28
                // otherwise. The other months do not depend on the year.
                if (februarySelected == 1) {
                    if (judgeYear(Integer.parseInt(str))) {
                        day.setLabels(day_29_list);
                    } else {
                        day.setLabels(day_28_list);

                    }
                }
            }
        });


        month.setLabels(listM);
        month.setAlphaGradual(0.3f);
        month.setDivider(0, 2);
        month.setSolid(Color.WHITE, Color.WHITE);
        month.setLabelColor(Color.BLACK);
        month.setLabelSelectColor(Color.BLACK);
        try {
            month.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        month.setSelection(0);
        month.setCycleEnable(false);
        month.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String s) {
                // Labels run "01" to "12", so parseInt gives the month number. Months 4, 6, 9 and
                // 11 get 30 days, February gets 28 or 29 from the selected year, and the rest get
                // 31.
                switch (Integer.parseInt(s)) {

                    case 1:
                        day.setLabels(day_31_list);
                        februarySelected = 0;
                        break;
                    case 2:
                        februarySelected = 1;
                        if (judgeYear(Integer.parseInt(year.getSelectLabel()))) {
                            day.setLabels(day_29_list);
                        } else {
                            day.setLabels(day_28_list);

                        }
                        break;
                    case 3:
                        day.setLabels(day_31_list);
                        februarySelected = 0;
                        break;
                    case 4:
                        day.setLabels(day_30_list);
                        februarySelected = 0;
                        break;
                    case 5:
                        day.setLabels(day_31_list);
                        februarySelected = 0;
                        break;
                    case 6:
                        day.setLabels(day_30_list);
                        februarySelected = 0;
                        break;
                    case 7:
                        day.setLabels(day_31_list);
                        februarySelected = 0;
                        break;
                    case 8:
                        day.setLabels(day_31_list);
                        februarySelected = 0;
                        break;
                    case 9:
                        day.setLabels(day_30_list);
                        februarySelected = 0;
                        break;
                    case 10:
                        day.setLabels(day_31_list);
                        februarySelected = 0;
                        break;
                    case 11:
                        day.setLabels(day_30_list);
                        februarySelected = 0;
                        break;
                    case 12:
                        day.setLabels(day_31_list);
                        februarySelected = 0;
                        break;

                }
            }
        });


        // Starts with 31 days, which matches January as the initial month selection.
        day.setLabels(day_31_list);
        day.setAlphaGradual(0.3f);
        day.setDivider(0, 2);
        day.setSolid(Color.WHITE, Color.WHITE);
        day.setLabelColor(Color.BLACK);
        day.setLabelSelectColor(Color.BLACK);
        try {
            day.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        day.setSelection(0);
        day.setCycleEnable(false);
        day.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String s) {
            }
        });

        //性别
        v_gender = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_gender, null);
        popupWindowGender = new PopupWindow(v_gender,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowGender.setOutsideTouchable(true);
        popupWindowGender.setFocusable(true);

        sex = v_gender.findViewById(R.id.wheel_gender);
        btnGenderCancel = v_gender.findViewById(R.id.ccc);
        btnGenderConfirm = v_gender.findViewById(R.id.sss);
        btnGenderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowGender.dismiss();
            }
        });
        btnGenderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                et_gender.setText(sex.getSelectLabel());
                img_gender.setVisibility(View.GONE);
                img_gender_right.setVisibility(View.VISIBLE);
                popupWindowGender.dismiss();
            }
        });
        // Index 0 is 女, so the wheel opens on 女 and confirming without scrolling picks it.
        List<String> sexlist = new ArrayList<String>();
        sexlist.add("女");
        sexlist.add("男");
        //设置参数
        sex.setLabels(sexlist);
        sex.setAlphaGradual(0.3f);
        sex.setDivider(0, 2);
        sex.setSolid(Color.WHITE, Color.WHITE);
        sex.setLabelColor(Color.BLACK);
        sex.setLabelSelectColor(Color.BLACK);
        try {
            sex.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        sex.setSelection(0);
        sex.setCycleEnable(false);
        sex.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String gender) {
            }
        });

        //键盘
        idNum.setFocusableInTouchMode(false);
        // At this point the number field cannot take focus by touch while the name field can. The
        // tv_idType watcher and judgeAll turn touch focus back on for the number once a type is
        // set.
        et_name.setFocusableInTouchMode(true);

        id18 = new Id18();


        tv_idType.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty type change resets the number, birth date, gender and their icons,
                // because a number that fits one type may not fit another. Both branches perform
                // the same reset. An empty type shows the type error instead.
                if (!"".equals(tv_idType.getText().toString())) {
                    idTypeChangeState = 1;
                    nameChangeState = 1;
                    if ("身份证".equals(tv_idType.getText().toString())) {
                        idNum.clearFocus();
                        et_name.clearFocus();
                        // Clearing the number fires its watcher, so judgeAll(1) shows the
                        // empty-number error. Hiding error_layout after all three fields are
                        // cleared removes that message again.
                        idNum.setText("");
                        et_birth.setText("");
                        et_gender.setText("");
                        error_layout.setVisibility(View.INVISIBLE);
                        idNum.setFocusableInTouchMode(true);
                        et_name.setFocusableInTouchMode(true);
                        img_birth.setVisibility(View.VISIBLE);
                        img_birth_right.setVisibility(View.GONE);
                        img_gender.setVisibility(View.VISIBLE);
                        img_gender_right.setVisibility(View.GONE);


                    } else {
                        idNum.clearFocus();
                        et_name.clearFocus();
                        idNum.setText("");
                        et_birth.setText("");
                        et_gender.setText("");
                        error_layout.setVisibility(View.INVISIBLE);
                        idNum.setFocusableInTouchMode(true);
                        et_name.setFocusableInTouchMode(true);
                        img_birth.setVisibility(View.VISIBLE);
                        img_birth_right.setVisibility(View.GONE);
                        img_gender.setVisibility(View.VISIBLE);
                        img_gender_right.setVisibility(View.GONE);
                    }
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请选择您的证件类型");
                }
            }
        });


        // Touching the number field turns off touch focus for the name and runs a type-only check
        // (level 0). Returning false lets the field still handle the touch normally.
        idNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_name.setFocusableInTouchMode(false);
                judgeAll(0);
                return false;
            }
        });
        idNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            // Runs on every change, including programmatic clears and prefills, so birth date and
            // gender are re-derived whenever the number becomes a valid ID.
            @Override
            public void afterTextChanged(Editable s) {
                //输入证件号码时校验号码及年龄

                judgeAll(1);
            }
        });

        // Mirrors the number field's touch handling. Touching the name turns off touch focus for
        // the number and checks both the type and the number (level 1).
        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                idNum.setFocusableInTouchMode(false);
                judgeAll(1);
                return false;
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end, because checkName may shorten the text. An empty
                // name hides the error here; the level-2 checks are what report it.
                String editable = s.toString();
                if (StringUtils.isNotBlank(editable)) {
                    et_name.setSelection(editable.length());
                }
                if ("".equals(s.toString())) {
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    checkName();
                }
            }


        });
    }

    private void initview() {
        ImageView head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                finish();
            }
        });

        TextView head_title = findViewById(R.id.head_title);
        head_title.setText("完善身份信息");
        head_title.setTextSize(18);

        error_layout = findViewById(R.id.error_layout);
        error = findViewById(R.id.error);


        tv_idType = findViewById(R.id.tv_idType);
        img_idType = findViewById(R.id.img_idType);
        et_birth = findViewById(R.id.et_birth);//生日
        et_gender = findViewById(R.id.et_gender);//性别
        idNum = findViewById(R.id.et_idNum);//身份证号码
        et_name = findViewById(R.id.et_name);
        img_birth = findViewById(R.id.img_birth);
        img_birth_right = findViewById(R.id.img_birth_right);
        img_gender = findViewById(R.id.img_gender);
        img_gender_right = findViewById(R.id.img_gender_right);
        btn_sub = findViewById(R.id.btn_sub);
        // The submit button and the birth and gender fields and icons all route to this activity's
        // onClick.
        btn_sub.setOnClickListener(this);
        et_birth.setOnClickListener(this);
        img_birth.setOnClickListener(this);
        et_gender.setOnClickListener(this);
        img_gender.setOnClickListener(this);

    }


    @Override
    public void httpBack(JSONObject result, String tag) {
        switch (tag) {
            case "saveUserInfo":
                // Closes the progress dialog that subIdentify opened under the same tag. A null
                // result does nothing beyond that.
                dialog.cancelProgressDialog(tag);
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    // A1113 is the only code treated as success. The entered data is stored
                    // locally first. With a jump extra, a dialog shows that finishes the page when
                    // closed; without one, a toast shows and StartAnswerActivity opens.
                    if ("A1113".equals(code)) {
                        setUserData();
                        if (getIntent().getStringExtra("jump") != null) {
                            showSucessDialog(msg);
                        } else {
                            Toast.makeText(this, "" + result.optString("msg"), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, StartAnswerActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if ("A1504".equals(code)) {
                        // For A1504 the left button opens FeedbackAndHelpActivity and the right
                        // one only dismisses, so the user can re-enter the data. The close area is
                        // hidden and its handler is empty.
                        baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {
                                startActivity(new Intent(FourElementsActivity.this, FeedbackAndHelpActivity.class));
                                dismiss();
                            }

                            @Override
                            public void onRightButtonClick() {
                                dismiss();
                            }

                            @Override
                            public void close() {

                            }
                        };
                        baseTipsDialog.show();
                        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                        baseTipsDialog.setText(result.optString("msg"));
                        baseTipsDialog.setVisibility_Linear_Big_Red(false);
                        baseTipsDialog.setCancelable(true);
                        baseTipsDialog.setCanceledOnTouchOutside(false);
                        baseTipsDialog.setVisibilityLinear_Close(false);
                        baseTipsDialog.setVisibility_Linear_Bottom(true);
                        baseTipsDialog.setBottom(getString(R.string.client_feedback), getString(R.string.re_input));

                    } else if ("A1180".equals(code)) {
                        // For A1180 the dialog cannot be cancelled by back or by an outside touch;
                        // only its close button dismisses it.
                        baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }

                            @Override
                            public void close() {
                                dismiss();
                            }
                        };
                        baseTipsDialog.show();
                        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                        baseTipsDialog.setText(result.optString("msg"));
                        baseTipsDialog.setVisibility_Linear_Big_Red(false);
                        baseTipsDialog.setCancelable(false);
                        baseTipsDialog.setCanceledOnTouchOutside(false);
                        baseTipsDialog.setVisibilityLinear_Close(true);
                        baseTipsDialog.setVisibility_Linear_Bottom(false);
                        baseTipsDialog.setClose(getString(R.string.konwIt));
                    } else {
                        // Any other code shows the server message in the inline error area.
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(result.optString("msg"));

                    }

                }
                break;
        }
    }

    /**
     * Success dialog used when the page was opened with a jump extra. Its close action finishes
     * this activity as well as dismissing the dialog.
     */
    private void showSucessDialog(String message) {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void close() {
                FourElementsActivity.this.finish();
                dismiss();
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        baseTipsDialog.setCanceledOnTouchOutside(true);
        baseTipsDialog.setCancelable(true);
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setVisibility_Linear_Title(false);
        baseTipsDialog.setText(message);
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose("知道了");
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        // Each action first runs judgeAll at the level it needs, then reads the flag that run set.
        switch (v.getId()) {
            case R.id.btn_sub:
                // Level 4 checks every field. can_submit is true only when the type, number, name,
                // birth date and gender all pass.
                judgeAll(4);

                if (can_submit) {
                    subIdentify();
                }

                break;
            case R.id.et_birth:
                judgeAll(2);
                if (can_birthday) {
                    // For the 身份证 type the birth date comes from the number, so the date picker
                    // opens only for other types.
                    if (!"身份证".equals(tv_idType.getText().toString())) {
                        popupWindowBirthday.showAtLocation(v_birthday, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.img_birth:
                judgeAll(2);
                if (can_birthday) {
                    if (!"身份证".equals(tv_idType.getText().toString())) {
                        popupWindowBirthday.showAtLocation(v_birthday, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.et_gender:
                judgeAll(3);
                if (can_gender) {
                    // Gender follows the same rule: it is derived from the number for 身份证 and
                    // picked by hand for other types.
                    if (!"身份证".equals(tv_idType.getText().toString())) {
                        popupWindowGender.showAtLocation(v_gender, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.img_gender:
                judgeAll(3);
                if (can_gender) {
                    if (!"身份证".equals(tv_idType.getText().toString())) {
                        popupWindowGender.showAtLocation(v_gender, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
        }

    }

    //提交身份信息
    private void subIdentify() {
        // Uses the same tag that httpBack and httpError pass when cancelling the dialog.
        dialog.showProgressDialog("saveUserInfo");
        //性别
        String userSex = "";
        String gender = et_gender.getText().toString();
        // Sends "1" for 男 and "0" for 女. Anything else, including an empty field, also sends "0".
        if ("女".equals(gender)) {
            userSex = "0";
        } else if ("男".equals(gender)) {
            userSex = "1";
        } else {
            userSex = "0";
        }

        //证件类型
        String card_type = "0";
        String cardType = tv_idType.getText().toString();

        // Two switches map the label to the card code sent: 身份证 to "0", 护照 to "2", 军官证 to "3", 回乡证
        // to "5" and 台胞证 to "6". Any other label keeps type -1 and the default "0".
        int type = -1;
        switch (cardType) {
            case "身份证": type = 0; break;
            case "护照": type = 1; break;
            case "台胞证": type = 4; break;
            case "军官证": type = 3; break;
            case "回乡证": type = 5; break;

        }
        switch (type) {
            case 0: card_type = "0"; /* 身份证*/ break;
            case 1: card_type = "2"; /* 护照 */ break;
            case 3: card_type = "3"; /* 军官证 */ break;
            case 4: card_type = "6"; /* 台胞证  */ break;
            case 5: card_type = "5"; /*  回乡证 */ break;

        }


        // Builds the request from the field texts as they stand, with the birth date in yyyy-MM-dd
        // form. The tag "saveUserInfo" routes the reply to httpBack.
        FourElementsRequestParam.Entity entity = new FourElementsRequestParam.Entity(et_name.getText().toString(),
                userSex,
                et_birth.getText().toString(),
                card_type,
                idNum.getText().toString());
        //提交
        httpHelper.sendRequest(HttpUrl.SAVE_USER_INFO, new FourElementsRequestParam(entity), "saveUserInfo", 30000);

    }


    /**
     * Hides the soft keyboard from the focused view's window, but only when the input method
     * reports itself active.
     */
    public void hideKetSet() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
    }

    @Override
    public void httpError(String url) {
        // On a request error only the progress dialog closes; the form keeps its data for another
        // try.
        dialog.cancelProgressDialog("saveUserInfo");
    }


    //判断闰年
    public boolean judgeYear(int year) {
        // Leap years are those divisible by 4 but not by 100, plus those divisible by 400. So 2024
        // and 2000 give true, while 1900 gives false.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) return true;
        else return false;
    }

    //全局判断
    private void judgeAll(int flag) {
        // Checks the fields in a fixed order and stops at the first failure, showing its message
        // in error_layout. The flag sets how far it goes: 0 checks only the type, 1 adds the
        // number, and 2 to 4 pass on to judgeInToSwitch. It returns nothing; results arrive only
        // through the can_ flags, which are cleared first so that no earlier true value survives a
        // failed run.
        can_birthday = false;
        can_gender = false;
        can_submit = false;
        //判断证件类型
        if (flag >= 0) {
            if ("".equals(tv_idType.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请选择您的证件类型");
            } else {
                error_layout.setVisibility(View.INVISIBLE);
                idNum.setFocusableInTouchMode(true);
                if (flag >= 1) {
                    if ("".equals(idNum.getText().toString())) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请填写您的证件号码");
                    }
                    //如果是身份证号码就进行生日 性别的展现
                    else if (StringUtils.isNotBlank(tv_idType.getText().toString())) {
                        String s = tv_idType.getText().toString();
                        int i = -1;
                        // Maps the label to a local index that differs from the codes in
                        // subIdentify. Labels not listed keep -1 and fall to the default branch.
                        switch (s) {
                            case "身份证": {
                                i = 0;
                                break;
                            }
                            case "港澳通行证": {
                                i = 1;
                                break;
                            }
                            case "台胞证": {
                                i = 2;
                                break;
                            }
                            case "军官证": {
                                i = 3;
                                break;
                            }
                            case "回乡证": {
                                i = 4;
                                break;
                            }
                        }
                        switch (i) {
                            case 0:
                                //身份证判断是否是18岁否则不让能用
                                idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                //判断是否是十八位
                                if (idNum.getText().toString().length() == 18) {
                                    // Splits the number into its first 17 characters and the check
                                    // character. Only an all-digit first part reaches
                                    // getValidateCode, so its parseInt calls always get digits.
                                    String end = idNum.getText().toString().substring(idNum.getText().toString().length() - 1, idNum.getText().toString().length());
                                    String pre = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);
                                    if (pre.matches("[0-9]+")) {
                                        char code18 = id18.getValidateCode(pre);
                                        String sub = idNum.getText().toString().substring(0, 2);
                                        // Numbers starting with 81, 82 or 83 get the format error
                                        // before the check character is compared.
                                        if (sub.equals("81") || sub.equals("82") || sub.equals("83")) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的身份证号码格式不正确");
                                        } else if (end.equals(String.valueOf(code18))) {
                                            // Reads the date from fixed positions: characters 6 to
                                            // 9 are the year, 10 and 11 the month, 12 and 13 the
                                            // day, so "19900315" there gives "1990-03-15". The
                                            // character at index 16 sets the gender: an odd digit
                                            // such as 3 gives 男, an even one such as 4 gives 女.
                                            String birthYear = idNum.getText().toString().substring(6, 10);
                                            String birthMonth = idNum.getText().toString().substring(10, 12);
                                            String birthDay = idNum.getText().toString().substring(12, 14);
                                            String str = birthYear + "-" + birthMonth + "-" + birthDay;
                                            img_birth_right.setVisibility(View.VISIBLE);
                                            img_gender_right.setVisibility(View.VISIBLE);
                                            img_birth.setVisibility(View.GONE);
                                            img_gender.setVisibility(View.GONE);
                                            //生日
                                            et_birth.setText(birthYear + "-" + birthMonth + "-" + birthDay);
                                            int gender = Integer.parseInt(idNum.getText().toString().substring(16, 17));
                                            //性别
                                            if ((gender % 2) == 0) {
                                                et_gender.setText("女");
                                            } else {
                                                et_gender.setText("男");
                                            }
                                            error_layout.setVisibility(View.INVISIBLE);
                                            et_name.setFocusableInTouchMode(true);
                                            // For an under-age number the age dialog shows and
                                            // judgeInToSwitch is skipped, so no can_ flag becomes
                                            // true even though the birth date and gender are
                                            // already filled.
                                            if (!DateUtils.ageMix18(idNum.getText().toString())) {
                                                if (age_baseTipsDialog == null) {
                                                    age_baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                                                        @Override
                                                        public void onLeftButtonClick() {

                                                        }

                                                        @Override
                                                        public void onRightButtonClick() {

                                                        }

                                                        @Override
                                                        public void close() {
                                                            dismiss();
                                                        }
                                                    };

                                                    age_baseTipsDialog.show();
                                                    age_baseTipsDialog.setVisibility_Linear_Title(true);
                                                    age_baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                                                    age_baseTipsDialog.setVisibility_Linear_ImageCode(false);
                                                    age_baseTipsDialog.setVisibility_Linear_Bottom(false);
                                                    age_baseTipsDialog.setText(getString(R.string.only_18_55));
                                                    age_baseTipsDialog.setClose(getString(R.string.makeSure));
                                                } else if (!age_baseTipsDialog.isShowing()) {
                                                    age_baseTipsDialog.show();
                                                }
                                            } else {
                                                judgeInToSwitch(flag);
                                            }
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的身份证号码格式不正确");
                                        }
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的身份证号码格式不正确");
                                    }
                                } else {
                                    // A number that is not 18 characters stays silent while
                                    // typing. Only on submit (level 4) does it reset the icons and
                                    // show the format error.
                                    if (flag == 4) {
                                        img_birth_right.setVisibility(View.GONE);
                                        img_gender_right.setVisibility(View.GONE);
                                        img_birth.setVisibility(View.VISIBLE);
                                        img_gender.setVisibility(View.VISIBLE);
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的身份证号码格式不正确");
                                    }
                                }
                                break;
                            //港澳通行证
                            case 1:
                                // Accepts 9 or 11 characters with a letter first and digits after,
                                // for example A12345678. The filter caps input at 11 characters,
                                // and a wrong length is reported only on submit.
                                idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                if (idNum.getText().toString().length() == 9 || idNum.getText().toString().length() == 11) {
                                    if (idNum.getText().toString().substring(0, 1).matches("^[A-Za-z]{1}$") && idNum.getText().toString().substring(1, idNum.getText().toString().length()).matches("^[0-9]*$")) {
                                        error_layout.setVisibility(View.INVISIBLE);
                                        et_name.setFocusableInTouchMode(true);
                                        judgeInToSwitch(flag);
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("请正确填写您的证件号码");
                                    }
                                } else {
                                    if (flag == 4) {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("请正确填写您的证件号码");
                                    }
                                }
                                break;
                            //台胞证
                            case 2:
                                // Requires exactly eight digits; any other length is reported only
                                // on submit.
                                idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                                if (idNum.getText().toString().length() == 8) {
                                    error_layout.setVisibility(View.INVISIBLE);
                                    if (idNum.getText().toString().matches("[0-9]*")) {
                                        et_name.setFocusableInTouchMode(true);
                                        judgeInToSwitch(flag);
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的台胞证号码格式不正确");
                                    }
                                } else {
                                    if (flag == 4) {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的台胞证号码格式不正确");
                                    }
                                }
                                break;
                            //军官证
                            //规则,最短10位
                            case 3:
                                idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                String f = idNum.getText().toString();
                                // Counts length in bytes of the default charset, so a character
                                // that encodes to several bytes counts more than once. Ten ASCII
                                // letters or digits give ten bytes and meet the lower bound; the
                                // pattern then allows Chinese characters, letters and digits.
                                byte[] bytes = f.getBytes();
                                if (bytes.length >= 10 && bytes.length <= 18) {
                                    error_layout.setVisibility(View.INVISIBLE);
                                    if (idNum.getText().toString().trim().matches("^[\\u4E00-\\u9FA5A-Za-z0-9]+$")) {
                                        et_name.setFocusableInTouchMode(true);
                                        judgeInToSwitch(flag);
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的军官证号码格式不正确");
                                    }
                                } else {
                                    if (flag == 4) {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的军官证号码格式不正确");
                                    }
                                }
                                break;

                            //回乡证
                            case 4:

                                // Uses the same rule as case 1: 9 or 11 characters, a leading
                                // letter, then digits.
                                idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                if (idNum.getText().toString().length() == 9 || idNum.getText().toString().length() == 11) {
                                    if (idNum.getText().toString().substring(0, 1).matches("^[A-Za-z]+$") && idNum.getText().toString().substring(1, idNum.getText().toString().length()).matches("^[0-9]*$")) {
                                        et_name.setFocusableInTouchMode(true);
                                        judgeInToSwitch(flag);
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的回乡证号码格式不正确");
                                    }
                                } else {
                                    if (flag == 4) {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的回乡证号码格式不正确");
                                    }
                                }
                                break;
                            // Unlisted types remove the length limit and skip the format check,
                            // going straight to the name checks.
                            default:
                                idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                                et_name.setFocusableInTouchMode(true);
                                judgeInToSwitch(flag);
                                break;
                        }

                    }

                }
            }
        }


    }


    /**
     * Continues judgeAll from the name onward, one level per flag value. Level 2 needs a valid
     * name and sets can_birthday; level 3 also needs a birth date and sets can_gender; level 4
     * also needs 男 or 女 and sets can_submit. Flags below 2 do nothing here.
     */
    private void judgeInToSwitch(int flag) {
        if (flag >= 2) {
            if ("".equals(et_name.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请填写您的姓名");
            } else {
                if (checkName()) {
                    can_birthday = true;
                    error_layout.setVisibility(View.INVISIBLE);
                    if (flag >= 3) {
                        if ("".equals(et_birth.getText().toString())) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("请填写您的出生日期");
                            can_gender = false;
                        } else {
                            error_layout.setVisibility(View.INVISIBLE);
                            can_gender = true;
                            if (flag >= 4) {
                                if ("男".equals(et_gender.getText().toString()) || "女".equals(et_gender.getText().toString())) {
                                    error_layout.setVisibility(View.INVISIBLE);
                                    can_submit = true;
                                } else {
                                    error_layout.setVisibility(View.VISIBLE);
                                    error.setText("请填写您的性别");
                                    can_submit = false;
                                }
                            }
                        }
                    }
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请正确输入您的姓名");
                    can_birthday = false;

                }

            }
        }
    }


    /**
     * 姓名校验成功或者失败的标识
     *
     * @return boolean
     */
    private boolean checkName() {
        // Names under 2 characters fail. The weighted size adds the length of
        // RegularUtil.getChinese's result to the raw length. The return value comes from
        // error_layout's visibility at the end, so every branch must leave that view in the right
        // state.
        String nameStr = et_name.getText().toString();
        if (nameStr.length() >= 2) {
            String result = RegularUtil.getChinese(et_name.getText().toString().trim());
            int chineseLength = result.length();
            int totalSize = nameStr.length() + chineseLength;
            if (totalSize <= 50) {
                if (et_name.getText().toString().matches("^([\u4e00-\u9fa5]|[a-zA-Z]|[ ]|[-]|[_]|[.]|[·]){2,50}$")) {
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.pleaseInputYourName));
                }
            } else {
                // Over 50, the last character is dropped. setText fires the name watcher, which
                // calls checkName again, so trimming repeats one character at a time. For example,
                // 30 characters whose getChinese result is also 30 long weigh 60 and are trimmed
                // down to 25, which weigh 50.
                int nmLength = nameStr.length();
                String name = nameStr.substring(0, nmLength - 1);
                et_name.setText(name);
                error_layout.setVisibility(View.VISIBLE);
                error.setText(getString(R.string.pleaseInputYourName));

            }
        } else {
            error_layout.setVisibility(View.VISIBLE);
            error.setText(getString(R.string.pleaseInputYourName));
        }

        if (error_layout.getVisibility() == View.VISIBLE) {
            return false;
        }

        return true;


    }


    /**
     * 设置用户的相关信息
     */
    private void setUserData() {
        // Called only after a successful save. It stores gender as "1" or "0" only for 男 or 女,
        // leaving the stored value unchanged otherwise. It then stores the birth date, name and
        // number, and mirrors the name into HttpUrl.uusername.
        if (StringUtils.isNotBlank(et_gender.getText().toString())) {
            if ("男".equals(et_gender.getText().toString())) {
                SaveManager.getInstance().setGender("1");
            } else if ("女".equals(et_gender.getText().toString())) {
                SaveManager.getInstance().setGender("0");
            }
        }
        SaveManager.getInstance().setBirthday(et_birth.getText().toString());
        SaveManager.getInstance().setUserName(et_name.getText().toString());
        HttpUrl.uusername = et_name.getText().toString();
        SaveManager.getInstance().setCardNumber(idNum.getText().toString());
    }

    public class Id18 {

        /**
         * One weight per position. The input to getValidateCode must have at most 17 characters,
         * one for each weight.
         */
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};


        /**
         * Check characters indexed by the weighted sum modulo 11, so every remainder from 0 to 10
         * has an entry.
         */
        char[] validate = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

        /**
         * Multiplies each digit by its position's weight, sums the products and takes the
         * remainder modulo 11. For example, a sum of 189 leaves 2, which gives 'X'. A non-digit
         * character makes parseInt throw, so callers pass digits only.
         */
        public char getValidateCode(String id17) {
            int sum = 0;
            int mode = 0;
            for (int i = 0; i < id17.length(); i++) {
                sum = sum + Integer.parseInt(String.valueOf(id17.charAt(i))) * this.weight[i];
            }

            mode = sum % 11;

            return validate[mode];
        }


    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void initView() {

    }
}
