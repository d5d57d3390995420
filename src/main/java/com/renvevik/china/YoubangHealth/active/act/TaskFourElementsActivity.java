/*
 * Collects and checks four identity details (name, ID type and number, birth date and gender),
 * sends them through the inherited httpHelper, and returns a result to the caller. onCreate binds
 * the views and then builds three bottom popups with wheel pickers for ID type, birth date and
 * gender. onStart forces the type label to "身份证", and that label's TextWatcher clears the number,
 * birth date and gender. Each touch, edit or click runs judgeAll with a level from 0 to 4, which
 * re-checks the fields in a fixed order and sets the can_birthday, can_gender and can_submit flags
 * that onClick reads right after. For "身份证" the birth date and gender come from the number, and
 * only other types open their popups.
 */
package com.renvevik.china.YoubangHealth.active.act;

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

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.bean.FourElementsRequestParam;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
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
 * Implements View.OnClickListener so the submit button and the birth and gender fields and icons
 * share one click handler; httpBack and httpError receive the outcome of the request sent by
 * subIdentify.
 */
public class TaskFourElementsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Popup content views are inflated once in initviewdata and also serve as the anchor passed to
     * showAtLocation.
     */
    private View v_idType, v_birthday, v_gender;
    private PopupWindow popupWindowIdType;
    private PopupWindow popupWindowBirthday;
    private PopupWindow popupWindowGender;
    private CycleWheelView cycleWheelViewIdType;
    /**
     * Year, month and day wheels hold string labels such as "1990", "02" and "09", which the
     * birthday confirm button joins into a yyyy-MM-dd string.
     */
    private CycleWheelView year;
    private CycleWheelView month;
    private CycleWheelView day;
    private CycleWheelView sex;
    private TextView tv_idType;
    private ImageView img_idType;
    private TextView et_birth;
    private TextView et_gender;
    private EditText et_name;
    private EditText idNum;
    private ImageView img_birth;
    private ImageView img_birth_right;
    private ImageView img_gender;
    private ImageView img_gender_right;
    private TextView btn_sub;
    /**
     * Read from the launching intent and handed back unchanged in the result intent after a
     * successful save; stays null when the extra is absent.
     */
    private String taskDetailId;
    /**
     * Same yyyy-MM-dd shape as the birth strings built from the wheels and from an ID number.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private String todayDate;
    /**
     * Set to 1 while the month wheel is on "02" and to 0 otherwise, so the year listener knows
     * whether it must recompute February's day count.
     */
    private int isLeapFebruary = 0;
    /**
     * Checksum helper for 18-character numbers, created in initviewdata before any listener can
     * call judgeAll.
     */
    private Id18 id18;
    private LinearLayout error_layout;
    private TextView error;
    /**
     * All three flags are reset to false at the start of every judgeAll, and each is set true only
     * when the check chain reaches its level; onClick reads them immediately after calling
     * judgeAll.
     */
    private boolean can_submit = false;
    private boolean can_birthday = false;
    private boolean can_gender = false;
    /**
     * Created lazily and then reused by both the birthday wheel confirm button and the ID-number
     * age check, so only one age dialog instance exists.
     */
    private BaseTipsDialog age_baseTipsDialog;

    private TextView idTypeCancelView;
    private TextView idTypeSureView;
    private TextView birthCancelView;
    private TextView birthSureView;
    private TextView genderCancelView;
    private TextView genderSureView;

    /**
     * Left empty; the views are bound in onCreate through initview and initviewdata instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_elements);
        if (getIntent() != null) {
            // The id is kept even if null and is only echoed back in the result.
            taskDetailId = getIntent().getStringExtra("taskDetailId");
        }
        // Today's date is formatted once, at creation, with the shared yyyy-MM-dd format.
        todayDate = sf.format(Calendar.getInstance().getTime());
        // initview must run first, because initviewdata attaches listeners to views that initview
        // looks up (tv_idType, idNum, et_name, error_layout); the reverse order would hit null
        // fields.
        initview();
        initviewdata();
        // Label stored in the inherited ali_Tag field for this page.
        ali_Tag = "领取奖励四要素不全身份验证页 MonthlyExam:Authentication";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return to the screen, so the type label and length
        // filter are reapplied each time.
        getCardType();
    }

    private void getCardType() {

        // setText fires the TextWatcher added to tv_idType in initviewdata, which clears the
        // number, birth date and gender, so those fields are blank after each onStart.
        tv_idType.setText("身份证");
        // Caps the number at 18 characters for the default type; judgeAll replaces this filter
        // whenever the selected type needs another limit.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(18)};
        idNum.setFilters(inputFilters);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initviewdata() {
        //拿到证件类型
        v_idType = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_id_type, null);
        // The focusable flag, together with setOutsideTouchable, lets a touch outside the popup
        // dismiss it.
        popupWindowIdType = new PopupWindow(v_idType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowIdType.setOutsideTouchable(true);//外部区域可触摸
        popupWindowIdType.setFocusable(true);//设置可获得焦点
        cycleWheelViewIdType = v_idType.findViewById(R.id.wheel_idType);
        idTypeCancelView = v_idType.findViewById(R.id.cc);
        idTypeSureView = v_idType.findViewById(R.id.ss);
        idTypeCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowIdType.dismiss();
            }
        });
        idTypeSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Copying the chosen label into tv_idType fires its TextWatcher, which resets the
                // dependent fields for the new type.
                tv_idType.setText(cycleWheelViewIdType.getSelectLabel());
                popupWindowIdType.dismiss();
            }
        });

//日期选择
        int startYear = 1949;
        // The current year is the top of the list, with a floor of 2017. For example, in 2024 the
        // list runs 2024 down to 1949, which is 76 labels.
        int endYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        if (endYear <= 2017) {
            endYear = 2017;
        }
        List<String> listyear = new ArrayList<>();
        // Descending order puts the newest year at index 0, which setSelection(0) selects first.
        for (int i = endYear; i >= startYear; i--) {
            listyear.add(i + "");
        }
        String[] monthArray = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        List<String> listM = new ArrayList<>();
        for (int i = 0; i < monthArray.length; i++) {
            listM.add(monthArray[i]);
        }
        // Zero-padded "01" to "31", so the day joins cleanly into yyyy-MM-dd.
        String[] day31 = new String[31];
        for (int i = 0; i < 31; i++) {
            if (i < 9) {
                day31[i] = "0" + (i + 1);
            } else {
                day31[i] = (i + 1) + "";
            }
        }

        List<String> day_31_list = new ArrayList<>();
        for (int i = 0; i < day31.length; i++) {
            day_31_list.add(day31[i]);
        }
        // The 30, 29 and 28 day lists are prefixes of the 31-day list; for example, day_28_list
        // ends at "28".
        List<String> day_30_list = new ArrayList<>();
        for (int i = 0; i < day31.length - 1; i++) {
            day_30_list.add(day31[i]);
        }
        List<String> day_29_list = new ArrayList<>();
        for (int i = 0; i < day31.length - 2; i++) {
            day_29_list.add(day31[i]);
        }
        List<String> day_28_list = new ArrayList<>();
        for (int i = 0; i < day31.length - 3; i++) {
            day_28_list.add(day31[i]);
        }

        v_birthday = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_birthday, null);
        popupWindowBirthday = new PopupWindow(v_birthday, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowBirthday.setOutsideTouchable(true);//外部区域可触摸
        popupWindowBirthday.setFocusable(true);//设置可获得焦点

        year = v_birthday.findViewById(R.id.year);
        month = v_birthday.findViewById(R.id.month);
        day = v_birthday.findViewById(R.id.day);
        birthCancelView = v_birthday.findViewById(R.id.c);
        birthSureView = v_birthday.findViewById(R.id.s);
        birthCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowBirthday.dismiss();
            }
        });
        birthSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Built from the current wheel labels, for example "1990" + "-" + "05" + "-" +
                // "09" gives "1990-05-09".
                String birth = year.getSelectLabel() + "-" + month.getSelectLabel() + "-" + day.getSelectLabel();
                // A date is accepted only when DateUtils.getAge reports 18 or more; otherwise the
                // popup stays open and the age dialog is shown instead.
                if (DateUtils.getAge(birth) >= 18) {
                    et_birth.setText(birth);

                    img_birth.setVisibility(View.GONE);
                    img_birth_right.setVisibility(View.VISIBLE);
                    popupWindowBirthday.dismiss();
                } else {
                    // Only the title, the text and the close button are used, because the
                    // image-code and bottom sections are hidden; close() just dismisses the
                    // dialog. Later failures re-show the same instance if it is not already
                    // visible.
                    if (age_baseTipsDialog == null) {
                        age_baseTipsDialog = new BaseTipsDialog(TaskFourElementsActivity.this, TaskFourElementsActivity.this, R.style.dialog) {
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
                        age_baseTipsDialog.show();
                        age_baseTipsDialog.setVisibility_Linear_Title(true);
                        age_baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                        age_baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        age_baseTipsDialog.setVisibility_Linear_Bottom(false);
                        age_baseTipsDialog.setText(getString(R.string.only_18_55));
                        age_baseTipsDialog.setClose(getString(R.string.makeSure));
                    } else {
                        if (!age_baseTipsDialog.isShowing()) {
                            age_baseTipsDialog.show();
                        }

                    }
                }


            }
        });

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
        // Starts at the newest year; with cycling off, scrolling stops at both ends of the list
        // instead of wrapping.
        year.setSelection(0);
        year.setCycleEnable(false);
        year.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // February's day count depends on the year only while the month wheel is on "02".
                // For example, moving the year to 2000 gives 29 days and moving it to 1900 gives
                // 28.
                if (isLeapFebruary == 1) {
                    if (judgeYear(Integer.parseInt(label))) {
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
            public void onItemSelected(int position, String label) {
                // The month label is parsed to choose the day list. Thirty-day months get
                // day_30_list, and the 31-day months plus any other value get day_31_list.
                // February reads the year currently selected on the year wheel.
                switch (Integer.parseInt(label)) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                    default:
                        day.setLabels(day_31_list);
                        isLeapFebruary = 0;
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        day.setLabels(day_30_list);
                        isLeapFebruary = 0;
                        break;
                    case 2:
                        isLeapFebruary = 1;
                        // Uses judgeYear on the year wheel's current label, so selecting "02" with
                        // 2020 showing gives day_29_list.
                        if (judgeYear(Integer.parseInt(year.getSelectLabel()))) {
                            day.setLabels(day_29_list);
                        } else {
                            day.setLabels(day_28_list);
                        }
                        break;
                }
            }
        });
        // Starts with 31 days because the month wheel starts on "01".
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
            public void onItemSelected(int position, String label) {

            }
        });

        //拿到性别选择
        v_gender = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_gender, null);
        popupWindowGender = new PopupWindow(v_gender, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowGender.setOutsideTouchable(true);//外部区域可触摸
        popupWindowGender.setFocusable(true);//设置可获得焦点
        sex = v_gender.findViewById(R.id.wheel_gender);
        genderCancelView = v_gender.findViewById(R.id.ccc);
        genderSureView = v_gender.findViewById(R.id.sss);
        genderCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowGender.dismiss();
            }
        });
        genderSureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                et_gender.setText(sex.getSelectLabel());
                img_gender.setVisibility(View.GONE);
                img_gender_right.setVisibility(View.VISIBLE);
                popupWindowGender.dismiss();
            }
        });

        List<String> sexlist = new ArrayList<>();
        // The order fixes the initial choice: index 0 is "女", which setSelection(0) selects.
        sexlist.add("女");
        sexlist.add("男");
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
            public void onItemSelected(int position, String label) {

            }
        });
        // Both text fields start non-editable by touch. idNum is unlocked once a type is present,
        // and et_name only once the number passes the check for its type.
        idNum.setFocusableInTouchMode(false);
        et_name.setFocusableInTouchMode(false);
        id18 = new Id18();
        tv_idType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The two branches below perform the same reset: they clear the number, birth date
                // and gender, hide the error, unlock only idNum and show the arrow icons again. An
                // empty label shows the choose-type error instead.
                if (!("").equals(tv_idType.getText().toString())) {
                    if ("身份证".equals(tv_idType.getText().toString())) {
                        idNum.clearFocus();
                        et_name.clearFocus();
                        idNum.setText("");
                        et_birth.setText("");
                        et_gender.setText("");
                        // Clearing idNum just above fires its watcher, and judgeAll(1) then shows
                        // the fill-in-number error; this line hides that message again.
                        error_layout.setVisibility(View.INVISIBLE);

                        idNum.setFocusableInTouchMode(true);
                        et_name.setFocusableInTouchMode(false);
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
                        et_name.setFocusableInTouchMode(false);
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

        // Returning false lets the EditText still handle the touch normally. Level 0 unlocks idNum
        // when a type is set, and et_name is locked so that only one of the two fields is editable
        // by touch at a time.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the level-1 check; for a complete 18-character number this
                // fills in birth date and gender as the user types.
                judgeAll(1);
            }
        });

        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                idNum.setFocusableInTouchMode(false);
                // Re-checks the number at level 1 before name entry and locks idNum while the name
                // field is in use.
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
                String editable = s.toString();
                if (StringUtils.isNotBlank(editable)) {
                    // Keeps the cursor at the end, including after checkName shortens the text
                    // with setText and this watcher runs again.
                    et_name.setSelection(editable.length());
                }
                // An empty name only hides the error and is not validated here; judgeInToSwitch
                // reports an empty name at level 2 or higher.
                if ("".equals(s.toString())) {
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    checkName();
                }

            }

        });
    }

    private void initview() {
        ((ImageView) findViewById(R.id.head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Leaves without setting a result.
                finish();
            }
        });
        TextView head_title = findViewById(R.id.head_title);
        head_title.setText("填写信息");
        head_title.setTextSize(18);
        error_layout = findViewById(R.id.error_layout);
        error = findViewById(R.id.error);
        tv_idType = findViewById(R.id.tv_idType);
        img_idType = findViewById(R.id.img_idType);
        et_birth = findViewById(R.id.et_birth);
        et_gender = findViewById(R.id.et_gender);
        idNum = findViewById(R.id.et_idNum);
        et_name = findViewById(R.id.et_name);
        img_birth = findViewById(R.id.img_birth);
        img_birth_right = findViewById(R.id.img_birth_right);
        img_gender = findViewById(R.id.img_gender);
        img_gender_right = findViewById(R.id.img_gender_right);
        btn_sub = findViewById(R.id.btn_sub);
        // All five click targets route to onClick, which tells them apart by view id.
        btn_sub.setOnClickListener(this);
        et_birth.setOnClickListener(this);
        img_birth.setOnClickListener(this);
        et_gender.setOnClickListener(this);
        img_gender.setOnClickListener(this);
    }

    @Override
    public void httpBack(final JSONObject json, String tag) {
        // Only the "saveUserInfo" tag is handled; any other tag is ignored.
        switch (tag) {
            case "saveUserInfo":
                dialog.cancelProgressDialog("saveUserInfo");
                // With a null response only the progress dialog is closed, and no message is
                // shown.
                if (json != null) {
                    // Only the code "A1113" counts as success. On success the values are stored
                    // locally, and the caller gets result code 4369 with the task id before the
                    // activity closes.
                    if ("A1113".equals(json.optString("code"))) {
                        // Must run before finish, because it reads the current texts of the form
                        // fields.
                        setUserData();
                        Intent intent=new Intent();
                        intent.putExtra("taskDetailId",taskDetailId);
                        setResult(4369,intent);
                        finish();
                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(json.optString("msg"));
                    }
                }

                break;
        }
    }

    /**
     * 设置添加登陆后的数据
     */
    private void setUserData() {
        // "男" is stored as "1" and "女" as "0"; any other text leaves the stored gender unchanged.
        if (StringUtils.isNotBlank(et_gender.getText().toString())) {
            if ("男".equals(et_gender.getText().toString())) {
                SaveManager.getInstance().setGender("1");
            } else {
                if ("女".equals(et_gender.getText().toString())) {
                    SaveManager.getInstance().setGender("0");
                }
            }
        }

        SaveManager.getInstance().setBirthday(et_birth.getText().toString());
        SaveManager.getInstance().setUserName(et_name.getText().toString());
        // Also copies the name into a static field on HttpUrl, so other code that reads it sees
        // the new name.
        HttpUrl.uusername = et_name.getText().toString();
        SaveManager.getInstance().setCardNumber(idNum.getText().toString());
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.btn_sub) {
            // Level 4 runs the whole check chain, and the request is sent only if the chain
            // reached a valid gender.
            judgeAll(4);
            if (can_submit) {
                subIdentify();
            }
        } else if (id == R.id.et_birth || id == R.id.img_birth) {
            // Level 2 needs a valid type, number and name before can_birthday is set. For "身份证"
            // the birth and gender popups stay closed because those fields are filled from the
            // number.
            judgeAll(2);
            if (can_birthday) {
                if (!"身份证".equals(tv_idType.getText().toString())) {
                    popupWindowBirthday.showAtLocation(v_birthday, Gravity.BOTTOM, 0, 0);
                }
            }
        } else if (id == R.id.et_gender || id == R.id.img_gender) {
            judgeAll(3);
            if (can_gender) {
                if (!"身份证".equals(tv_idType.getText().toString())) {
                    popupWindowGender.showAtLocation(v_gender, Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    private void subIdentify() {
        // Shown before the request, and closed under the same tag in httpBack or httpError.
        dialog.showProgressDialog("saveUserInfo");
        // Gender defaults to "0" and becomes "1" only for "男".
        String gender = "0";
        if ("女".equals(et_gender.getText().toString())) {
            gender = "0";
        } else {
            if ("男".equals(et_gender.getText().toString())) {
                gender = "1";
            }
        }
        // Maps the type label to a request code, for example "护照" becomes "2". Labels not listed,
        // such as "港澳通行证", keep the default "0".
        String idType = "0";
        switch (tv_idType.getText().toString()) {
            case "身份证":
                idType = "0";
                break;
            case "护照":
                idType = "2";
                break;
            case "台胞证":
                idType = "6";
                break;
            case "军官证":
                idType = "3";
                break;
            case "回乡证":
                idType = "5";
                break;
        }
        FourElementsRequestParam.Entity entity = new FourElementsRequestParam.Entity(et_name.getText().toString(),
                gender, et_birth.getText().toString(), idType, idNum.getText().toString());
        // The analytics action is sent before the request, so it is recorded even if the save
        // fails.
        SendAliActionData.sendActionData(PageActionConstants.MonthFourElements);
        // Sent with a timeout argument of 30000; the response comes back through httpBack with the
        // tag "saveUserInfo".
        httpHelper.sendRequest(HttpUrl.SAVE_USER_INFO, new FourElementsRequestParam(entity), "saveUserInfo", 30000);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKetSet() {
        // Hides the soft keyboard from the window of the currently focused view, but only when the
        // input method manager reports that it is active.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void httpError(String tag) {
        // Only closes the progress dialog; the form keeps its contents so the user can submit
        // again.
        dialog.cancelProgressDialog("saveUserInfo");
    }

    public boolean judgeYear(int year) {
        // Gregorian rule: 2000 is a leap year (divisible by 400), 1900 is not (divisible by 100
        // but not by 400), and 2024 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Computes the check character of an 18-character number from its first 17 digits, using a
     * weighted sum taken modulo 11.
     */
    public class Id18 {
        //加权因子，用于与身份证前1-17位值相乘，最后除以11得出的余数作为索引，查表返回最终校验码
        int[] weight = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        //校验码查询表，余数作为索引查表
        char validate[] = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

        public char getValidateCode(String Id) {
            int sum = 0;
            // Expects exactly the 17 leading digits; the caller guarantees this through its
            // length-18 check and digit regex. A longer string would index past the weights, and a
            // non-digit would make parseInt throw.
            for (int i = 0; i < Id.length(); i++) {
                sum += Integer.parseInt(String.valueOf(Id.charAt(i))) * weight[i];
            }
            sum = sum % 11;//取得余数，作为校验码表的索引
            // The remainder picks the character. For example, a remainder of 0 gives '1', 2 gives
            // 'X', and 10 gives '2'.
            return validate[sum];
        }
    }

    /**
     * The level sets how far the checks go: 0 checks the type, 1 adds the number, and 2 to 4
     * continue through judgeInToSwitch to the name, birth date and gender. Each failure writes its
     * message to the shared error view and stops the chain.
     */
    private void judgeAll(int result) {
        //默认全false
        can_birthday = false;
        can_gender = false;
        can_submit = false;
        if (result >= 0) {
            if ("".equals(tv_idType.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请选择您的证件类型");
            } else {
                error_layout.setVisibility(View.INVISIBLE);
                // A non-empty type always unlocks the number field.
                idNum.setFocusableInTouchMode(true);

                if (result >= 1) {
                    if ("".equals(idNum.getText().toString())) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请填写您的证件号码");
                    } else {
                        if (StringUtils.isNotBlank(tv_idType.getText().toString())) {
                            // Maps the label to a local branch number. Labels not listed stay at
                            // -1 and reach the default branch, which has no length limit and no
                            // format check.
                            int type = -1;
                            switch (tv_idType.getText().toString()) {
                                case "身份证":
                                    type = 0;
                                    break;
                                case "港澳通行证":
                                    type = 1;
                                    break;
                                case "台胞证":
                                    type = 2;
                                    break;
                                case "军官证":
                                    type = 3;
                                    break;
                                case "回乡证":
                                    type = 4;
                                    break;
                            }
                            switch (type) {
                                case 0:
                                    InputFilter[] inputFilters0 = {new InputFilter.LengthFilter(18)};
                                    idNum.setFilters(inputFilters0);
                                    // Only a full 18 characters is checked. A shorter number shows
                                    // nothing until submit (level 4), which restores the arrow
                                    // icons and shows the format error.
                                    if (idNum.getText().toString().length() == 18) {
                                        // Splits the number into its last character (the check
                                        // character) and the first 17 characters, which must all
                                        // be digits.
                                        String exIdNum = idNum.getText().toString().substring((idNum.getText().toString().length() - 1), idNum.getText().toString().length());
                                        String checkIdNum = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);
                                        if (checkIdNum.matches("[0-9]+")) {
                                            char getExIdNum = id18.getValidateCode(checkIdNum);
                                            String exCode = idNum.getText().toString().substring(0, 2);
                                            // Numbers starting with "81", "82" or "83" are
                                            // rejected before the checksum is compared.
                                            if (exCode.equals("81") || exCode.equals("82") || exCode.equals("83")) {
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的身份证号码格式不正确");
                                            } else {
                                                // The check character is compared as typed, so it
                                                // must equal the character returned by
                                                // getValidateCode exactly.
                                                if (exIdNum.equals(String.valueOf(getExIdNum))) {
                                                    // Birth date comes from characters 7 to 14. For
                                                    // example, "19900101" there gives "1990-01-01", and
                                                    // an odd 17th digit such as '3' gives "男".
                                                    String year = idNum.getText().toString().substring(6, 10);
                                                    String month = idNum.getText().toString().substring(10, 12);
                                                    String day = idNum.getText().toString().substring(12, 14);


                                                    img_birth_right.setVisibility(View.VISIBLE);
                                                    img_gender_right.setVisibility(View.VISIBLE);
                                                    img_birth.setVisibility(View.GONE);
                                                    img_gender.setVisibility(View.GONE);
                                                    et_birth.setText(year + "-" + month + "-" + day);
                                                    if (Integer.parseInt(idNum.getText().toString().substring(16, 17)) % 2 != 0) {
                                                        et_gender.setText("男");
                                                    } else {
                                                        et_gender.setText("女");
                                                    }
                                                    // Saved to SaveManager at once, before any
                                                    // submission.
                                                    SaveManager.getInstance().setBirthday(year + "-" + month + "-" + day);

                                                    error_layout.setVisibility(View.INVISIBLE);
                                                    et_name.setFocusableInTouchMode(true);

                                                    // Continues to the name, birth date and gender
                                                    // checks for the requested level.
                                                    judgeInToSwitch(result);

                                                    // DateUtils.ageMix18 receives the whole number; when
                                                    // it returns false, the shared age dialog is created
                                                    // or shown again.
                                                    if (!DateUtils.ageMix18(idNum.getText().toString())) {
                                                        if (age_baseTipsDialog == null) {
                                                            age_baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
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
                                                            age_baseTipsDialog.show();
                                                            age_baseTipsDialog.setVisibility_Linear_Title(true);
                                                            age_baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                                                            age_baseTipsDialog.setVisibility_Linear_ImageCode(false);
                                                            age_baseTipsDialog.setVisibility_Linear_Bottom(false);
                                                            age_baseTipsDialog.setText(getString(R.string.only_18_55));
                                                            age_baseTipsDialog.setClose(getString(R.string.makeSure));
                                                        } else {
                                                            if (!age_baseTipsDialog.isShowing()) {
                                                                age_baseTipsDialog.show();
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    error_layout.setVisibility(View.VISIBLE);
                                                    error.setText("输入的身份证号码格式不正确");
                                                }
                                            }
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的身份证号码格式不正确");
                                        }
                                    } else if (result == 4) {
                                        img_birth_right.setVisibility(View.GONE);
                                        img_gender_right.setVisibility(View.GONE);
                                        img_birth.setVisibility(View.VISIBLE);
                                        img_gender.setVisibility(View.VISIBLE);
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的身份证号码格式不正确");
                                    }
                                    break;
                                case 1:
                                    InputFilter[] inputFilters1 = {new InputFilter.LengthFilter(11)};
                                    idNum.setFilters(inputFilters1);
                                    // Accepts 9 or 11 characters made of one letter followed by
                                    // digits, for example "A12345678".
                                    if (idNum.getText().toString().length() == 9 || idNum.getText().toString().length() == 11) {
                                        if (idNum.getText().toString().substring(0, 1).matches("^[A-Za-z]{1}$") &&
                                                idNum.getText().toString().substring(1, idNum.getText().toString().length()).matches("^[0-9]*$")) {
                                            error_layout.setVisibility(View.INVISIBLE);
                                            et_name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(result);
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请正确填写您的证件号码");
                                        }
                                    } else {
                                        if (result == 4) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请正确填写您的证件号码");
                                        }
                                    }
                                    break;
                                case 2:
                                    InputFilter[] inputFilters2 = {new InputFilter.LengthFilter(8)};
                                    idNum.setFilters(inputFilters2);

                                    // Requires exactly 8 digits. The error is hidden first and
                                    // shown again if any character is not a digit.
                                    if (idNum.getText().toString().length() == 8) {
                                        error_layout.setVisibility(View.INVISIBLE);
                                        if (idNum.getText().toString().matches("[0-9]*")) {
                                            et_name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(result);

                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请正确填写您的证件号码");
                                        }
                                    } else {
                                        if (result == 4) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台胞证号码格式不正确");
                                        }
                                    }

                                    break;
                                case 3:
                                    InputFilter[] inputFilters3 = {new InputFilter.LengthFilter(18)};
                                    idNum.setFilters(inputFilters3);
                                    // Counts bytes in the default charset rather than characters.
                                    // Ten ASCII digits give 10 bytes and match the regex of up to
                                    // 10 characters; twelve digits fit the byte range but fail the
                                    // regex.
                                    byte[] bytes = idNum.getText().toString().getBytes();
                                    if (bytes.length >= 10 && bytes.length <= 18) {
                                        error_layout.setVisibility(View.INVISIBLE);
                                        if (idNum.getText().toString().trim().matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,10}")) {
                                            et_name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(result);
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请正确填写您的证件号码");
                                        }
                                    } else {
                                        if (result == 4) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的军官证号码格式不正确");
                                        }
                                    }

                                    break;
                                case 4:
                                    InputFilter[] inputFilters4 = {new InputFilter.LengthFilter(11)};
                                    idNum.setFilters(inputFilters4);
                                    // Same shape as the branch for type 1: 9 or 11 characters, a
                                    // leading letter and then digits, for example "H1234567890".
                                    if (idNum.getText().toString().length() == 9 || idNum.getText().toString().length() == 11) {

                                        String str1 = idNum.getText().toString().substring(0, 1);
                                        String str2 = idNum.getText().toString().substring(1, idNum.getText().toString().length());

                                        if ((str1.matches("^[A-Za-z]+$") &&
                                                str2.matches("^[0-9]*$"))) {
                                            et_name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(result);
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请输入正确的证件号码");
                                        }
                                    } else {
                                        if (result == 4) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的回乡证号码格式不正确");
                                        }
                                    }
                                    break;
                                default:
                                    // Lifts the length limit and goes straight to the name checks
                                    // with no format check on the number.
                                    InputFilter[] inputFilters5 = {new InputFilter.LengthFilter(Integer.MAX_VALUE)};
                                    idNum.setFilters(inputFilters5);
                                    et_name.setFocusableInTouchMode(true);
                                    judgeInToSwitch(result);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    //判断 填写姓名 生日 性别 是否正确 来切换按钮的点击事件
    private void judgeInToSwitch(int result) {
        // Continues judgeAll's chain. Level 2 needs a valid name and sets can_birthday, level 3
        // also needs a birth date and sets can_gender, and level 4 also needs "男" or "女" and sets
        // can_submit.
        if (result >= 2) {
            if ("".equals(et_name.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请填写您的姓名");
            } else {

                // checkName may also shorten the name and always sets the error view for this
                // result.
                boolean flag = checkName();

                if (flag) {
                    error_layout.setVisibility(View.INVISIBLE);
                    can_birthday = true;

                    if (result >= 3) {
                        if ("".equals(et_birth.getText().toString())) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("请填写您的出生日期");
                            can_gender = false;
                        } else {
                            error_layout.setVisibility(View.INVISIBLE);
                            can_gender = true;

                            if (result >= 4) {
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
     * Validates et_name and returns true only if the error view ends up hidden, so the result
     * depends on the visibility state this method leaves behind.
     */
    private boolean checkName() {
        boolean flag;
        String name = et_name.getText().toString();
        // Names shorter than 2 characters fail at once.
        if (name.length() >= 2) {
            int length = RegularUtil.getChinese(et_name.getText().toString().trim()).length();
            // Adds the length of RegularUtil.getChinese's result for the trimmed name to the raw
            // length, and allows at most 50 in total.
            if (name.length() + length <= 50) {
                // Allows 2 to 50 characters drawn from CJK ideographs, Latin letters, space, '-',
                // '_', '.' and '·'.
                if (et_name.getText().toString().matches("^([\u4e00-\u9fa5]|[a-zA-Z]|[ ]|[-]|[_]|[.]|[·]){2,50}$")) {
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.pleaseInputYourName));
                }
            } else {
                // Removes the last character. setText fires the et_name watcher, which calls
                // checkName again, so the name is shortened one character at a time until it fits
                // the limit.
                et_name.setText(name.substring(0, name.length() - 1));
                error_layout.setVisibility(View.VISIBLE);
                error.setText(getString(R.string.pleaseInputYourName));
            }
        } else {
            error_layout.setVisibility(View.VISIBLE);
            error.setText(getString(R.string.pleaseInputYourName));
        }
        // The return value mirrors the error view: any path that leaves it hidden counts as a
        // valid name.
        if (error_layout.getVisibility() != View.VISIBLE) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
