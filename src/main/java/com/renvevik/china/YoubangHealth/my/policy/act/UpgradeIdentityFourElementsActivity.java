package com.renvevik.china.YoubangHealth.my.policy.act;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.IDTypeBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.LoginUpgradeUserLevelBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common_ui.dialog.AgeCheckTipDialog;
import com.renvevik.china.YoubangHealth.my.policy.bean.UPCommitFourElementsRequestParams;
import com.renvevik.china.YoubangHealth.popup.dialog.UpgradeVipDialog;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView.CycleWheelViewException;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView.WheelItemSelectedListener;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.dialog.LastClickListener;
import com.renvevik.china.common_ui.dialog.OrderDialogManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by the listeners built in onCreate and by the HTTP
 * callbacks. Replies arrive through httpBack and httpError, picked by the tag string passed to
 * httpHelper.sendRequest.
 */
public class UpgradeIdentityFourElementsActivity extends BaseActivity {

    /**
     * Gate flags for submission, the date popup and the gender popup. judgeAll resets all three to
     * false on every call, and only judgeInToSwitch sets them true as the name, birthday and
     * gender stages pass, so no flag carries over from one validation to the next.
     */
    private boolean can_submit = false;
    private boolean can_birthday = false;
    private boolean can_gender = false;
    private LinearLayout error_layout;
    private GregorianCalendar calendar = new GregorianCalendar();
    private int thisYear = calendar.get(Calendar.YEAR);
    private SimpleDateFormat dateFormat;
    private String todayString;
    private TextView error;
    // 年、月、日、性别、证件类型滚轮
    private CycleWheelView year, month, day, sex, cycleWheelViewIdType;
    private ImageView img_idType,img_gender,img_birth,img_gender_right,img_birth_right;
    // 是否为2月
    private int isFebruarySelected = 0;
    // 用户手机号码
    private EditText phone;

    private View v_idType;
    private View v_gender;
    // 出生日期弹窗的View
    private View v_birthday;
    private PopupWindow popupWindowIdType, popupWindowBirthday,popupWindowGender;
    private TextView gender;
    // 确定按钮
    private TextView confirmGenderButton, confirmBirthdayButton,confirmIdTypeButton;
    // 取消按钮
    private TextView cancelGenderButton, cancelBirthdayButton,cancelIdTypeButton;

    private EditText idNum, name;
    private TextView birthday,feedBackTextView;
    /**
     * Check-character calculator used by the identity-number branches of judgeAll; it is assigned
     * in onCreate, before the user can trigger any validation.
     */
    private Id18 id18;

    /**
     * Wheel labels for the document-type popup. They are kept index-aligned with list: both are
     * rebuilt together in initCard and in the getpaperlist reply, so position i in the wheel names
     * the bean at list.get(i).
     */
    private List<String> idTypes;
    private TextView tv_idType;
    private List<IDTypeBean> list;
    /**
     * Read from the launching Intent. When it is not blank, the document type is forced to the
     * R.string.ID label and both type controls are disabled, in onCreate and again when the echoed
     * data arrives.
     */
    private String inviteCd = null;
    private String roleGradeType = null;
    private String birthdayNum;
    private BaseTipsDialog baseTipsDialog,age_baseTipsDialog;
    private AgeCheckTipDialog mAgeCheckTipDialog;
    /**
     * Stays true until the type popup is opened through img_idType; tapping tv_idType opens the
     * same popup without clearing it. While it is true and carType is not blank, subIdentify sends
     * carType instead of the wheel's code.
     */
    private boolean isFirst = true;
    /**
     * Server code of the echoed document type. getFourElementsMessage sets it only when the code
     * matches a bean in list, and it stays empty until then.
     */
    private String carType = "";
    private TextView how_to,titlePleaseFill;


    @Override
    protected void initView() {

    }

    /**
     * Wires every view and popup, then starts the two-request load in which getCardType's reply
     * calls getFourElementsMessage. The TextWatchers are attached after the first setText on
     * tv_idType, so that assignment does not run the field-clearing logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_identity_four_elements);
        setTitle(R.string.identityVerification);
        tv_idType=findViewById(R.id.tv_idType);
        img_idType=findViewById(R.id.img_idType);

        /*获取传值,有邀请码时证件类型固定且不可选*/
        inviteCd = getIntent().getStringExtra("inviteCd");
        roleGradeType = getIntent().getStringExtra("roleGradeType");
        // With an invite code the type is fixed here. The type watcher is not attached yet, so
        // this setText does not clear the number, birthday or gender fields.
        if(StringUtils.isNotBlank(inviteCd)){
            tv_idType.setText(getString(R.string.ID));
            tv_idType.setEnabled(false);
            img_idType.setEnabled(false);
        }
        titlePleaseFill = findViewById(R.id.titlePleaseFill);
        titlePleaseFill.setText(getResources().getString(R.string.completeInformation));
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todayString = dateFormat.format(Calendar.getInstance().getTime()); // 当前时间
        error_layout = findViewById(R.id.error_layout);
        // The type popup is inflated once and reused; each showAtLocation anchors it to the bottom
        // of the window. The true constructor argument and setFocusable(true) both make it take
        // focus while open.
        v_idType = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_id_type, null);
        popupWindowIdType = new PopupWindow(v_idType, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindowIdType.setOutsideTouchable(true);
        popupWindowIdType.setFocusable(true);
        cycleWheelViewIdType = v_idType.findViewById(R.id.wheel_idType);
        idTypes = new ArrayList<>();
        cancelIdTypeButton = v_idType.findViewById(R.id.cc);
        confirmIdTypeButton = v_idType.findViewById(R.id.ss);
        how_to = findViewById(R.id.how_to);
        feedBackTextView = findViewById(R.id.feedBackTextView);
        // Both help links start a new screen on top of this one and leave the form contents as
        // they are.
        how_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("html_type", "5");
                intent.setClass(UpgradeIdentityFourElementsActivity.this, HtmlActivity.class);
                startActivity(intent);
            }
        });
        feedBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpgradeIdentityFourElementsActivity.this, FeedbackAndHelpActivity.class);
                intent.putExtra("from",0);
                startActivity(intent);
            }
        });
        cancelIdTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowIdType.dismiss();

            }
        });
        confirmIdTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copying the wheel label into tv_idType fires its TextWatcher, which clears the
                // document number and resets the birthday and gender icons, so picking a type
                // restarts entry of the fields below it.
                tv_idType.setText(cycleWheelViewIdType.getSelectLabel());
                popupWindowIdType.dismiss();
            }
        });
        // The year wheel runs from this value down to 1949 inclusive. If the device clock gives a
        // year earlier than 2017, the top is held at 2017; with a top year of 2017 the list holds
        // 2017 − 1949 + 1 = 69 labels, newest first.
        int startYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        if (startYear <= 2017) {
            startYear = 2017;
        }


        List<String> yearList = new ArrayList<String>();
        for (int i = startYear; i >= 1949; i--) {
            yearList.add(i + "");
        }

        String[] months = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        List<String> monthList = new ArrayList<String>();
        for (int i = 0; i < months.length; i++) {
            monthList.add(months[i]);
        }

        // Zero-padded day labels "01" to "31": indices 0 to 8 get a leading 0, so i = 4 gives "05"
        // and i = 9 gives "10". The four lists below are prefixes of this array that drop 0, 1, 2
        // or 3 trailing days.
        String[] days = new String[31];
        for (int i = 0; i < 31; i++) {
            if (i < 9) {
                days[i] = "0" + (i + 1);
            } else {
                days[i] = (i + 1) + "";
            }
        }

        final List<String> days_31 = new ArrayList<String>();
        for (int i = 0; i < days.length; i++) {
            days_31.add(days[i]);
        }

        final List<String> days_30 = new ArrayList<String>();
        for (int i = 0; i < days.length - 1; i++) {
            days_30.add(days[i]);
        }

        // "01" to "29", used for February in a year judgeYear accepts as leap.
        final List<String> days_29 = new ArrayList<String>();
        for (int i = 0; i < days.length - 2; i++) {
            days_29.add(days[i]);
        }

        // "01" to "28", used for February in any other year.
        final List<String> days_28 = new ArrayList<String>();
        for (int i = 0; i < days.length - 3; i++) {
            days_28.add(days[i]);
        }

        v_birthday = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_birthday, null);
        popupWindowBirthday = new PopupWindow(v_birthday, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindowBirthday.setOutsideTouchable(true);
        popupWindowBirthday.setFocusable(true);
        year = v_birthday.findViewById(R.id.year);
        month = v_birthday.findViewById(R.id.month);
        day = v_birthday.findViewById(R.id.day);
        cancelBirthdayButton = v_birthday.findViewById(R.id.c);
        confirmBirthdayButton = v_birthday.findViewById(R.id.s);
        cancelBirthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBirthday.dismiss();

            }
        });
        confirmBirthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the three wheel labels as year-month-day; 1990, 02 and 28 give
                // "1990-02-28". This is the same shape the identity-number branches of judgeAll
                // write and checkBirthDay passes to DateUtils.getAge.
                birthday.setText(year.getSelectLabel() + "-" + month.getSelectLabel() + "-" + day.getSelectLabel());
                img_birth.setVisibility(View.GONE);
                img_birth_right.setVisibility(View.VISIBLE);
                popupWindowBirthday.dismiss();


            }
        });


        year.setLabels(yearList);
        year.setAlphaGradual(0.3f);
        year.setDivider(Color.TRANSPARENT, 2);
        year.setSolid(Color.WHITE, Color.WHITE);
        year.setLabelColor(Color.BLACK);
        year.setLabelSelectColor(Color.BLACK);
        try {
            year.setWheelSize(5);
        } catch (CycleWheelViewException e) {
            e.printStackTrace();
        }
        // Selection 0 is the newest year because yearList is built in descending order.
        year.setSelection(0);
        year.setCycleEnable(false);
        year.setOnWheelItemSelectedListener(new WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // The day list depends on the year only while February is selected.
                // isFebruarySelected is set by the month listener, so changing the year in any
                // other month leaves the day wheel alone. Example: month 02 with year 2000 gives
                // 29 days, with 1900 it gives 28.
                if (isFebruarySelected == 1) {
                    if (judgeYear(Integer.parseInt(label))) {
                        day.setLabels(days_29);
                    } else {
                        day.setLabels(days_28);
                    }

                }
            }
        });

        month.setLabels(monthList);
        month.setAlphaGradual(0.3f);
        month.setDivider(Color.TRANSPARENT, 2);
        month.setSolid(Color.WHITE, Color.WHITE);
        month.setLabelColor(Color.BLACK);
        month.setLabelSelectColor(Color.BLACK);
        try {
            month.setWheelSize(5);
        } catch (CycleWheelViewException e) {
            e.printStackTrace();
        }
        month.setSelection(0);
        month.setCycleEnable(false);
        month.setOnWheelItemSelectedListener(new WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Month labels are two-digit strings, so parseInt turns "04" into 4. April, June,
                // September and November get 30 days. February records the flag and picks 28 or 29
                // from the currently selected year. Every other month gets 31.
                switch (Integer.parseInt(label)) {
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        day.setLabels(days_30);
                        isFebruarySelected = 0;
                        break;
                    case 2:
                        isFebruarySelected = 1;
                        if (judgeYear(Integer.parseInt(year.getSelectLabel()))) {
                            day.setLabels(days_29);
                        } else {
                            day.setLabels(days_28);
                        }
                        break;
                    default:
                        day.setLabels(days_31);
                        isFebruarySelected = 0;
                        break;
                }

            }
        });

        // Starts with 31 days to match month selection 0, which is "01".
        day.setLabels(days_31);
        day.setAlphaGradual(0.3f);
        day.setDivider(Color.TRANSPARENT, 2);
        day.setSolid(Color.WHITE, Color.WHITE);
        day.setLabelColor(Color.BLACK);
        day.setLabelSelectColor(Color.BLACK);
        try {
            day.setWheelSize(5);
        } catch (CycleWheelViewException e) {
            e.printStackTrace();
        }
        day.setSelection(0);
        day.setCycleEnable(false);
        day.setOnWheelItemSelectedListener(new WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {

            }
        });

        // 选择性别
        v_gender = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_gender, null);
        // The gender popup follows the same inflate-once, bottom-anchored pattern as the type and
        // date popups.
        popupWindowGender = new PopupWindow(v_gender, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindowGender.setOutsideTouchable(true);
        popupWindowGender.setFocusable(true);
        sex = v_gender.findViewById(R.id.wheel_gender);
        cancelGenderButton = v_gender.findViewById(R.id.ccc);
        confirmGenderButton = v_gender.findViewById(R.id.sss);
        cancelGenderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowGender.dismiss();
            }
        });
        confirmGenderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender.setText(sex.getSelectLabel());
                img_gender.setVisibility(View.GONE);
                img_gender_right.setVisibility(View.VISIBLE);
                popupWindowGender.dismiss();
            }
        });

        // "女" is added first, so the wheel's default selection 0 is that label. subIdentify maps
        // only "男" to sex "1" and sends anything else as "0".
        List<String> seq = new ArrayList<String>();
        seq.add("女");
        seq.add("男");
        sex.setLabels(seq);
        sex.setAlphaGradual(0.3f);
        sex.setDivider(Color.TRANSPARENT, 2);
        sex.setSolid(Color.WHITE, Color.WHITE);
        sex.setLabelColor(Color.BLACK);
        sex.setLabelSelectColor(Color.BLACK);
        try {
            sex.setWheelSize(5);
        } catch (CycleWheelViewException e) {
            e.printStackTrace();
        }
        sex.setSelection(0);
        sex.setCycleEnable(false);
        sex.setOnWheelItemSelectedListener(new WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {

            }
        });
        // The phone field is filled from the stored value and has no listener here; subIdentify
        // does not send it.
        phone = findViewById(R.id.tv_phone);
        phone.setText(SaveManager.getInstance().getPhone());
        error = findViewById(R.id.error);
        idNum = findViewById(R.id.et_idNum);
        name = findViewById(R.id.et_name);
        birthday = findViewById(R.id.et_birth);
        gender = findViewById(R.id.et_gender);
        // Both inputs start unable to take focus from a touch. judgeAll and the type watcher
        // enable idNum once a type is chosen, and name is enabled only after the number passes its
        // type's checks.
        idNum.setFocusableInTouchMode(false);
        name.setFocusableInTouchMode(false);
        img_birth_right = findViewById(R.id.img_birth_right);
        img_gender_right = findViewById(R.id.img_gender_right);
        img_birth = findViewById(R.id.img_birth);
        img_gender = findViewById(R.id.img_gender);

        // initCard needs cycleWheelViewIdType and idTypes, created above, and gives the type popup
        // labels before any network reply; getCardType then replaces them if the server returns a
        // list.
        initCard();
        getCardType();

        id18 = new Id18();
        // This path opens the popup only when list has entries, and it clears isFirst, so from
        // then on subIdentify takes the code from the wheel position rather than the echoed
        // carType.
        img_idType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list!=null && list.size()>0){
                    popupWindowIdType.showAtLocation(v_idType, Gravity.BOTTOM, 0, 0);
                    isFirst = false;
                }

            }
        });

        // Unlike img_idType, this opens the popup without checking list and leaves isFirst
        // unchanged.
        tv_idType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowIdType.showAtLocation(v_idType, Gravity.BOTTOM, 0, 0);
            }
        });
        // Any change to the type label restarts the form. A non-empty label clears idNum, which
        // fires idNum's watcher and judgeAll(1), shows img_birth and img_gender again and hides
        // the _right icons. For "身份证" the birthday and gender texts are cleared too, since the
        // number supplies them; other types keep whatever date and gender were picked.
        tv_idType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(tv_idType.getText().toString())) {
                    idNum.setText("");
                    if ("身份证".equals(tv_idType.getText().toString())) {
                        birthday.setText("");
                        gender.setText("");
                        error_layout.setVisibility(View.INVISIBLE);
                        idNum.setFocusableInTouchMode(true);
                        img_birth.setVisibility(View.VISIBLE);
                        img_birth_right.setVisibility(View.GONE);
                        img_gender.setVisibility(View.VISIBLE);
                        img_gender_right.setVisibility(View.GONE);
                        name.setFocusableInTouchMode(false);
                    } else {
                        error_layout.setVisibility(View.INVISIBLE);
                        idNum.setFocusableInTouchMode(true);
                        name.setFocusableInTouchMode(false);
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
        // Touching the number field blocks touch focus on name and reruns only the type stage.
        // Returning false lets the EditText still handle the touch normally.
        idNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                name.setFocusableInTouchMode(false);
                judgeAll(0);
                return false;
            }
        });
        // Each edit revalidates up to the number stage, so name becomes editable as soon as the
        // number is valid. For the identity-number types, birthday and gender are filled in at
        // once.
        idNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeAll(1);
            }
        });

        // Touching the name field blocks touch focus on idNum and reruns validation up to the
        // number stage. judgeAll(1) turns touch focus on idNum back on as soon as a type is
        // present.
        name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                idNum.setFocusableInTouchMode(false);
                judgeAll(1);
                return false;
            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Keeps the cursor at the end. This also applies when checkName shortens the text
                // with setText and this watcher runs again for the shorter value.
                if (StringUtils.isNotBlank(editable)) {
                    name.setSelection(editable.length()); //光标移动到最后
                }

                // An emptied name hides the error instead of reporting it; judgeInToSwitch shows
                // the empty-name message when a later stage is checked.
                if ("".equals(s.toString())) {
                    error_layout.setVisibility(View.INVISIBLE);

                } else {
                    //如果包含中文判断中 文输入字数为2，字母数字下划线 等为1
                    checkName();
                }

            }
        });

        // Validates up to the name stage. The date popup opens only if that stage passed and the
        // type is not "身份证", whose birthday comes from the number.
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeAll(2);
                if (can_birthday && !"身份证".equals(tv_idType.getText().toString()))
                    popupWindowBirthday.showAtLocation(v_birthday, Gravity.BOTTOM, 0, 0);
            }
        });
        img_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeAll(2);
                if (can_birthday && !"身份证".equals(tv_idType.getText().toString()))
                    popupWindowBirthday.showAtLocation(v_birthday, Gravity.BOTTOM, 0, 0);
            }
        });
        // Gender needs the birthday stage to pass, because judgeAll(3) sets can_gender only when
        // birthday is not empty. Like the birthday, it cannot be picked for "身份证".
        gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeAll(3);
                if (can_gender && !"身份证".equals(tv_idType.getText().toString()))
                    popupWindowGender.showAtLocation(v_gender, Gravity.BOTTOM, 0, 0);
            }
        });
        img_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeAll(3);
                if (can_gender && !"身份证".equals(tv_idType.getText().toString()))
                    popupWindowGender.showAtLocation(v_gender, Gravity.BOTTOM, 0, 0);
            }
        });

        // Order matters on submit: judgeAll(4) sets can_submit only if every stage passes, then
        // checkBirthDay can clear it again for an age under 18. That second check also covers
        // dates picked on the wheel or echoed from the server.
        findViewById(R.id.btn_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeAll(4);
                checkBirthDay();
                if (can_submit) {
                    subIdentify();
                }
            }
        });


    }

    @Override
    protected void fillData() {

    }

    /**
     * Rebuilds list from idTypes with position codes: each bean's cardType and value are its index
     * as a string, so with the seven built-in labels "护照" at index 1 is sent as code "1". A
     * non-empty saved value is parsed with Gson instead. The built-in branch appends, so idTypes
     * must be empty on entry, as it is in onCreate and after the clear in the getpaperlist reply.
     */
    private void initCard() {
        list = new ArrayList<>();
        if ("".equals(SaveManager.getInstance().getCardType())) {
            idTypes.add("身份证");
            idTypes.add("护照");
            idTypes.add("军官证");
            idTypes.add("回乡证");
            idTypes.add("台胞证");
            idTypes.add("港澳居民居住证");
            idTypes.add("台湾居民居住证");


        } else {
            idTypes = (List<String>) new Gson().fromJson(SaveManager.getInstance().getCardType(), new TypeToken<ArrayList<String>>() {
            }.getType());


        }
        for (int i = 0; i < idTypes.size(); i++) {
            IDTypeBean bean = new IDTypeBean();
            bean.setCardType("" + i);
            bean.setValue("" + i);
            bean.setCardName(idTypes.get(i));
            list.add(bean);
        }
        initCardPopWindow();
    }

    /**
     * Pushes the current idTypes into the type wheel and styles it. It is called again after each
     * rebuild so the wheel shows the new labels.
     */
    private void initCardPopWindow() {
        cycleWheelViewIdType.setLabels(idTypes);
        cycleWheelViewIdType.setAlphaGradual(0.3f);

        cycleWheelViewIdType.setDivider(Color.parseColor("#00000000"), 2);
        cycleWheelViewIdType.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelViewIdType.setLabelColor(Color.BLACK);
        cycleWheelViewIdType.setLabelSelectColor(Color.BLACK);
        try {
            cycleWheelViewIdType.setWheelSize(5);
        } catch (CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelViewIdType.setCycleEnable(false);
        cycleWheelViewIdType.setOnWheelItemSelectedListener(new WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {

            }
        });
    }

    /**
     * Opens the progress dialog under tag getpaperlist. It stays open through the follow-up echo
     * request and closes only when that request returns or fails (see httpBack and httpError).
     */
    public void getCardType() {
        httpHelper.sendRequest(HttpUrl.UP_GET_CARD_TYPE_LIST, new NotValueRequestParam(), "getpaperlist");
        dialog.showProgressDialog("getpaperlist");
    }


    /**
     * Packs the five fields into one JSON object, whose string form becomes the userIdentInfo
     * parameter. Sex is "1" only for the exact text "男", otherwise "0". birthDay is sent as shown,
     * in the yyyy-MM-dd shape the pickers and identity-number parsing produce.
     */
    public void subIdentify() {
        // 埋点
        SendAliActionData.sendActionData(PageActionConstants.UpdateFourElements);
        JSONObject object = new JSONObject();
        UPCommitFourElementsRequestParams params = new UPCommitFourElementsRequestParams();
        try {
            if ("男".equals(gender.getText().toString().trim())) {
                object.put("sex", "1");
            } else {
                object.put("sex", "0");
            }
            String value = "0";
            // The wheel position indexes list directly, which relies on list and idTypes being
            // built in the same order. If list is empty the code stays "0".
            if (list.size() != 0) {
                int wheelPOsition = cycleWheelViewIdType.getSelection();
                String select = cycleWheelViewIdType.getSelectLabel();
                value = list.get(wheelPOsition).getValue();
            }
            // The echoed server code is used only while isFirst is still true and carType was set
            // by getFourElementsMessage. Once the type popup has been opened through img_idType,
            // the wheel's code is used.
            object.put("cardType", isFirst && StringUtils.isNotBlank(carType) ? carType:value);
            object.put("cardNum", idNum.getText().toString());
            object.put("userName", name.getText().toString());
            object.put("birthDay", birthday.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setUserIdentInfo(object.toString());
        dialog.showProgressDialog("subIdentify");
        // Sent under tag subIdentify; httpBack and httpError both close the spinner shown just
        // above with that tag. The fourth argument, 60000, is passed through to httpHelper.
        httpHelper.sendRequest(HttpUrl.COMMIT_USER_INFO_POLICY, params, "subIdentify", 60000);
    }

    /**
     * Asks for identity data already on file. It is called only from the getpaperlist reply, so
     * list already holds the codes the echoed cardType is compared with.
     */
    private void getFourElementsMessage() {
        httpHelper.sendRequest(HttpUrl.UP_GET_FOUR_ELEMENTS, new NotValueRequestParam(), "getFourElementsMessage");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    void showHttpDialog(String title, String msg) {
        httpDialogManager.showHttpTipDialog(title, msg);
    }

    /**
     * @param title    标题
     * @param msg      提示内容
     * @param feedback 意见反馈按钮文字
     * @param phone    更换手机号按钮文字
     */
    void showChangePhoneDialog(String title, String msg, String feedback, String phone) {
        // A new dialog is built only when none exists or the last one has closed, so repeated
        // A1202 replies do not stack dialogs. The left button opens feedback with from=0 and also
        // finishes this screen. The right button opens UpgradeChangePhoneActivity and keeps this
        // screen.
        if (baseTipsDialog == null || !baseTipsDialog.isShowing()) {
            baseTipsDialog = new BaseTipsDialog(this, UpgradeIdentityFourElementsActivity.this, R.style.dialog) {
                @Override
                public void onLeftButtonClick() {
                    Intent intent = new Intent(UpgradeIdentityFourElementsActivity.this, FeedbackAndHelpActivity.class);
                    intent.putExtra("from",0);
                    startActivity(intent);
                    dismiss();
                    finish();
                }

                @Override
                public void onRightButtonClick() {
                    Intent intent = new Intent();
                    intent.setClass(UpgradeIdentityFourElementsActivity.this, UpgradeChangePhoneActivity.class);
                    startActivity(intent);
                    dismiss();
                }


                @Override
                public void close() {
                    dismiss();
                }
            };
            baseTipsDialog.show();
            baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);

            baseTipsDialog.setVisibility_Linear_ImageCode(false);
            baseTipsDialog.setTitle(title);
            baseTipsDialog.setText(msg);
            baseTipsDialog.setVisibility_Linear_Big_Red(false);
            // The back key can dismiss the dialog but a touch outside cannot. The close-icon row
            // is hidden and the two-button bottom row shows the given labels.
            baseTipsDialog.setCancelable(true);
            baseTipsDialog.setCanceledOnTouchOutside(false);
            baseTipsDialog.setVisibilityLinear_Close(false);
            baseTipsDialog.setVisibility_Linear_Bottom(true);

            baseTipsDialog.setBottom(feedback, phone);
        }
    }

    /**
     * @param title    标题
     * @param msg      提示内容
     * @param feedback 意见反馈
     * @param knowIt   我知道了
     */
    void showFeedbackDialog(String title, String msg, String feedback, String knowIt) {
        // Same guard and layout as showChangePhoneDialog, but the left button opens feedback
        // without finishing this screen and the right button only dismisses.
        if (baseTipsDialog == null || !baseTipsDialog.isShowing()) {
            baseTipsDialog = new BaseTipsDialog(this, UpgradeIdentityFourElementsActivity.this, R.style.dialog) {
                @Override
                public void onLeftButtonClick() {
                    Intent intent = new Intent(UpgradeIdentityFourElementsActivity.this, FeedbackAndHelpActivity.class);
                    intent.putExtra("from",0);
                    startActivity(intent);
                    dismiss();

                }

                @Override
                public void onRightButtonClick() {
                    dismiss();
                }


                @Override
                public void close() {
                    dismiss();
                }
            };
            baseTipsDialog.show();
            baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);

            baseTipsDialog.setVisibility_Linear_ImageCode(false);
            baseTipsDialog.setTitle(title);
            baseTipsDialog.setText(msg);
            baseTipsDialog.setVisibility_Linear_Big_Red(false);
            baseTipsDialog.setCancelable(true);
            baseTipsDialog.setCanceledOnTouchOutside(false);
            baseTipsDialog.setVisibilityLinear_Close(false);
            baseTipsDialog.setVisibility_Linear_Bottom(true);

            baseTipsDialog.setBottom(feedback, knowIt);
        }
    }

    /**
     * Copies user profile fields from a server data object into SaveManager. Level name and id
     * come from the first entry of levelEntList. If that key is null or the array is empty, only
     * the level name is set, to "预备会员", and the stored level id is left as it was.
     */
    private void saveUser(JSONObject dataObj) {
        if (!dataObj.isNull("levelEntList") && dataObj.optJSONArray("levelEntList").length() > 0) {
            JSONArray levleArr = dataObj.optJSONArray("levelEntList");
            //保存用户会员名称
            String strLevleName = levleArr.optJSONObject(0).optString("name");
            SaveManager.getInstance().setMemberLevel(strLevleName);

            //保存用户会员等级ID
            SaveManager.getInstance().setMemberLevelNum(levleArr.optJSONObject(0).optString("id"));


        } else {
            SaveManager.getInstance().setMemberLevel("预备会员");
        }


        //保存会员卡号
        if (!dataObj.isNull("cardNumber")) {
            // cardNumber is written only when present, so an earlier stored number survives a
            // reply without it. The id, name, role and token fields below are always written, as
            // empty strings when optString finds no key.
            SaveManager.getInstance().setCardNumber(dataObj.optString("cardNumber"));
        }
        //用户ID
        SaveManager.getInstance().setUserId(dataObj.optString("id"));
        SaveManager.getInstance().setPetName(dataObj.optString("petName"));
        //保存用户Name
        SaveManager.getInstance().setUserName(dataObj.optString("username"));
        // The username is also kept in the static HttpUrl.uusername next to the SaveManager copy.
        HttpUrl.uusername = dataObj.optString("username");

        if (StringUtils.isNotBlank(dataObj.optString("weight"))) {
            SaveManager.getInstance().setWeight(dataObj.optString("weight"));
        }

        //保存用户角色类型
        String roleNew = dataObj.optString("roleNew");
        SaveManager.getInstance().setMemberType(roleNew);

        String token = dataObj.optString("token");
        SaveManager.getInstance().setToken(token);
    }

    /**
     * Routes HTTP replies by the tag given to sendRequest. getpaperlist and getFourElementsMessage
     * form a chain: the first reply always sends the second request, and the second closes the
     * spinner the first opened.
     */
    @Override
    public void httpBack(JSONObject object, String tag) {

        switch (tag) {
            // A0000 is the success code checked in all three branches. Any other code leaves the
            // local type list untouched but still falls through to the echo request.
            case "getpaperlist":
                if ("A0000".equals(object.optString("code"))) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        JSONArray dataArr = dataObj.optJSONArray("idCardInfoList");
                        if (dataArr != null) {
                            // Both lists are cleared and refilled together to keep them
                            // index-aligned. Each entry is read as idType/id or, when idType is
                            // blank, as name/value. Text is trimmed, and cardType and value always
                            // carry the same code.
                            list.clear();
                            idTypes.clear();
                            for (int i = 0; i < dataArr.length(); i++) {
                                if (StringUtils.isNotBlank(dataArr.optJSONObject(i).optString("idType").trim())) {
                                    idTypes.add(dataArr.optJSONObject(i).optString("idType").trim());
                                    IDTypeBean bean = new IDTypeBean();
                                    bean.setCardName(dataArr.optJSONObject(i).optString("idType").trim());
                                    bean.setCardType(dataArr.optJSONObject(i).optString("id").trim());
                                    bean.setValue(dataArr.optJSONObject(i).optString("id").trim());
                                    list.add(bean);
                                } else if (StringUtils.isNotBlank(dataArr.optJSONObject(i).optString("name").trim())) {
                                    idTypes.add(dataArr.optJSONObject(i).optString("name").trim());
                                    IDTypeBean bean = new IDTypeBean();
                                    bean.setCardName(dataArr.optJSONObject(i).optString("name").trim());
                                    bean.setCardType(dataArr.optJSONObject(i).optString("value").trim());
                                    bean.setValue(dataArr.optJSONObject(i).optString("value").trim());
                                    list.add(bean);
                                } else {
                                    // An entry with neither idType nor name drops the server list:
                                    // idTypes is emptied and initCard restores the built-in or
                                    // saved labels with position codes. This break leaves only the
                                    // for loop, so execution continues at the save and wheel
                                    // refresh below.
                                    idTypes.clear();
                                    initCard();
                                    break;
                                }
                            }
                        }
                        // Saves the label list as idTypes.toString(); initCard reads this value
                        // back with Gson when it is not empty.
                        SaveManager.getInstance().setCardType(idTypes.toString());
                        initCardPopWindow();
                    }

                }
                // The echo request is sent after any rebuild of list, so its cardType
                // code can be matched against the server codes.
                getFourElementsMessage();
                break;
            case "getFourElementsMessage":
                // userIdentInfo: cardType 证件类型, cardNum 证件号码, userName 用户姓名, birthDay 生日, sex 性别(0女1男)
                // 若存在用户证件信息，则回显至证件类型、证件号码、姓名、出生日期、性别
                dialog.cancelProgressDialog("getpaperlist");
                // On success with a userIdentInfo object the form is filled. A missing object
                // breaks out of this case without touching any field.
                if (object != null && "A0000".equals(object.optString("code"))) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        JSONObject userIdentInfoObj = dataObj.optJSONObject("userIdentInfo");
                        if (userIdentInfoObj == null) {
                            break;
                        }
                        // optString returns the text "null" for a JSON null, which is why each
                        // field below is also compared with that literal before use.
                        String icardType = userIdentInfoObj.optString("cardType");
                        String icardNum = userIdentInfoObj.optString("cardNum");
                        String iuserName = userIdentInfoObj.optString("userName");
                        String ibirthDay = userIdentInfoObj.optString("birthDay");
                        String isex = userIdentInfoObj.optString("sex");
                        // The type label is set before the number because the type watcher clears
                        // idNum on every change. Setting idNum afterwards fires its watcher, and
                        // for the identity-number types judgeAll(1) then fills birthday and gender
                        // again from the number when it passes.
                        if (StringUtils.isNotBlank(inviteCd)) {
                            tv_idType.setText(getString(R.string.ID));
                            tv_idType.setEnabled(false);
                            img_idType.setEnabled(false);
                        } else {

                            if (StringUtils.isNotBlank(icardType) && !icardType.equals("null")) {
                                for (IDTypeBean e : list) {
                                    // The echoed code is matched against each bean's cardType,
                                    // which holds the server code when the list came from
                                    // getpaperlist. On the first match the label, carType and
                                    // wheel position are all set; with no match the type stays as
                                    // it was.
                                    if (e.getCardType().equals(icardType)) {
                                        tv_idType.setText(e.getCardName());
                                        carType = icardType;
                                        setIdViewDefultStatu(e.getCardName());
                                        break;
                                    }
                                }

                            }

                            if (StringUtils.isNotBlank(icardNum) && !icardNum.equals("null")) {
                                idNum.setText(icardNum);
                            }

                            if (StringUtils.isNotBlank(ibirthDay) && !ibirthDay.equals("null")) {
                                birthday.setText(ibirthDay);
                            }

                        }

                        // Number and birthday are set again outside the invite branch, so with an
                        // invite code they are still echoed under the fixed ID type.
                        if (StringUtils.isNotBlank(icardNum) && !icardNum.equals("null")) {
                            idNum.setText(icardNum);
                        }

                        if (StringUtils.isNotBlank(iuserName) && !iuserName.equals("null")) {
                            name.setText(iuserName);
                        }

                        if (StringUtils.isNotBlank(ibirthDay) && !ibirthDay.equals("null")) {
                            birthday.setText(ibirthDay);
                        }


                        // "0" maps to "女" and "1" to "男", matching subIdentify; any other value
                        // leaves the gender text unchanged.
                        if (StringUtils.isNotBlank(isex) && !isex.equals("null")) {
                            if ("0".equals(isex)) {
                                gender.setText("女");
                            } else if ("1".equals(isex)) {
                                gender.setText("男");
                            }
                        }
                    }


                }


                break;
            // Result of the submission. On success with a data object, gender and birthday are
            // stored, and the current level number and member type are copied into the Old keys
            // before the level bean is read. A1202 and A1106 get their own two-button dialogs; any
            // other code gets a single-button dialog with the server message.
            case "subIdentify":
                dialog.cancelProgressDialog("subIdentify");
                if (object != null) {
                    String code = object.optString("code");
                    if (code != null) {
                        switch (code) {
                            case "A0000":
                                JSONObject dataObj = object.optJSONObject("data");
                                if (dataObj != null) {
                                    if ("男".equals(gender.getText().toString().trim())) {
                                        SaveManager.getInstance().setGender("1");
                                    } else {
                                        SaveManager.getInstance().setGender("0");
                                    }

                                    SaveManager.getInstance().setBirthday(birthday.getText().toString());
                                    String memberLevelNum = SaveManager.getInstance().getMemberLevelNum();
                                    SaveManager.getInstance().setMemberLevelNumOld(memberLevelNum);
                                    String memberType = SaveManager.getInstance().getMemberType();
                                    SaveManager.getInstance().setMemberTypeOld(memberType);

                                    LoginUpgradeUserLevelBean bean = GsonUtil.getGson().fromJson(dataObj.toString(), LoginUpgradeUserLevelBean.class);
                                    // The screen closes at once unless the bean has
                                    // isFreshLevelPopup or isUpLevel equal to 1. In that case the
                                    // upgrade dialog is queued through OrderDialogManager: its
                                    // close button finishes the screen, and its upgrade button
                                    // opens the friend action tab without finishing.
                                    if (bean.getIsFreshLevelPopup() != 1 && bean.getIsUpLevel() != 1) {
                                        finish();
                                    } else {
                                        UpgradeVipDialog upgradeVipDialog = new UpgradeVipDialog(this, bean);
                                        upgradeVipDialog.setUpgradeClickListener(new UpgradeVipDialog.UpgradeClickListener() {
                                            @Override
                                            public void upgradeCloseOnClick(View view) {
                                                finish();

                                            }

                                            @Override
                                            public void upgradeVipOnClick(View view) {
                                                ActivitySkipHelper.openFriendActionTab(UpgradeIdentityFourElementsActivity.this);
                                            }
                                        });

                                        OrderDialogManager.getInstance().addDialog(upgradeVipDialog);
                                        OrderDialogManager.getInstance().showDialog(new LastClickListener() {
                                            @Override
                                            public void lastClick() {

                                            }
                                        });
                                    }


                                }
                                break;
                            case  "A1202":
                                // A1202 【修改绑定的手机号码】
                                showChangePhoneDialog(getString(R.string.phoneNotSame), object.optString("msg"), getString(R.string.fedHelp), getString(R.string.changePhoneNumLogin));
                                break;
                            case  "A1106":
                                showFeedbackDialog(getString(R.string.sorry), object.optString("msg"), getString(R.string.fedHelp), getString(R.string.iiKnow));
                                break;
                            default:
                                // The single button only dismisses, leaving the form as it was so
                                // the user can correct it.
                                BaseDialogUtil.showSingleButtonDialog(UpgradeIdentityFourElementsActivity.this, UpgradeIdentityFourElementsActivity.this, getString(R.string.sorry), object.optString("msg") + "", getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                     }
                                });
                                break;
                        }
                    }
                }

                break;
        }
    }

    /**
     * Moves the type wheel to the first label equal to name. If no label matches, or the wheel is
     * null, the selection is left alone.
     */
    private void setIdViewDefultStatu(String name) {

        for (int i = 0; i < idTypes.size(); i++) {
            if (name.equals(idTypes.get(i))) {
                if (cycleWheelViewIdType != null) {
                    cycleWheelViewIdType.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * Failures close the same spinners the success paths close. A failed getpaperlist does not
     * send the echo request, so no data on file is loaded in that case.
     */
    @Override
    public void httpError(String tag) {
        switch (tag) {
            case "getpaperlist":
            case "getFourElementsMessage":
                // The echo request runs under the spinner the paper list opened.
                dialog.cancelProgressDialog("getpaperlist");
                break;
            case "subIdentify":
                dialog.cancelProgressDialog("subIdentify");
                break;
        }
    }

    /**
     * Leap-year rule: divisible by 4 but not by 100, or divisible by 400. && binds tighter than
     * ||, so 2000 gives true through % 400, 1900 gives false, and 2024 gives true.
     */
    public boolean judgeYear(int _year) {
        if (_year % 4 == 0 && _year % 100 != 0 || _year % 400 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Staged validation in which current says how far to check: 0 type, 1 number, 2 name, 3
     * birthday, 4 gender. A stage runs only if all earlier ones pass, and the first failure writes
     * its message into error and shows error_layout. Stages 2 to 4 go to judgeInToSwitch once the
     * number is accepted for the chosen type.
     */
    private void judgeAll(int current) {
        // All three gates start false on each call, so a failing earlier stage closes the later
        // popups and blocks submission.
        can_birthday = false;
        can_gender = false;
        can_submit = false;
        if (current >= 0) {
            if ("".equals(tv_idType.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请选择您的证件类型");
            } else {
                error_layout.setVisibility(View.INVISIBLE);
                idNum.setFocusableInTouchMode(true);
                // From stage 1 on, the number must be non-empty before any type-specific check
                // runs.
                if (current >= 1) {
                    if ("".equals(idNum.getText().toString())) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请填写您的证件号码");
                    } else {
                        // Each type first replaces idNum's InputFilters with its own length cap
                        // for later typing. The cap is applied only once the number is non-empty.
                        if (StringUtils.isNotBlank(tv_idType.getText().toString())) {
                            switch (tv_idType.getText().toString()) {
                                // "回乡证": 9 or 11 characters, the first a letter and the rest
                                // digits. Example: "H12345678" is 9 long, H is a letter and
                                // 12345678 are digits, so it passes.
                                case "回乡证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                    if (idNum.getText().toString().length() == 9 || idNum.getText().toString().length() == 11) {
                                        String start = idNum.getText().toString().substring(0, 1);
                                        String last = idNum.getText().toString().substring(1, idNum.getText().toString().length());
                                        if(start.matches("^[A-Za-z]+$") && last.matches("^[0-9]*$")){
                                            name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(current);
                                        }else{
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的回乡证号码格式不正确");
                                        }
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的回乡证号码格式不正确");
                                    }
                                    break;

                                // "身份证": 18 characters, the first 17 digits. The last must equal
                                // the Id18 check character, the prefix must not be 81, 82 or 83,
                                // the month field must be above 0, and the holder must be at least
                                // 18 by DateUtils.getAge. On success birthday and gender come from
                                // the number and the manual picker icons are hidden.
                                case "身份证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    if (idNum.getText().toString().length() == 18) {

                                        // The check character is compared as text with
                                        // String.valueOf of the computed char, so a final X must
                                        // be upper case to match.
                                        String checkCode = idNum.getText().toString().substring(idNum.getText().toString().length() - 1, idNum.getText().toString().length());
                                        String line18 = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);

                                        // Only digits are allowed in the first 17 positions, which
                                        // also makes the parseInt calls in Id18 and the month
                                        // parse below succeed.
                                        if(line18.matches("[0-9]+")){
                                            char code = id18.getValidateCode(line18);
                                            // 排除港澳台居民居住证号段(81/82/83开头)
                                            String front2 = idNum.getText().toString().substring(0, 2);
                                            // Numbers starting 81, 82 or 83 are refused under this
                                            // type; the residence permit branches below accept the
                                            // 810000, 820000 and 830000 prefixes instead.
                                            if(!front2.equals("81") && !front2.equals("82") && !front2.equals("83")){
                                                // The birth date comes from positions 6–9 (year),
                                                // 10–11 (month) and 12–13 (day). Example: if
                                                // characters 6 to 13 are 19900215, the date becomes
                                                // "1990-02-15".
                                                String Y = idNum.getText().toString().substring(6, 10);
                                                String M = idNum.getText().toString().substring(10, 12);
                                                String D = idNum.getText().toString().substring(12, 14);
                                                int m =Integer.valueOf(M).intValue();
                                                // A month field of "00" gives 0 and is reported as a
                                                // format error.
                                                if (m > 0) {
                                                    // The age check runs before any field is written, so
                                                    // an under-18 number returns with the error shown
                                                    // and leaves birthday and gender as they were.
                                                    if (checkCode.equals(String.valueOf(code))) {
                                                        String birthDate = Y + "-" + M + "-" + D;
                                                        // 判断是否满18周岁
                                                        if(DateUtils.getAge(birthDate)<18){
                                                            error_layout.setVisibility(View.VISIBLE);
                                                            error.setText("很抱歉，本应用仅支持年龄在18周岁及以上的用户注册使用。");
                                                            return;
                                                        }
                                                        img_birth_right.setVisibility(View.VISIBLE);
                                                        img_gender_right.setVisibility(View.VISIBLE);
                                                        img_birth.setVisibility(View.GONE);
                                                        img_gender.setVisibility(View.GONE);
                                                        birthday.setText(Y + "-" + M + "-" + D);
                                                        // The 17th character (index 16) decides gender: odd
                                                        // gives "男", even gives "女". Example: a 7 there
                                                        // gives 7 % 2 = 1, so "男".
                                                        if (Integer.parseInt(idNum.getText().toString().substring(16, 17)) % 2 != 0) {
                                                            gender.setText("男");
                                                        } else {
                                                            gender.setText("女");
                                                        }
                                                        error_layout.setVisibility(View.INVISIBLE);
                                                        name.setFocusableInTouchMode(true);
                                                        judgeInToSwitch(current);
                                                    } else {

                                                        error_layout.setVisibility(View.VISIBLE);
                                                        error.setText("输入的身份证号码格式不正确");
                                                    }
                                                } else {
                                                    error_layout.setVisibility(View.VISIBLE);
                                                    error.setText("输入的身份证号码格式不正确");
                                                }

                                            }else{
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的身份证号码格式不正确");
                                            }

                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的身份证号码格式不正确");
                                        }
                                    } else {
                                        // A length other than 18 reports an error only on submit
                                        // (current == 4), so no message shows while the number is
                                        // still being typed. On submit the picker icons come back
                                        // as well.
                                        if(current == 4){
                                            img_birth_right.setVisibility(View.GONE);
                                            img_gender_right.setVisibility(View.GONE);
                                            img_birth.setVisibility(View.VISIBLE);
                                            img_gender.setVisibility(View.VISIBLE);
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的身份证号码格式不正确");
                                        }
                                    }
                                    break;

                                // "港澳通行证": 9 or 11 characters, exactly one leading letter followed
                                // by digits. The error is hidden before moving on to the name
                                // stage.
                                case "港澳通行证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                    if (idNum.getText().toString().length() == 9 || idNum.getText().toString().length() == 11) {
                                        String start = idNum.getText().toString().substring(0, 1);
                                        String last = idNum.getText().toString().substring(1, idNum.getText().toString().length());
                                        if(start.matches("^[A-Za-z]{1}$") && last.matches("^[0-9]*$")){
                                            error_layout.setVisibility(View.INVISIBLE);
                                            name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(current);
                                        }else{
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请正确填写您的证件号码");
                                        }
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("请正确填写您的证件号码");
                                    }
                                    break;
                                // "台湾居民居住证": 18 characters, the first 17 digits, the first six
                                // exactly "830000", and a matching Id18 check character. Birthday
                                // and gender come from the number as for "身份证". This branch has no
                                // age check of its own, so checkBirthDay catches an under-18 date
                                // on submit. Unlike "身份证", a wrong length shows its error on every
                                // check.
                                case "台湾居民居住证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    if (idNum.getText().toString().length() == 18) {
                                        String last_char = idNum.getText().toString().substring(idNum.getText().toString().length()-1, idNum.getText().toString().length());
                                        String line = idNum.getText().toString().substring(0, idNum.getText().toString().length()-1);
                                        if(!line.matches("[0-9]+")){
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台湾居民居住证格式不正确");
                                            return;
                                        }
                                        String end = idNum.getText().toString().substring(0, idNum.getText().toString().length()-1);
                                        if(end.matches("[0-9]+")){
                                            if(idNum.getText().toString().substring(0, 6).equals("830000")){
                                                char condition = id18.getValidateCode(end);
                                                if(last_char.equals(String.valueOf(condition))){
                                                    String Y = idNum.getText().toString().substring(6, 10);
                                                    String M = idNum.getText().toString().substring(10, 12);
                                                    String D = idNum.getText().toString().substring(12, 14);
                                                    String sall = Y + "-" + M + "-" + D;
                                                    img_birth_right.setVisibility(View.VISIBLE);
                                                    img_gender_right.setVisibility(View.VISIBLE);
                                                    img_birth.setVisibility(View.GONE);
                                                    img_gender.setVisibility(View.GONE);
                                                    birthday.setText(Y + "-" + M + "-" + D);
                                                    if (Integer.parseInt(idNum.getText().toString().substring(16, 17)) % 2 != 0) {
                                                        gender.setText("男");
                                                    } else {
                                                        gender.setText("女");
                                                    }
                                                    error_layout.setVisibility(View.INVISIBLE);
                                                    name.setFocusableInTouchMode(true);
                                                    judgeInToSwitch(current);
                                                }else{
                                                    error_layout.setVisibility(View.VISIBLE);
                                                    error.setText("输入的台湾居民居住证格式不正确");
                                                }

                                            }else{
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的台湾居民居住证格式不正确");
                                            }
                                        }else{
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台湾居民居住证格式不正确");
                                        }

                                    } else {
                                        img_birth_right.setVisibility(View.GONE);
                                        img_gender_right.setVisibility(View.GONE);
                                        img_birth.setVisibility(View.VISIBLE);
                                        img_gender.setVisibility(View.VISIBLE);
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的台湾居民居住证格式不正确");
                                    }
                                    break;
                                // "港澳居民居住证": same checks as the branch above, but the first six
                                // digits must be "810000" or "820000". The "身份证" branch refuses
                                // those prefixes, so such a number passes under only one of the
                                // two types.
                                case "港澳居民居住证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    if (idNum.getText().toString().length() == 18) {
                                        String checkCode = idNum.getText().toString().substring(idNum.getText().toString().length() - 1, idNum.getText().toString().length());
                                        String line18 = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);
                                        if(line18.matches("[0-9]+")){
                                            String front = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);
                                            if(front.matches("[0-9]+")){
                                                String front6 = idNum.getText().toString().substring(0, 6);
                                                if(front6.equals("810000") || front6.equals("820000")){
                                                    char code = id18.getValidateCode(front);
                                                    if (checkCode.equals(String.valueOf(code))) {
                                                        String Y = idNum.getText().toString().substring(6, 10);
                                                        String M = idNum.getText().toString().substring(10, 12);
                                                        String D = idNum.getText().toString().substring(12, 14);
                                                        String sall = Y + "-" + M + "-" + D;
                                                        img_birth_right.setVisibility(View.VISIBLE);
                                                        img_gender_right.setVisibility(View.VISIBLE);
                                                        img_birth.setVisibility(View.GONE);
                                                        img_gender.setVisibility(View.GONE);
                                                        birthday.setText(Y + "-" + M + "-" + D);
                                                        if (Integer.parseInt(idNum.getText().toString().substring(16, 17)) % 2 != 0) {
                                                            gender.setText("男");
                                                        } else {
                                                            gender.setText("女");
                                                        }
                                                        error_layout.setVisibility(View.INVISIBLE);
                                                        name.setFocusableInTouchMode(true);
                                                        judgeInToSwitch(current);
                                                    }else{
                                                        error_layout.setVisibility(View.VISIBLE);
                                                        error.setText("输入的港澳居民居住证格式不正确");
                                                    }
                                                }else{
                                                    error_layout.setVisibility(View.VISIBLE);
                                                    error.setText("输入的港澳居民居住证格式不正确");
                                                }
                                            }else{
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的港澳居民居住证格式不正确");
                                            }
                                        }else{
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的港澳居民居住证格式不正确");
                                        }

                                    } else {
                                        img_birth_right.setVisibility(View.GONE);
                                        img_gender_right.setVisibility(View.GONE);
                                        img_birth.setVisibility(View.VISIBLE);
                                        img_gender.setVisibility(View.VISIBLE);
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的港澳居民居住证格式不正确");
                                    }
                                    break;
                                // "军官证": the weighted length is the raw trimmed length plus the
                                // length of RegularUtil.getChinese's result, and it must fall in
                                // 10–18. The trimmed text may hold only CJK characters, letters
                                // and digits. Example: 8 characters with a 2-character getChinese
                                // result weigh 10, the lowest accepted.
                                case "军官证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    String nameStr = idNum.getText().toString().trim();
                                    String chineseStr = RegularUtil.getChinese(nameStr);
                                    int chineseNum = chineseStr.length();
                                    int newValue = nameStr.length()+chineseNum ;
                                    if (newValue >=10 && newValue<= 18) {
                                        error_layout.setVisibility(View.INVISIBLE);
                                        if (idNum.getText().toString().trim().matches("^[\\u4E00-\\u9FA5A-Za-z0-9]+$")) {
                                            name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(current);
                                        }else{
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的军官证号码格式不正确");
                                        }
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的军官证号码格式不正确");
                                    }
                                    break;
                                // "台胞证": exactly 8 digits. The [0-9]* pattern alone would accept
                                // an empty string, but the length check before it already requires
                                // 8 characters.
                                case "台胞证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                                    if (idNum.getText().toString().length() == 8) {
                                        error_layout.setVisibility(View.INVISIBLE);
                                        if (idNum.getText().toString().matches("[0-9]*")) {
                                            name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(current);
                                        }else{
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台胞证号码格式不正确");
                                        }
                                    } else {
                                        error_layout.setVisibility(View.VISIBLE);
                                        error.setText("输入的台胞证号码格式不正确");
                                    }
                                    break;
                                // Any label not listed above, including "护照" from the built-in
                                // list, lifts the length cap to Integer.MAX_VALUE and accepts the
                                // number as typed.
                                default:
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                                    name.setFocusableInTouchMode(true);
                                    judgeInToSwitch(current);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the name, birthday and gender stages for judgeAll and opens one gate per stage
     * passed: a valid name sets can_birthday, a non-empty birthday sets can_gender, and a gender
     * of exactly "男" or "女" sets can_submit. With current == 2 only the name is checked.
     */
    private void judgeInToSwitch(int current) {
        if (current >= 2) {
            if ("".equals(name.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请填写您的姓名");
            } else {
                // checkName's result follows error_layout's visibility, which is normally hidden
                // here because judgeAll or the type branch hid it after the number passed.
                if(checkName()){
                    error_layout.setVisibility(View.INVISIBLE);
                    can_birthday = true;
                    if (current >= 3) {
                        if ("".equals(birthday.getText().toString())) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("请填写您的出生日期");
                            can_gender = false;
                        } else {
                            error_layout.setVisibility(View.INVISIBLE);
                            can_gender = true;
                            if (current >= 4) {
                                if ("男".equals(gender.getText().toString()) || "女".equals(gender.getText().toString())) {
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
                }else{
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请正确输入您的姓名");
                    can_birthday = false;
                }

            }
        }
    }

    /**
     * Runs after judgeAll(4) on submit and can only clear can_submit. A non-blank birthday giving
     * an age under 18 by DateUtils.getAge clears it and shows the age message; a blank birthday is
     * left to the stage checks.
     */
    private void checkBirthDay(){
        String birthday1 = birthday.getText().toString();
        if(StringUtils.isNotBlank(birthday1)){
            if(DateUtils.getAge(birthday1)<18){
                error_layout.setVisibility(View.VISIBLE);
                error.setText("很抱歉，本应用仅支持年龄在18周岁及以上的用户注册使用。");
                can_submit = false;
            }
        }
    }

    /**
     * Checks the name and reports through error_layout. Names of 2 or more characters get a
     * weighted length: raw length plus the length of RegularUtil.getChinese's result. At 50 or
     * less, a match of the pattern (2–50 CJK characters, letters, spaces, hyphens, underscores,
     * dots or middle dots) hides the error. Over 50, setText cuts the last character, which fires
     * the name watcher and calls checkName again on the shorter text until the weight fits.
     */
    private boolean checkName(){
        String totalName = name.getText().toString();
        if (totalName.length() >= 2) {
            String chineseStr = RegularUtil.getChinese(name.getText().toString().trim());
            int chineseNum = chineseStr.length();
            int newValue = totalName.length() + chineseNum;
            if (newValue <= 50) {
                if (name.getText().toString().matches("^([\u4e00-\u9fa5]|[a-zA-Z]|[ ]|[-]|[_]|[.]|[·]){2,50}$")) {
                    error_layout.setVisibility(View.INVISIBLE);
                }
            } else {
                // Example of the trimming loop: if getChinese returns every character of a
                // 30-character name, the weight is 60. Each setText removes one character and the
                // nested call weighs again, stopping at 25 characters with weight 50.
                int etLength = totalName.length();
                name.setText(totalName.substring(0, etLength - 1));
            }
        }
        // The method never shows error_layout itself, so a one-character name or a pattern
        // mismatch returns whatever visibility earlier checks left.
        if(error_layout.getVisibility()== View.VISIBLE){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Computes the check character of an 18-character identity number from its first 17 digits.
     * Each digit is multiplied by the weight at its position, the products are summed, and the sum
     * modulo 11 indexes validate. Callers pass exactly 17 digits, since each character goes
     * through Integer.parseInt and weight has 17 entries.
     */
    public class Id18 {

        /**
         * 身份证前17位系数值
         */
        int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

        /**
         * 身份证前17位系数值对应产生的一个11的值,也正是最后一位的值
         */
        char[] validate = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

        /**
         *
         * @param line18_str
         *            身份证前17位
         * @return 校验码
         */
        public char getValidateCode(String line18_str) {
            int res = 0;
            int add;
            // Example: "10000000000000000" gives 1 × 7 = 7, and 7 % 11 = 7 selects validate[7],
            // the character '5'.
            for (int i = 0; i < line18_str.length(); i++) {
                add = Integer.parseInt(String.valueOf(line18_str.charAt(i)));
                res += add * weight[i];
            }
            // res % 11 always lies in 0–10, within the 11 entries of validate.
            return validate[res % 11];
        }
    }
}
