/*
 * Collects a person's document type, document number, name, birth date and sex on one screen and
 * submits them along one of three server paths, chosen by the saved register type and the moduleId
 * extra. judgeAll checks the rows from top to bottom, unlocking each field in turn. It also sets
 * the can_birthday, can_gender and can_submit flags that the click handlers read right after
 * calling it. The type list comes from a cache or built-in names, is replaced by the server list,
 * and can trigger a prefill that setUserInfo writes into the fields. Every request is keyed by a
 * string that httpBack and httpError switch on.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult.NoThisPersonMessageActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CodeSubmitlbvitBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.EnterpriseParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.FourElementRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.IDTypeBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common_ui.dialog.AgeCheckTipDialog;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersActivity;
import com.renvevik.china.YoubangHealth.my.productsrecommended.act.ProductsRecommendedActivity;
import com.renvevik.china.YoubangHealth.popup.dialog.HospitalDialog;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.JSONStringUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 身份验证 & 验证
 */
public class RegisterIdentityFourElementsActivity extends BaseActivity {

    /**
     * Number and name inputs. Both start with touch focus off, and judgeAll turns it on only once
     * the rows above them pass.
     */
    private EditText idNum, name;
    private TextView tv_idType, error, birthday, gender, description, titleRegister, feedBackTextView,
            birthday_cancle, birthday_confirm, gender_cancle, gender_confirm, idType_cancle, idType_confirm, tv_member;
    /**
     * Enterprise email from the launch intent. It is sent by subIdentify and submitCompInfo.
     */
    private String email;
    /**
     * A non-empty moduleId sends submission through submitForElement and hides the bottom bar.
     * moduleName only labels the web page that startJump opens.
     */
    private String moduleId, moduleName;
    /**
     * Intent extra, 0 when absent. A value of 1 changes the title and description, triggers the
     * prefill request and makes a successful subIdentify simply finish this screen.
     */
    private int type;

    /**
     * Raw phoneNumberList text from the last successful subIdentify reply, forwarded to
     * AccountSettingActivity.
     */
    private String phoneNumberList;
    private CycleWheelView cycleWheelViewIdType, year, month, day, sex;
    private PopupWindow popupWindowIdType, popupWindowBirthday, popupWindowGender;
    private View v_idType, v_birthday, v_gender;
    /**
     * idTypes holds the names shown on the type wheel. list holds IDTypeBean entries that pair
     * each name with the type code sent to the server. Both are filled together in the same order,
     * and setUserInfo relies on that when it uses a list position as the wheel selection.
     */
    private List<String> idTypes, years, months, days31, days30, days29, days28;
    /**
     * One or more CJK ideographs, ASCII letters or digits. Used only for the 军官证 number.
     */
    private String numRegularid = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$";

    /**
     * Checksum helper. It is created in clickListener before any listener can reach judgeAll.
     */
    private Id18 id18;
    /**
     * Unmasked number and name. The fields may show masked text containing '*'. The watchers copy
     * only text without '*' into these fields, and the requests read these copies instead of the
     * display.
     */
    private String nameCopy, idCardCopy;
    private String sourceType;
    private SimpleDateFormat dateFormat;
    private String nowDate;
    /*===日期滚轮===*/
    private GregorianCalendar gregorianCalendar;
    private int thisYear;
    /**
     * 1 while the month wheel is on 02, else 0. The year wheel reads it to switch between 29 and
     * 28 days when the year changes.
     */
    private int februarySelected;//2月
    /*===用户输入部分===*/
    private LinearLayout error_layout, bottom_ll;
    private ImageView card_right, name_right;
    private RelativeLayout tip_img;

    private ImageView img_birth, img_gender, img_birth_right, img_gender_right, img_idType;

    private String inviteType, inviteCd;
    private String pageCode;
    private EnterpriseParam enterpriseParam;
    /**
     * Request key for the prefill reply. It also names that request's progress dialog.
     */
    private final String ENTERPRISE_FOUR_ELEMENT = "enterprise_four_element";//四要素
    private final String IMPROVE_PERFECT_COMP_INFO = "improve_company_info";//完善公司信息
    /**
     * Every judgeAll call resets these gates to false, and only judgeInToSwitch sets them when the
     * rows above pass. The date and sex popups and the submit button check them right after
     * calling judgeAll.
     */
    private boolean can_submit, can_birthday, can_gender;
    private LinearLayout ll_tip_from_plicy, ll_tip_from_invite_code, ll_tip_enterprise_register;
    /**
     * Type entries searched by card name to find the code to submit. initCard replaces it, and the
     * getCardType reply refills it.
     */
    private List<IDTypeBean> list;
    /**
     * isEcmFlag from the last successful subIdentify data, passed on as needCheckPhone.
     */
    private boolean isEcmFlag = false;
    /**
     * Kept so showJumpToAccountSettingActivityDialog does not open a second dialog while one is
     * showing.
     */
    private BaseTipsDialog baseTipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. init creates idTypes and the type wheel that initCard fills.
        // initDate builds the lists the birthday popup binds. clickListener creates id18 before
        // any input can call judgeAll.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verification_four);
        init();
        initDate();
        popupWindowBirthday();
        popupWindowGender();
        clickListener();
        initCard();
        ali_Tag = PageActionConstants.FourElements;
    }

    /**
     * Reads the launch extras, binds views and picks the title and description. Later description
     * assignments override earlier ones, so type 1 beats moduleId, which beats the register-type
     * text.
     */
    private void init() {
        if (getIntent() != null) {
            moduleId = getIntent().getStringExtra("moduleId");
            type = getIntent().getIntExtra("type", 0);
            moduleName = getIntent().getStringExtra("moduleName");
        }

        bottom_ll = findViewById(R.id.bottom_ll);
        // Register type 4 is the company-info path. On that path the bottom bar is removed from
        // the layout entirely.
        if (SaveManager.getInstance().getRegisterType() == 4) {
            bottom_ll.setVisibility(View.GONE);
        }
        card_right = findViewById(R.id.card_right);
        name_right = findViewById(R.id.name_right);
        tip_img = findViewById(R.id.tip_img);
        description = findViewById(R.id.description);
        tv_idType = findViewById(R.id.tv_idType);
        img_idType = findViewById(R.id.img_idType);
        email = getIntent().getStringExtra("email");
        inviteType = getIntent().getStringExtra("inviteType");
        inviteCd = getIntent().getStringExtra("inviteCd");
        pageCode = getIntent().getStringExtra("pageCode");
        // Null when the extra is absent. Only submitCompInfo dereferences it, so the register-type
        // 4 path needs it.
        enterpriseParam = (EnterpriseParam) getIntent().getSerializableExtra("enterpriseParam");
        titleRegister = findViewById(R.id.titleRegister);
        tv_member = findViewById(R.id.how_to);
        feedBackTextView = findViewById(R.id.feedBackTextView);
        ll_tip_enterprise_register = findViewById(R.id.ll_tip_enterprise_register);
        titleRegister.setText(getResources().getString(R.string.completeInformation));
        if (type == 1) {
            setTitle(R.string.completeInformation);
        } else {
            setTitle(R.string.identityVerification);
        }

        gregorianCalendar = new GregorianCalendar();
        thisYear = gregorianCalendar.get(Calendar.YEAR);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = dateFormat.format(Calendar.getInstance().getTime());
        februarySelected = 0;
        // With an invite code the type is fixed to the ID label and both type controls are
        // disabled. The tv_idType watcher is added later in clickListener, so this setText does
        // not yet clear anything.
        if (StringUtils.isNotBlank(inviteCd)) {
            tv_idType.setText(getString(R.string.ID));
            tv_idType.setEnabled(false);
            img_idType.setEnabled(false);
        }
        error_layout = findViewById(R.id.error_layout);
        // The type popup is built here, but its wheel gets labels only when initCardPopWindow runs
        // from initCard or from the getCardType reply.
        v_idType = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_id_type, null);
        popupWindowIdType = new PopupWindow(v_idType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowIdType.setOutsideTouchable(true);
        popupWindowIdType.setFocusable(true);
        cycleWheelViewIdType = v_idType.findViewById(R.id.wheel_idType);
        idTypes = new ArrayList<String>();
        idType_cancle = v_idType.findViewById(R.id.cc);
        idType_confirm = v_idType.findViewById(R.id.ss);
        error = findViewById(R.id.error);
        idNum = findViewById(R.id.et_idNum);
        name = findViewById(R.id.et_name);
        birthday = findViewById(R.id.et_birth);
        gender = findViewById(R.id.et_gender);
        // Both inputs start locked. judgeAll unlocks the number once a type is shown, and the name
        // once the number passes.
        idNum.setFocusableInTouchMode(false);
        name.setFocusableInTouchMode(false);
        img_birth_right = findViewById(R.id.img_birth_right);
        img_gender_right = findViewById(R.id.img_gender_right);
        img_birth = findViewById(R.id.img_birth);
        img_gender = findViewById(R.id.img_gender);
        /*===保单邀请相关===*/
        ll_tip_from_plicy = findViewById(R.id.ll_tip_from_plicy);
        ll_tip_from_invite_code = findViewById(R.id.ll_tip_from_inviteCode);
        /*===说明👇===*/

        if (SaveManager.getInstance().getRegisterType() == 1) {
            description.setText("1、若您购买过恒远公司保险产品，您可通过完善个人身份信息获得相应会员权益。\n" +
                    "2、当前系统仅针对2021年02月01日后购买恒远公司产品的投、被保人开放保单注册通道。\n" +
                    "*若您在2017年3月23日（含）至2021年01月31日（含）期间，购买过“健康友行”指定保险产品，也可通过完善身份信息获得相应会员权益。");
        } else if (SaveManager.getInstance().getRegisterType() == 2) {
            tip_img.setVisibility(View.GONE);
            description.setText("温馨提示: " + getResources().getString(R.string.fourElement_one));
        } else if (SaveManager.getInstance().getRegisterType() == 3 || SaveManager.getInstance().getRegisterType() == 4) {
            description.setText("1、请完善您的身份信息，恒远公司保险将负责代为缴纳您在“健康友行”计划中因获得奖励而可能产生的个人所得税。\n" +
                    "2、若您已购买恒远公司保险产品，您可通过完善身份信息获得相应会员权益。");
        } else {
            description.setText(
                    "1." + getResources().getString(R.string.fourElement_one) + "\n2." +
                            getResources().getString(R.string.fourElement_two)
            );
        }
        // A non-empty moduleId overrides the register-type text. The bottom bar is hidden but
        // keeps its space, since it is set to INVISIBLE rather than GONE.
        if (!TextUtils.isEmpty(moduleId)) {
            description.setText("1.请完善您的信息，以进行保单权益身份验证。\n2.如您在“健康友行”计划中因获得奖励而可能产生个人所得税恒远公司将负责代为缴纳。");
            bottom_ll.setVisibility(View.INVISIBLE);
        }
        // type 1 overrides every text chosen above.
        if (type == 1) {
            description.setText("1、若您已购买恒远公司产品，您可使用投保人或者被保险人信息进行注册获得相应会员权益。\n2、恒远公司将负责代为缴纳您在“健康友行”计划中因获得奖励而产生的个人所得税。");
        }
    }

    /**
     * Wires every field, popup and button. Touch and click handlers call judgeAll with is = true,
     * so an incomplete number is reported. The text watchers pass false, so typing shows no length
     * error before the number is complete.
     */
    private void clickListener() {
        idType_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowIdType.dismiss();
            }
        });
        idType_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Confirming a type clears all four inputs. The tv_idType watcher then clears the
                // number again and resets the icons.
                tv_idType.setText(cycleWheelViewIdType.getSelectLabel());
                idNum.setText("");
                birthday.setText("");
                gender.setText("");
                name.setText("");
                idNum.setFocusable(true);
                idNum.requestFocus();
                popupWindowIdType.dismiss();
            }
        });
        id18 = new Id18();
        img_idType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                hideSoftInput();
                popupWindowIdType.showAtLocation(v_idType, Gravity.BOTTOM, 0, 0);
            }
        });
        // Unlike img_idType, the text opens the picker only once list has entries.
        tv_idType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (list != null && list.size() > 0) {
                    hideSoftInput();
                    popupWindowIdType.showAtLocation(v_idType, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        tv_idType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty type clears the number. For 身份证 it also clears birth date and sex,
                // which are derived from the number. Either way the name stays locked until a new
                // number passes. An empty type shows the select-type error.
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
        idNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the number checks only the type row, which unlocks the number for
                // typing, and it relocks the name. Returning false lets the EditText handle the
                // touch normally.
                name.setFocusableInTouchMode(false);
                judgeAll(0, true);
                return false;
            }
        });
        idNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit relocks the name, so a changed number must pass again before the name
                // can be typed.
                name.setFocusableInTouchMode(false);
                String idNum_contact = editable.toString();
                if (!TextUtils.isEmpty(idNum_contact)) {
                    // Masked text written by setUserInfo contains '*', so it leaves the real
                    // number in idCardCopy.
                    if (!idNum_contact.contains("*")) {
                        idCardCopy = idNum_contact;
                    }
                    // Validates up to the number row with is = false. A complete valid number
                    // fills birth date and sex and unlocks the name. An incomplete one shows no
                    // error.
                    judgeAll(1, false);
                } else {
                    idCardCopy = "";//idNum为空时需要清楚idCardCopy的值
                }
            }
        });
        name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the name checks rows up to the number. The name becomes focusable only
                // if the number passes, so nothing can be typed there before a valid number
                // exists.
                idNum.setFocusableInTouchMode(false);
                judgeAll(1, true);
                return false;
            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String n = editable.toString();
                if (StringUtils.isNotBlank(n)) {
                    // Keeps the cursor at the end, which matters when setUserInfo or the
                    // truncation in checkName replaces the text.
                    name.setSelection(n.length());
                }
                if ("".equals(name.getText().toString())) {
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    if (!name.getText().toString().contains("*")) {
                        nameCopy = n;
                    }
                    // checkName may shorten the text with setText. That re-enters this watcher
                    // until the text fits.
                    checkName();
                }
            }
        });
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // judgeAll at level 2 sets can_birthday only when type, number and name all pass.
                // For 身份证 the popup never opens, because the date comes from the number.
                judgeAll(2, true);
                if (can_birthday && !"身份证".equals(tv_idType.getText().toString())) {
                    hideSoftInput();
                    popupWindowBirthday.showAtLocation(v_birthday, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        img_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                judgeAll(2, true);
                if (can_birthday && !"身份证".equals(tv_idType.getText().toString())) {
                    hideSoftInput();
                    popupWindowBirthday.showAtLocation(v_birthday, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // can_gender also needs a birth date (level 3). As with the date, 身份证 users cannot
                // pick sex by hand.
                judgeAll(3, true);
                if (can_gender && !"身份证".equals(tv_idType.getText().toString())) {
                    hideSoftInput();
                    popupWindowGender.showAtLocation(v_gender, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        img_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                judgeAll(3, true);
                if (can_gender && !"身份证".equals(tv_idType.getText().toString())) {
                    hideSoftInput();
                    popupWindowGender.showAtLocation(v_gender, Gravity.BOTTOM, 0, 0);
                }

            }
        });
        findViewById(R.id.btn_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Full validation through the sex row. Nothing is sent unless every row passes.
                judgeAll(4, true);
                if (can_submit) {
                    // Path choice: register type 4 goes to submitCompInfo, else a non-empty
                    // moduleId goes to submitForElement, else subIdentify. Each progress dialog
                    // key matches the key used to close it, either the request key in httpBack or
                    // the observer callbacks for submitModuleIdentify.
                    if (SaveManager.getInstance().getRegisterType() == 4) {
                        dialog.showProgressDialog(IMPROVE_PERFECT_COMP_INFO);
                        submitCompInfo();
                    } else if (!TextUtils.isEmpty(moduleId)) {
                        dialog.showProgressDialog("submitModuleIdentify");
                        submitForElement();
                    } else {
                        dialog.showProgressDialog("subIdentify");
                        subIdentify();
                    }
                }
            }
        });
        tv_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                // The HTML screen chooses its page from the html_type extra, here 5.
                intent.putExtra("html_type", "5");
                intent.setClass(RegisterIdentityFourElementsActivity.this, HtmlActivity.class);
                startActivity(intent);
            }
        });
        feedBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // With no stored temporary id, the form is first posted as XIAOParameters to get
                // one. httpBack's xiao_friend case saves that id and opens the feedback screen.
                // When an id is already stored, the feedback screen opens at once with it.
                if (TextUtils.isEmpty(SaveManager.getInstance().getTemporaryId())) {
                    // The type code is parsed as an int. If no name matches, idTypeId is 0.
                    int idTypeId = Integer.valueOf(shownCardType());
                    String sexCode;
                    // Any text other than 男 maps to 0, including an empty sex field.
                    switch (gender.getText().toString()) {
                        case "男":
                            sexCode = "1";
                            break;
                        case "女":
                            sexCode = "0";
                            break;
                        default:
                            sexCode = "0";
                            break;
                    }
                    //获取手机相关的参数
                    String phone = "";
                    // The unmasked copies are sent. These locals shadow the idNum and name fields
                    // for the rest of the block.
                    String idNum = idCardCopy;
                    String name = nameCopy;
                    String Birthday = birthday.getText().toString();
                    String mobileModel = "Android";
                    String mobileType = SystemUtil.getDeviceBrand();
                    String model = SystemUtil.getSystemModel();
                    String appVersion = SystemUtil.getAppVersion(RegisterIdentityFourElementsActivity.this);
                    XIAOParameters params = new XIAOParameters(
                            name,
                            Integer.valueOf(sexCode),
                            phone,
                            idTypeId,
                            idNum,
                            Birthday,
                            mobileModel,
                            mobileType,
                            model,
                            appVersion
                    );
                    dialog.showProgressDialog("xiao_friend");
                    // The key xiao_friend routes the reply to httpBack and names the progress
                    // dialog closed there.
                    httpHelper.sendRequest(HttpUrl.FRIEND_BASE_PERSON_INFO, params, "xiao_friend");
                } else {
                    Intent intent = new Intent(RegisterIdentityFourElementsActivity.this, FeedbackAndHelpActivity.class);
                    intent.putExtra("userId", SaveManager.getInstance().getTemporaryId());
                    intent.putExtra("kyh", "KYHCust#");
                    intent.putExtra("from", "0");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The type code of the card type whose name tv_idType shows, or "0" when no entry of list
     * has that name.
     */
    private String shownCardType() {
        // Linear scan where the first entry whose name equals the shown text wins, so duplicate
        // names resolve to the earlier entry. Example: with the built-in list, showing 护照 returns
        // "1".
        String idT = tv_idType.getText().toString();
        for (int i = 0; i < list.size(); i++) {
            if (idT.equals(list.get(i).getCardName())) {
                return list.get(i).getCardType();
            }
        }
        return "0";
    }

    /**
     * Builds the identity request for the moduleId path. The card type is matched by the type
     * name shown in tv_idType.
     */
    public void submitForElement() {
        String idTypeStr = shownCardType();
        // Only 男 maps to 1, while 女 and an empty field both send 0. The phone number comes from
        // SaveManager, not from this form.
        String sex = "0";
        Map<String, String> sendParams = new HashMap<>();
        sendParams.put("userName", nameCopy);
        sendParams.put("sex", "男".equals(gender.getText().toString().trim()) ? "1" : sex);
        sendParams.put("cardType", idTypeStr);
        sendParams.put("cardNum", idCardCopy);
        sendParams.put("birthDay", birthday.getText().toString());
        sendParams.put("phoneNum", SaveManager.getInstance().getPhone());
        sendParams.put("moduleId", moduleId);
        // This path uses BaseHttpModel with an observer instead of httpHelper, so its reply never
        // reaches httpBack. Both callbacks close the submitModuleIdentify progress dialog
        // themselves.
        BaseHttpModel.getInstance().perfectIdentitInfo(sendParams, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                dialog.cancelProgressDialog("submitModuleIdentify");
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObjectBaseHttpResponse) {
                dialog.cancelProgressDialog("submitModuleIdentify");
                String code = jsonObjectBaseHttpResponse.code;
                // For A1736 the data object is parsed into JumpHos and the shown birth date is
                // saved first. The dialog's first option computes age from that saved birthday.
                if ("A1736".equals(code)) {
                    JumpHos jumpHos = GsonUtil.getGson().fromJson(jsonObjectBaseHttpResponse.data.toString(), JumpHos.class);
                    SaveManager.getInstance().setBirthday(birthday.getText().toString());
                    showMedicalCareDialog(jumpHos);
                } else if ("A1735".equals(code)) {
                    BaseDialogUtil.showDoubleButtonDialog(RegisterIdentityFourElementsActivity.this, RegisterIdentityFourElementsActivity.this, "温馨提示",
                            jsonObjectBaseHttpResponse.msg, "关闭", "前往了解", new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    dialog.dismiss();
                                }
                            }, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    dialog.dismiss();
                                    startJump();
                                }
                            });
                } else if ("A1180".equals(code) || "A1713".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(RegisterIdentityFourElementsActivity.this, RegisterIdentityFourElementsActivity.this, "温馨提示",
                            jsonObjectBaseHttpResponse.msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else if ("A1504".equals(code)) {
                    BaseDialogUtil.showDoubleButtonDialog(RegisterIdentityFourElementsActivity.this, RegisterIdentityFourElementsActivity.this, "温馨提示",
                            jsonObjectBaseHttpResponse.msg, "客服反馈", "重新输入", R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    Intent intent = new Intent(RegisterIdentityFourElementsActivity.this, FeedbackAndHelpActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else if ("A0000".equals(code)) {
                    startJump();
                }
            }
        });

    }

    private void startJump() {
        // Example: moduleId m1 gives HEALTH_HOSPITAL + "?parStr=m1&parType=1". finish() follows,
        // so going back from the web page skips this form.
        String url = HttpUrl.HEALTH_HOSPITAL + "?parStr=" + moduleId + "&parType=1";
        Intent intent = new Intent(RegisterIdentityFourElementsActivity.this, MyWebViewActivity.class);
        intent.putExtra("myUrl", url);
        intent.putExtra("aliName", "友健康_" + moduleName);
        startActivity(intent);
        finish();
    }


    public void showMedicalCareDialog(JumpHos jumpHos) {
        // The dialog is built once, and its click handler keeps the jumpHos from that first call.
        // Later calls only show it again if it is hidden.
        if (hospitalDialog == null) {
            hospitalDialog = new HospitalDialog(RegisterIdentityFourElementsActivity.this, new BaseRecycleItemClick() {
                @Override
                public void onItemClick(View view, int postion) {

                    // Item 0 opens the page for pId, or the recommended-products screen when pId
                    // is empty. Any other item opens the health partners screen.
                    if (postion == 0) {
                        if (!TextUtils.isEmpty(jumpHos.pId)) {
                            // The query values come from SaveManager, not the form: isAgent as 1
                            // or 0, the user name URI-encoded, and age from the saved yyyy-MM-dd
                            // birthday. HttpUrl.paramMark supplies the separator after url.
                            String url = jumpHos.url + HttpUrl.paramMark(jumpHos.url) + "id=" + jumpHos.pId + "&token=" + SaveManager.getInstance().getToken()
                                    + "&isAgent=" + (SaveManager.getInstance().isAgent() ? 1 : 0) + "&userId=" + SaveManager.getInstance().getUserId()
                                    + "&sex=" + SaveManager.getInstance().getGender() + "&userName=" + Uri.encode(SaveManager.getInstance().getUserName()) + "&age="
                                    + DateUtils.getAgeByBirth(DateUtils.strToDate(SaveManager.getInstance().getBirthday(), "yyyy-MM-dd"));
                            startActivity(new Intent(RegisterIdentityFourElementsActivity.this, MyWebViewActivity.class).putExtra("myUrl", url));
                        } else {
                            startActivity(new Intent(RegisterIdentityFourElementsActivity.this, ProductsRecommendedActivity.class));
                        }
                    } else {
                        startActivity(new Intent(RegisterIdentityFourElementsActivity.this, MyHealthPartnersActivity.class));
                    }

                }
            });
            hospitalDialog.show();
        } else {
            if (!hospitalDialog.isShowing()) {
                hospitalDialog.show();
            }
        }
    }


    private void submitCompInfo() {
        String idTypeStr = shownCardType();
        // Unlike the other paths, this one sends the field text as shown and falls back to the
        // copies only when the text contains '*'.
        String userName = name.getText().toString().contains("*") ? nameCopy : name.getText().toString();
        String cardNum = idNum.getText().toString().contains("*") ? idCardCopy : idNum.getText().toString();
        String sex;
        // 男 maps to 1, and 女 or anything else maps to 0.
        switch (gender.getText().toString().trim()) {
            case "男":
                sex = "1";
                break;
            case "女":
                sex = "0";
                break;
            default:
                sex = "0";
                break;
        }
        String userId = SaveManager.getInstance().getUserId();
        // enterpriseParam must be non-null here. Its id, region, branch and department go into the
        // request together with the form values and the email.
        ComponyInfo componyInfo = new ComponyInfo(userId, SaveManager.getInstance().getPhone(), userName, sex, idTypeStr,
                cardNum, birthday.getText().toString(),
                enterpriseParam.getEnterpriseId(), enterpriseParam.getUserRegional(), enterpriseParam.getUserBranch(), enterpriseParam.getUserDepartment(),
                email);
        Logger.e("我的身份信息", new Gson().toJson(componyInfo));
        // The reply arrives in httpBack under IMPROVE_PERFECT_COMP_INFO, which also names the
        // progress dialog opened by the submit button.
        httpHelper.sendRequest(HttpUrl.IMPROVE_PERFECT_COMP_INFO, componyInfo, IMPROVE_PERFECT_COMP_INFO, 18000);
    }


    /**
     * Request body for the company-info path. The log line in submitCompInfo serialises it with
     * Gson, so its field names are the JSON keys there.
     */
    class ComponyInfo extends BaseRequestParam {
        private String userId;
        private String phoneNum;
        private String userName;
        private String sex;
        private String cardType;
        private String cardNum;
        private String birthday;
        private String enterpriseId;
        private String userRegional;
        private String userBranch;
        private String userDepartment;
        private String userEnterpriseEmail;


        public ComponyInfo(String userId, String phoneNum, String userName, String sex, String cardType, String cardNum, String birthday,
                           String enterpriseId, String userRegional, String userBranch, String userDepartment,
                           String userEnterpriseEmail) {
            this.userId = userId;
            this.phoneNum = phoneNum;
            this.userName = userName;
            this.sex = sex;
            this.cardType = cardType;
            this.cardNum = cardNum;
            this.birthday = birthday;
            this.enterpriseId = enterpriseId;
            this.userRegional = userRegional;
            this.userBranch = userBranch;
            this.userDepartment = userDepartment;
            this.userEnterpriseEmail = userEnterpriseEmail;
        }
    }

    private void initDate() {
        // Years run newest first from the current year, never below 2017, down to 1949. In 2024
        // that gives 76 entries, 2024 first. The day lists are prefixes of one 01–31 array, so
        // days28 is 01–28.
        int minyear = 1949;
        SimpleDateFormat myformat = new SimpleDateFormat("yyyy");
        Date date = new Date();
        int maxyear = Integer.parseInt(myformat.format(date));
        // The floor keeps 2017 as the newest year when the clock reports an earlier one.
        if (maxyear <= 2017) {
            maxyear = 2017;
        }
        years = new ArrayList<String>();
        for (int i = maxyear; i >= minyear; i--) {
            years.add(i + "");
        }
        String monthArray[] = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09",
                "10", "11", "12"};

        months = new ArrayList<String>();
        for (int i = 0; i < monthArray.length; i++) {
            months.add(monthArray[i]);
        }

        String DayArrayBig[] = new String[31];
        for (int i = 0; i < 31; i++) {
            // Pads 1 to 9 with a zero so the labels join into yyyy-MM-dd. Index 4, for example,
            // becomes 05.
            if (i < 9) {
                DayArrayBig[i] = "0" + (i + 1);
            } else {
                DayArrayBig[i] = "" + (i + 1);
            }
        }
        days31 = new ArrayList<String>();
        for (int i = 0; i < DayArrayBig.length; i++) {
            days31.add(DayArrayBig[i]);
        }

        days30 = new ArrayList<String>();
        for (int i = 0; i < DayArrayBig.length - 1; i++) {
            days30.add(DayArrayBig[i]);
        }

        days29 = new ArrayList<String>();
        for (int i = 0; i < DayArrayBig.length - 2; i++) {
            days29.add(DayArrayBig[i]);
        }

        days28 = new ArrayList<String>();
        for (int i = 0; i < DayArrayBig.length - 3; i++) {
            days28.add(DayArrayBig[i]);
        }
    }

    /**
     * Payload for the xiao_friend request, and the source of getUserInfo's JSON string. sex and
     * cardType are ints, so their string codes are parsed before construction. Both places that
     * build it pass an empty phone.
     */
    public class XIAOParameters extends BaseRequestParam {
        private String userName;
        private int sex;
        String phone;
        private int cardType;
        private String cardNum;
        private String birthday;
        private String mobileModel;
        private String mobileType;
        private String model;
        private String appVersion;

        public XIAOParameters(String userName, int sex, String phone, int cardType, String cardNum, String birthday, String mobileModel, String mobileType, String model, String appVersion) {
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

    private void popupWindowBirthday() {
        // Builds the date popup. The wheels start at index 0: the newest year, 01 and 01. Month
        // changes swap the day list, and year changes matter only while February is shown.
        v_birthday = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_birthday, null);
        popupWindowBirthday = new PopupWindow(v_birthday, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowBirthday.setOutsideTouchable(true);
        popupWindowBirthday.setFocusable(true);
        year = v_birthday.findViewById(R.id.year);
        month = v_birthday.findViewById(R.id.month);
        day = v_birthday.findViewById(R.id.day);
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
                // Joins the labels as yyyy-MM-dd, so 1990, 03 and 15 give 1990-03-15, the same
                // form judgeAll writes from an ID number.
                String day_04 = year.getSelectLabel() + "-" + month.getSelectLabel() + "-" + day.getSelectLabel();
                birthday.setText(day_04);
                img_birth.setVisibility(View.GONE);
                img_birth_right.setVisibility(View.VISIBLE);
                popupWindowBirthday.dismiss();
            }

        });

        //1.1-年----------------------------------------------------------------------------------------------------------------------------------------------------------
        year.setLabels(years);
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
        year.setSelection(0);
        year.setCycleEnable(false);
        year.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Only February depends on the year. Example: moving to 2000 shows 29 days, moving
                // to 1900 shows 28.
                if (februarySelected == 1) {
                    if (judgeYear(Integer.parseInt(label))) {
                        day.setLabels(days29);
                    } else {
                        day.setLabels(days28);
                    }
                }
            }
        });
        //1.2-月----------------------------------------------------------------------------------------------------------------------------------------------------------
        month.setLabels(months);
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
                // Every month change resets the day list. February also sets februarySelected so
                // later year changes recheck the leap rule. Months 04, 06, 09 and 11 get 30 days,
                // and the rest get 31.
                int selected = Integer.parseInt(label);
                switch (selected) {
                    case 2:
                        februarySelected = 1;
                        if (judgeYear(Integer.parseInt(year.getSelectLabel()))) {
                            day.setLabels(days29);
                        } else {
                            day.setLabels(days28);
                        }
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        day.setLabels(days30);
                        februarySelected = 0;
                        break;
                    default:
                        day.setLabels(days31);
                        februarySelected = 0;
                        break;
                }
            }
        });
        //1.3-日----------------------------------------------------------------------------------------------------------------------------------------------------------
        day.setLabels(days31);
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
    }

    private void popupWindowGender() {
        // Sex popup with labels 女 then 男. Selection 0 means 女 is preselected.
        v_gender = LayoutInflater.from(this).inflate(R.layout.popupwindow_identify_four_gender, null);
        popupWindowGender = new PopupWindow(v_gender, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowGender.setOutsideTouchable(true);
        popupWindowGender.setFocusable(true);
        sex = v_gender.findViewById(R.id.wheel_gender);
        gender_cancle = v_gender.findViewById(R.id.ccc);
        gender_confirm = v_gender.findViewById(R.id.sss);
        gender_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindowGender.dismiss();
            }
        });
        gender_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The submitters compare this label with 男, so the wheel labels must stay 女 and 男.
                gender.setText(sex.getSelectLabel());
                img_gender.setVisibility(View.GONE);
                img_gender_right.setVisibility(View.VISIBLE);
                popupWindowGender.dismiss();
            }
        });
        List<String> list_gender;
        list_gender = new ArrayList<>();
        list_gender.add("女");
        list_gender.add("男");
        sex.setLabels(list_gender);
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
            public void onItemSelected(int i, String s) {

            }
        });
    }

    /*======判断正确性======*/

    private boolean checkName() {
        // Validates the name as shown, or nameCopy when the display is masked. It returns true
        // only when the error row ends up hidden. Names shorter than 2 characters fail.
        String n = name.getText().toString();
        if (n.length() >= 2) {
            if (n.contains("*")) {
                n = nameCopy;
            }
            // The length of getChinese's result is added to the full length, and the sum is capped
            // at 50.
            int j = RegularUtil.getChinese(n.trim()).length();
            int all = j + n.length();
            if (all <= 50) {
                // Allowed characters are CJK ideographs, ASCII letters, space, hyphen, underscore,
                // dot and the middle dot, 2 to 50 of them.
                boolean name = n.matches("^([\\u4e00-\\u9fa5]|[a-zA-Z]|[ ]|[-]|[_]|[.]|[·]){2,50}$");
                if (name) {
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.pleaseInputYourName));
                }
            } else {
                // Over the cap, one trailing character is cut. The setText re-enters the name
                // watcher, which calls this method again, so long input shrinks one character per
                // pass until it fits.
                int length = n.length();
                name.setText(n.substring(0, length - 1));
                error_layout.setVisibility(View.VISIBLE);
                error.setText(getString(R.string.pleaseInputYourName));
            }
        } else {
            error_layout.setVisibility(View.VISIBLE);
            error.setText(getString(R.string.pleaseInputYourName));
        }
        // The result is read back from the view state, so it reflects whichever branch above last
        // set the error row.
        return error_layout.getVisibility() != View.VISIBLE;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void fillData() {
        // Starts the type-list request. Its reply in httpBack replaces the cached or built-in list
        // that initCard set up.
        getCardType();
    }

    /*======网络请求======*/
    //获取证件类型
    public void getCardType() {
        // No progress dialog is opened under this key, and httpError takes no action for it.
        httpHelper.sendRequest(HttpUrl.UP_GET_CARD_TYPE_LIST, new NotValueRequestParam(), "getCardType");
    }

    //提交
    public void subIdentify() {
        // Standard submission, keyed subIdentify. It sends inviteCd, sex 1 for 男 and 0 otherwise,
        // the matched type code, the unmasked copies and the email.
        String idTypeStr = shownCardType();
        String sex = "0";
        FourElementRequestParam requestParam = new FourElementRequestParam(
                inviteCd,
                "男".equals(gender.getText().toString().trim()) ? "1" : sex,
                idTypeStr,
                idCardCopy,
                nameCopy,
                birthday.getText().toString(),
                email);
        httpHelper.sendRequest(HttpUrl.REGISTER_SUBMISSION_OF_FOUR_ELEMENTS, requestParam, "subIdentify", 100000);
    }

    /**
     * Created on the first showMedicalCareDialog call and reused afterwards.
     */
    HospitalDialog hospitalDialog;

    void showHttpDialog(String title, String str) {
        httpDialogManager.showHttpTipDialog(title, str);
    }

    /**
     * Reused across A1152 replies, so only one age dialog exists.
     */
    private AgeCheckTipDialog mAgeCheckTipDialog;

    void showJumpToAccountSettingActivityDialog(String userId, String title, String msg, boolean isEcmFlag) {
        // A new dialog is built only when none exists or the last one is hidden. Its close action
        // opens AccountSettingActivity with the same extras as the direct success path. The
        // isEcmFlag parameter shadows the field.
        if (baseTipsDialog == null || !baseTipsDialog.isShowing()) {

            baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                @Override
                public void close() {
                    Intent intent = new Intent();
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", nameCopy);
                    intent.putExtra("inviteCd", inviteCd);
                    intent.putExtra("idNumber", idCardCopy);
                    intent.putExtra("phoneNumberList", phoneNumberList);
                    intent.putExtra("isFromFou", "true");
                    intent.putExtra("needCheckPhone", isEcmFlag);
                    intent.putExtra("enterpriseParam", enterpriseParam);
                    intent.putExtra("friend_userInfo", getUserInfo());
                    intent.setClass(RegisterIdentityFourElementsActivity.this, AccountSettingActivity.class);
                    RegisterIdentityFourElementsActivity.this.startActivity(intent);
                    dismiss();
                }

                @Override
                public void onLeftButtonClick() {
                }

                @Override
                public void onRightButtonClick() {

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
            baseTipsDialog.setVisibility_Linear_Bottom(false);
            baseTipsDialog.setClose("知道了");
        }
    }

    /**
     * Serialises the current form as the friend_userInfo extra. The card type is matched by the
     * type name shown in tv_idType.
     */
    public String getUserInfo() {
        // Mirrors the feedback payload: the unmasked copies, an empty phone, and device brand,
        // model and app version from SystemUtil. The type code from shownCardType is parsed to an
        // int, so a non-numeric code would make Integer.valueOf throw.
        int idTypeStr = Integer.valueOf(shownCardType());
        String sexCode = "0";
        switch (gender.getText().toString()) {
            case "男":
                sexCode = "1";
                break;
            case "女":
                sexCode = "0";
                break;
            default:
                sexCode = "0";
                break;
        }
        //获取手机相关的参数
        String phone = "";
        String idNum = idCardCopy;
        String name = nameCopy;
        String Birthday = birthday.getText().toString();
        String mobileModel = "Android";
        String mobileType = SystemUtil.getDeviceBrand();
        String model = SystemUtil.getSystemModel();
        String appVersion = SystemUtil.getAppVersion(RegisterIdentityFourElementsActivity.this);
        XIAOParameters params = new XIAOParameters(
                name,
                Integer.valueOf(sexCode),
                phone,
                idTypeStr,
                idNum,
                Birthday,
                mobileModel,
                mobileType,
                model,
                appVersion
        );
        return GsonUtil.getGson().toJson(params);
    }

    public void showImproveInfoDiaolog(String msg) {
        // Success dialog of the company-info path. Confirming opens the company page for the
        // stored user id and token with the intent action main.
        BaseDialogUtil.showSingleButtonDialog(this, this, "提交成功",
                msg, "知道了", new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        Intent intent = new Intent(RegisterIdentityFourElementsActivity.this, MyWebViewActivity.class);
                        intent.putExtra("myUrl", HttpUrl.MY_COMPANY + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken());
                        intent.setAction("main");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void httpBack(JSONObject back, String url) {
        // The progress dialog key equals the request key, so this one call closes whichever dialog
        // the request opened.
        dialog.cancelProgressDialog(url);
        switch (url) {
            case "getCardType":
                if ("A0000".equals(back.optString("code"))) {
                    // back is reused for the data object. Once data is present, its idCardInfoList
                    // array is read without a null check.
                    back = back.optJSONObject("data");
                    if (back != null) {
                        JSONArray array = back.optJSONArray("idCardInfoList");
                        // Both lists are cleared and refilled in the same loop so their order
                        // stays aligned.
                        idTypes.clear();
                        list.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Two entry shapes are accepted. An idType entry takes the text after
                            // ZJLX00 in id as its code, so id ZJLX001 gives 1; split needs that
                            // marker or index 1 does not exist. A name entry uses value as both
                            // its code and its value.
                            if (StringUtils.isNotBlank(array.optJSONObject(i).optString("idType"))) {
                                idTypes.add(array.optJSONObject(i).optString("idType"));
                                IDTypeBean dateBean = new IDTypeBean();
                                dateBean.setCardName(array.optJSONObject(i).optString("idType").trim());
                                dateBean.setCardType(
                                        array.optJSONObject(i).optString("id").trim().split("ZJLX00")[1]
                                );
                                list.add(dateBean);
                            } else if (StringUtils.isNotBlank(array.optJSONObject(i).optString("name"))) {
                                idTypes.add(array.optJSONObject(i).optString("name").trim());
                                IDTypeBean dateBean = new IDTypeBean();
                                dateBean.setCardName(
                                        array.optJSONObject(i).optString("name").trim()
                                );
                                dateBean.setCardType(
                                        array.optJSONObject(i).optString("value").trim()
                                );
                                dateBean.setValue(
                                        array.optJSONObject(i).optString("value").trim()
                                );
                                list.add(dateBean);
                            } else {
                                // An entry with neither field calls initCard, which replaces list
                                // with entries rebuilt from the cache or the built-in names.
                                initCard();
                            }
                        }
                        // Caches the names as idTypes.toString(). initCard reads this back with
                        // Gson on a later visit.
                        SaveManager.getInstance().setCardType(idTypes.toString());
                        initCardPopWindow();
                        // Prefill runs only after the type list is ready, because setUserInfo maps
                        // the returned cardType through list. It runs for register type 4, a
                        // non-empty moduleId or type 1.
                        if (SaveManager.getInstance().getRegisterType() == 4 || !TextUtils.isEmpty(moduleId) || type == 1) {
                            dialog.showProgressDialog(ENTERPRISE_FOUR_ELEMENT);
                            httpHelper.sendRequest(HttpUrl.ENTERPRISE_FOUR_ELEMENT, new BaseRequestParam(), ENTERPRISE_FOUR_ELEMENT);
                        }
                    }
                }
                break;
            case ENTERPRISE_FOUR_ELEMENT:
                // With data present the fields are prefilled. A reply other than A0000 shows msg
                // as a toast.
                if ("A0000".equals(back.optString("code"))) {
                    if (back.optJSONObject("data") != null) {
                        setIndentityFourElement(back);
                    }
                } else {
                    BaseToast.showToast(this, back.optString("msg"));
                }
                break;

            case "subIdentify":
                dialog.cancelProgressDialog("subIdentify");
                String sta = back.optString("code");
                String msgStr = back.optString("msg");
                CodeSubmitlbvitBean codeSubmitlbvitBean = new CodeSubmitlbvitBean();
                switch (sta) {
                    // A0000 and A0016 share the success path, and only when data is present. The
                    // shown sex and birth date are saved first. Then type 1 finishes, register
                    // type 1 or a msg of 成功 opens AccountSettingActivity directly, and any other
                    // msg appears in a dialog whose close opens it.
                    case "A0000":
                    case "A0016":
                        JSONObject dataObj = back.optJSONObject("data");
                        if (dataObj != null) {
                            codeSubmitlbvitBean = new Gson().fromJson(back.optString("data"), CodeSubmitlbvitBean.class);
                            if ("男".equals(gender.getText().toString().trim())) {
                                SaveManager.getInstance().setGender("1");
                            } else {
                                SaveManager.getInstance().setGender("0");
                            }
                            SaveManager.getInstance().setBirthday(birthday.getText().toString());
                            phoneNumberList = dataObj.optString("phoneNumberList");
                            String userId = dataObj.optString("userId");
                            String msgView = dataObj.optString("msgView");
                            isEcmFlag = dataObj.optBoolean("isEcmFlag");
                            if (type == 1) {
                                finish();
                            } else if (SaveManager.getInstance().getRegisterType() == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("userId", userId);
                                intent.putExtra("userName", nameCopy);
                                intent.putExtra("inviteCd", inviteCd);
                                intent.putExtra("idNumber", idCardCopy);
                                intent.putExtra("phoneNumberList", phoneNumberList);
                                intent.putExtra("needCheckPhone", isEcmFlag);
                                intent.putExtra("isFromFou", "true");
                                intent.putExtra("enterpriseParam", enterpriseParam);
                                intent.putExtra("friend_userInfo", getUserInfo());
                                intent.setClass(this, AccountSettingActivity.class);
                                startActivity(intent);
                            } else if (back.optString("msg").equals("成功")) {
                                Intent intent = new Intent();
                                intent.putExtra("userId", userId);
                                intent.putExtra("userName", nameCopy);
                                intent.putExtra("inviteCd", inviteCd);
                                intent.putExtra("idNumber", idCardCopy);
                                intent.putExtra("phoneNumberList", phoneNumberList);
                                intent.putExtra("needCheckPhone", isEcmFlag);
                                intent.putExtra("isFromFou", "true");
                                intent.putExtra("enterpriseParam", enterpriseParam);
                                intent.putExtra("friend_userInfo", getUserInfo());
                                intent.setClass(this, AccountSettingActivity.class);
                                startActivity(intent);
                            } else {
                                showJumpToAccountSettingActivityDialog(userId, getString(R.string.kindly_reminder_tip), back.optString("msg"), isEcmFlag);
                            }
                        }
                        break;
                    case "A1028":
                        // On register type 4, A1028 shows msg in a plain single-button dialog.
                        // Elsewhere the shared tip dialog shows it.
                        if (SaveManager.getInstance().getRegisterType() == 4) {
                            reInputInfo(back.optString("msg"));
                        } else {
                            showHttpDialog(getString(R.string.kindly_reminder_tip), msgStr);
                        }
                        break;
                    case "A0014":
                        showHttpDialog(getString(R.string.kindly_reminder_tip), msgStr);
                        break;
                    case "A1709":
                        showIdentyAlreadyRegist(msgStr);
                        break;
                    case "A0015":
                        // A0015 opens the not-found feedback screen with the entered details. Sex
                        // is compared with the R.string.male resource here, not with the literal 男
                        // used elsewhere.
                        Intent intent2 = new Intent(this, NoThisPersonMessageActivity.class);
                        Bundle bundle = new Bundle();
                        intent2.putExtra("whichFeedBack", "0");
                        bundle.putString("name", nameCopy);
                        if (getString(R.string.male).equals(gender.getText().toString().trim())) {
                            bundle.putString("gender", "1");
                        } else {
                            bundle.putString("gender", "0");
                        }
                        bundle.putString("birthday", birthday.getText().toString());
                        bundle.putString("cardNumber", idNum.getText().toString().trim());
                        // There is no break, so with duplicate names the last match wins. With no
                        // match the idCardType key is left out.
                        for (int i = 0; i < list.size(); i++) {
                            if (tv_idType.getText().toString().trim().equals(list.get(i).getCardName())) {
                                bundle.putString("idCardType", list.get(i).getCardType());
                            }
                        }
                        intent2.putExtra("extras", bundle);
                        startActivity(intent2);
                        break;
                    case "A1152":
                        // The local copy only decides between creating and reshowing. The field
                        // keeps the single instance.
                        AgeCheckTipDialog mAgeCheckTipDialog = this.mAgeCheckTipDialog;
                        if (mAgeCheckTipDialog == null) {
                            this.mAgeCheckTipDialog = new AgeCheckTipDialog(this, this,
                                    R.style.dialog, msgStr);
                            this.mAgeCheckTipDialog.show();
                        } else if (!mAgeCheckTipDialog.isShowing()) {
                            this.mAgeCheckTipDialog.show();
                        }
                        break;
                    // Any other code shows msg in the shared tip dialog.
                    default:
                        showHttpDialog(getString(R.string.kindly_reminder_tip), msgStr);
                        break;
                }
                break;
            case "xiao_friend":
                if ("A0000".equals(back.optString("code"))) {
                    // data.id becomes the temporary id, or empty when data is missing. The
                    // feedback screen gets the same value as userId.
                    SaveManager.getInstance().saveTemporaryId(back.optJSONObject("data") == null ? "" : back.optJSONObject("data").optString("id"));
                    Intent intent = new Intent(RegisterIdentityFourElementsActivity.this, FeedbackAndHelpActivity.class);
                    intent.putExtra("userId", back.optJSONObject("data") == null ? "" : back.optJSONObject("data").optString("id"));
                    intent.putExtra("kyh", "KYHCust#");
                    intent.putExtra("from", "0");
                    startActivity(intent);
                } else {
                    showHttpDialog(getString(R.string.kindly_reminder_tip), back.optString("msg"));
                }
                break;
            case IMPROVE_PERFECT_COMP_INFO:
                // Replies to submitCompInfo. A0000 shows the success dialog, A1180 and A1713 a
                // single-button tip, and A1504 feedback or re-entry. Any other code shows a
                // failure dialog with msg.
                switch (back.optString("code")) {
                    case "A0000":
                        showImproveInfoDiaolog(back.optString("msg"));
                        break;
                    case "A1180":
                    case "A1713":
                        BaseDialogUtil.showSingleButtonDialog(this, this, "温馨提示",
                                back.optString("msg"), "知道了", R.drawable.tip_wrong, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case "A1504":
                        BaseDialogUtil.showDoubleButtonDialog(this, this, "温馨提示",
                                back.optString("msg"), "客服反馈", "重新输入", R.drawable.tip_wrong,
                                new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        Intent intent = new Intent(RegisterIdentityFourElementsActivity.this,
                                                FeedbackAndHelpActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    default:
                        BaseDialogUtil.showSingleButtonDialog(this, this, "很抱歉",
                                back.optString("msg"), "知道了", R.drawable.tip_fail, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void setIndentityFourElement(JSONObject back) {
        // When isPerfect is true, every control is locked, the number and name are recoloured and
        // check icons are shown. Either way the stored identity is written into the fields. The
        // caller has already checked that data is non-null.
        boolean isPerfect = back.optJSONObject("data").optBoolean("isPerfect");
        JSONObject indentityData = back.optJSONObject("data").optJSONObject("userIdentInfoByUserId");
        if (isPerfect) {
            tv_idType.setEnabled(false);
            img_idType.setEnabled(false);
            idNum.setEnabled(false);
            name.setEnabled(false);
            birthday.setEnabled(false);
            gender.setEnabled(false);
            img_birth.setEnabled(false);
            img_gender.setEnabled(false);
            idNum.setTextColor(getResources().getColor(R.color.identity_color));
            name.setTextColor(getResources().getColor(R.color.identity_color));
            name_right.setVisibility(View.VISIBLE);
            card_right.setVisibility(View.VISIBLE);
            setUserInfo(indentityData);
            img_birth.setVisibility(View.GONE);
            img_birth_right.setVisibility(View.VISIBLE);
            img_gender.setVisibility(View.GONE);
            img_gender_right.setVisibility(View.VISIBLE);
        } else
            setUserInfo(indentityData);
    }

    private void setUserInfo(JSONObject indentityData) {
        // Setting tv_idType first fires its watcher, which clears the number, and also birth date
        // and sex for 身份证. The values are written afterwards, so this order must be kept.
        boolean isIdCard = false;
        try {
            int index = 0;
            for (IDTypeBean bean : list) {
                if (bean.getCardType().equals(indentityData.optString("cardType"))) {
                    tv_idType.setText(bean.getCardName());
                    isIdCard = bean.getCardName().equals("身份证");
                    // The wheel index is the bean's position in list, which matches idTypes only
                    // while both are filled in the same order.
                    cycleWheelViewIdType.setSelection(index);
                    break;
                }
                index++;
            }
        } catch (Exception e) {

        }
        if (indentityData == null) {
            return;
        }
        String sex_v = indentityData.optString("sex");
        if (JSONStringUtil.isEmpty(sex_v)) {
            sex_v = "";
        }

        String idNumber = "";
        String idNumber_v = indentityData.optString("cardNum");
        if (JSONStringUtil.isEmpty(idNumber_v)) {
            idNumber = "";
        } else {
            idCardCopy = idNumber_v;
            // Only 身份证 numbers are shown masked. idCardCopy takes the full value either way.
            if (isIdCard) {
                idNumber = DesensitizationUtil.desensitizationIdentityCard(idNumber_v);
            } else {
                idNumber = idNumber_v;
            }
        }
        String userName = "";
        String userName_v = indentityData.optString("userName");
        if (JSONStringUtil.isEmpty(userName_v)) {
            userName = "";
        } else {
            // The name is shown through DesensitizationUtil, and nameCopy keeps the full name for
            // requests.
            nameCopy = userName_v;
            userName = DesensitizationUtil.desensitizationName(userName_v);
        }
        String birthDay = "";
        String birthDay_v = indentityData.optString("birthDay");
        if (JSONStringUtil.isEmpty(birthDay_v)) {
            birthDay = "";
        } else {
            birthDay = birthDay_v;
        }
        // Each setText runs its field's watcher. The number watcher skips text containing '*', and
        // for 身份证 judgeAll validates idCardCopy instead of the masked display.
        idNum.setText(idNumber);
        name.setText(userName);
        birthday.setText(birthDay);
        // "1" maps to 男, any other non-empty code to 女, and an empty code to an empty field.
        gender.setText(TextUtils.isEmpty(sex_v) ? "" : "1".equals(sex_v) ? "男" : "女");
    }

    private void showIdentyAlreadyRegist(String msg) {

        // The left button dismisses. The right button opens LoginOrRegisterActivity with
        // from_four_element set, and this handler does not dismiss the dialog.
        BaseTipsDialog dialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {

                Intent intent = new Intent(RegisterIdentityFourElementsActivity.this, LoginOrRegisterActivity.class);
                intent.putExtra("from_four_element", true);
                startActivity(intent);
            }

            @Override
            public void close() {

            }
        };
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setText(msg);
        dialog.changeFontSize(14);
        dialog.setVisibilityLinear_Close(false);
        dialog.setVisibility_Linear_ImageCode(false);
        dialog.setBottom("取消", "立即登录");
    }


    private void reInputInfo(String msg) {
        // Shows msg with a single 知道了 button that only dismisses.
        BaseDialogUtil.showSingleButtonDialog(this, this, "温馨提示",
                msg, "知道了", new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void httpError(String url) {
        // A failed getCardType keeps the list initCard built. Every other key closes its progress
        // dialog.
        switch (url) {
            case "getCardType":
                break;
            case "subIdentify":
                dialog.cancelProgressDialog("subIdentify");
                break;
            default:
                dialog.cancelProgressDialog(url);
                break;
        }
    }

    /*======通用======*/
    private void initCard() {
        // Builds the fallback type list. With no cached names, the seven built-in names are
        // appended to idTypes; otherwise the cached names replace it. Each name gets its position
        // as code and value, so 护照 becomes "1".
        list = new ArrayList<>();
        // Only an exactly empty cached string selects the built-in names.
        if ("".equals(SaveManager.getInstance().getCardType())) {
            idTypes.add("身份证");
            idTypes.add("护照");
            idTypes.add("军官证");
            idTypes.add("回乡证");
            idTypes.add("台胞证");
            idTypes.add("港澳居民居住证");
            idTypes.add("台湾居民居住证");
        } else {
            Gson gson = new Gson();
            idTypes = gson.fromJson(SaveManager.getInstance().getCardType(), new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        for (int i = 0; i < idTypes.size(); i++) {
            IDTypeBean dateBean = new IDTypeBean();
            dateBean.setCardType("" + i);
            dateBean.setCardName(idTypes.get(i));
            dateBean.setValue("" + i);
            list.add(dateBean);
        }
        initCardPopWindow();
    }

    //3.2-闰年判定
    public boolean judgeYear(int year) {
        // && binds tighter than ||, so a year is leap when divisible by 4 but not by 100, or when
        // divisible by 400. 2024 and 2000 are leap years, 1900 is not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    //3.3-总判定
    private void judgeAll(int position, boolean is) {
        // position:范围：0,1,2,3,4  从上至下逐行判定
        //初始化
        can_birthday = false;
        can_gender = false;
        can_submit = false;
        //第一行
        if (position >= 0) {
            // Level 0: a type must be shown. Passing unlocks the number for typing.
            if ("".equals(tv_idType.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请选择您的证件类型");
            } else {
                error_layout.setVisibility(View.INVISIBLE);
                idNum.setFocusableInTouchMode(true);
                //第二行
                if (position >= 1) {
                    // Level 1 checks the number against the rules for the shown type. Each passing
                    // branch unlocks the name and hands over to judgeInToSwitch for levels 2 to 4.
                    if ("".equals(idNum.getText().toString())) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请填写您的证件号码");
                    } else {
                        if (StringUtils.isNotBlank(tv_idType.getText().toString())) {
                            switch (tv_idType.getText().toString()) {
                                case "身份证":
                                    String str = "";
                                    // For 身份证 a masked display is validated through idCardCopy.
                                    // The other types validate the text as shown.
                                    if (idNum.getText().toString().contains("*")) {
                                        str = idCardCopy;
                                    } else {
                                        str = idNum.getText().toString();
                                    }
                                    // Each type also sets the input length limit, so switching
                                    // types changes how many characters can be typed. The default
                                    // case lifts the limit.
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    // An 18-character number needs 17 leading digits, a first pair
                                    // other than 81, 82 or 83, and a last character equal to
                                    // Id18's checksum. The comparison is case-sensitive, so a
                                    // checksum of X needs an uppercase X.
                                    if (str.length() == 18) {
                                        final String endPart = str.substring(str.length() - 1, str.length());
                                        final String head = str.substring(0, str.length() - 1);
                                        if (head.matches("[0-9]+")) {
                                            final String provinceCode = str.substring(0, 2);
                                            if (!(provinceCode.equals("81") || provinceCode.equals("82") || provinceCode.equals("83"))) {
                                                String checkSum = String.valueOf(id18.getValidateCode(head));
                                                if (endPart.equals(checkSum)) {
                                                    // Characters 7 to 14 hold the date, so …19900315…
                                                    // gives 1990-03-15. The 17th character gives sex,
                                                    // odd for 男 and even for 女.
                                                    final String year = str.substring(6, 10);
                                                    final String month = str.substring(10, 12);
                                                    final String day = str.substring(12, 14);
                                                    final String birthday = year + "-" + month + "-" + day;
                                                    int age = DateUtils.getAge(birthday);
                                                    // Under 18 the check stops here with every gate
                                                    // still false, and birth date and sex are not
                                                    // filled.
                                                    if (age < 18) {
                                                        error_layout.setVisibility(View.VISIBLE);
                                                        error.setText("很抱歉，本应用仅支持年龄在18周岁及以上的用户注册使用。");
                                                        return;
                                                    }
                                                    img_birth_right.setVisibility(View.VISIBLE);
                                                    img_gender_right.setVisibility(View.VISIBLE);
                                                    img_birth.setVisibility(View.GONE);
                                                    img_gender.setVisibility(View.GONE);
                                                    this.birthday.setText(birthday);
                                                    if (Integer.parseInt(str.substring(16, 17)) % 2 != 0) {
                                                        gender.setText("男");
                                                    } else {
                                                        gender.setText("女");
                                                    }
                                                    error_layout.setVisibility(View.INVISIBLE);
                                                    name.setFocusableInTouchMode(true);
                                                    judgeInToSwitch(position);
                                                } else {
                                                    error_layout.setVisibility(View.VISIBLE);
                                                    error.setText("输入的身份证号码格式不正确");
                                                }
                                            } else {
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的身份证号码格式不正确");
                                                return;
                                            }
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的身份证号码格式不正确");
                                        }
                                    } else {
                                        // A number of the wrong length shows an error only for
                                        // touch and click checks (is = true), so typing is not
                                        // interrupted.
                                        if (is) {
                                            img_birth_right.setVisibility(View.GONE);
                                            img_gender_right.setVisibility(View.GONE);
                                            img_birth.setVisibility(View.VISIBLE);
                                            img_gender.setVisibility(View.VISIBLE);
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的身份证号码格式不正确");
                                        }
                                    }
                                    break;
                                case "港澳通行证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                    // 9 or 11 characters: one letter, then digits only. C12345678,
                                    // for example, passes.
                                    if (idNum.getText().toString().length() == 9 || idNum.getText().toString().length() == 11) {
                                        String letter = idNum.getText().toString().substring(0, 1);
                                        String name_01 = idNum.getText().toString().substring(1, idNum.getText().toString().length());
                                        if (letter.matches("^[A-Za-z]{1}$")) {
                                            if (name_01.matches("^[0-9]*$")) {
                                                error_layout.setVisibility(View.INVISIBLE);
                                                name.setFocusableInTouchMode(true);
                                                judgeInToSwitch(position);
                                            } else {
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("请正确填写您的证件号码");
                                            }
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请正确填写您的证件号码");
                                        }
                                    } else {
                                        if (is) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("请正确填写您的证件号码");
                                        }
                                    }
                                    break;
                                case "台胞证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                                    // Exactly 8 characters, all digits.
                                    if (idNum.getText().toString().length() == 8) {
                                        error_layout.setVisibility(View.INVISIBLE);
                                        if (idNum.getText().toString().matches("[0-9]*")) {
                                            name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(position);
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台胞证号码格式不正确");
                                        }
                                    } else {
                                        if (is) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台胞证号码格式不正确");
                                        }
                                    }
                                    break;
                                case "军官证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    // Measured like the name: the length of getChinese's result
                                    // plus the full length must be 10 to 18, and the text must
                                    // match numRegularid.
                                    String n = idNum.getText().toString().trim();
                                    int j = RegularUtil.getChinese(n).length() + n.length();
                                    if (j >= 10 && j <= 18) {
                                        error_layout.setVisibility(View.INVISIBLE);
                                        if (idNum.getText().toString().matches(numRegularid)) {
                                            name.setFocusableInTouchMode(true);
                                            judgeInToSwitch(position);
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的军官证号码格式不正确");
                                        }
                                    } else {
                                        if (is) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的军官证号码格式不正确");
                                        }
                                    }
                                    break;
                                case "回乡证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                    // 9 or 11 characters: first a letter, the rest digits.
                                    if (idNum.getText().toString().length() != 9 && idNum.getText().toString().length() != 11) {
                                        if (is) {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的回乡证号码格式不正确");
                                        }
                                    } else {
                                        String letter = idNum.getText().toString().substring(0, 1);
                                        String name_01 = idNum.getText().toString().substring(1, idNum.getText().toString().length());
                                        if (letter.matches("^[A-Za-z]+$")) {
                                            if (name_01.matches("^[0-9]*$")) {
                                                name.setFocusableInTouchMode(true);
                                                judgeInToSwitch(position);
                                            } else {
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的回乡证号码格式不正确");
                                            }
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的回乡证号码格式不正确");
                                        }
                                    }
                                    break;
                                case "港澳居民居住证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    // Same checksum, date and sex rules as 身份证, but the first six
                                    // digits must be 810000 or 820000. The digit test is repeated
                                    // on the same substring, so both tests always agree.
                                    if (idNum.getText().toString().length() == 18) {
                                        final String endPart = idNum.getText().toString().substring(idNum.getText().toString().length() - 1, idNum.getText().toString().length());
                                        if (idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1).matches("[0-9]+")) {
                                            String head = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);
                                            if (head.matches("[0-9]+")) {
                                                final String provinceCode = idNum.getText().toString().substring(0, 6);
                                                if (provinceCode.equals("810000") || provinceCode.equals("820000")) {
                                                    String checkSum = String.valueOf(id18.getValidateCode(head));
                                                    if (endPart.equals(checkSum)) {
                                                        final String year = idNum.getText().toString().substring(6, 10);
                                                        final String month = idNum.getText().toString().substring(10, 12);
                                                        final String day = idNum.getText().toString().substring(12, 14);
                                                        final String birthday = year + "-" + month + "-" + day;
                                                        int age = DateUtils.getAge(birthday);
                                                        if (age < 18) {
                                                            error_layout.setVisibility(View.VISIBLE);
                                                            error.setText("很抱歉，本应用仅支持年龄在18周岁及以上的用户注册使用。");
                                                            return;
                                                        }
                                                        img_birth_right.setVisibility(View.VISIBLE);
                                                        img_gender_right.setVisibility(View.VISIBLE);
                                                        img_birth.setVisibility(View.GONE);
                                                        img_gender.setVisibility(View.GONE);
                                                        this.birthday.setText(birthday);
                                                        if (Integer.parseInt(idNum.getText().toString().substring(16, 17)) % 2 != 0) {
                                                            gender.setText("男");
                                                        } else {
                                                            gender.setText("女");
                                                        }
                                                        error_layout.setVisibility(View.INVISIBLE);
                                                        name.setFocusableInTouchMode(true);
                                                        judgeInToSwitch(position);
                                                    } else {
                                                        error_layout.setVisibility(View.VISIBLE);
                                                        error.setText("输入的港澳居民居住证格式不正确");
                                                    }
                                                } else {
                                                    error_layout.setVisibility(View.VISIBLE);
                                                    error.setText("输入的港澳居民居住证格式不正确");
                                                }
                                            } else {
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的港澳居民居住证格式不正确");
                                            }

                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的港澳居民居住证格式不正确");
                                        }

                                    } else {
                                        if (is) {
                                            img_birth_right.setVisibility(View.GONE);
                                            img_gender_right.setVisibility(View.GONE);
                                            img_birth.setVisibility(View.VISIBLE);
                                            img_gender.setVisibility(View.VISIBLE);
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的港澳居民居住证格式不正确");
                                        }
                                    }
                                    break;

                                case "台湾居民居住证":
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                                    if (idNum.getText().toString().length() == 18) {
                                        final String endPart = idNum.getText().toString().substring(idNum.getText().toString().length() - 1, idNum.getText().toString().length());
                                        if (idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1).matches("[0-9]+")) {
                                            String head = idNum.getText().toString().substring(0, idNum.getText().toString().length() - 1);
                                            if (head.matches("[0-9]+")) {
                                                final String provinceCode = idNum.getText().toString().substring(0, 6);
                                                // As above, but the first six digits must be 830000.
                                                if (provinceCode.equals("830000")) {
                                                    String checkSum = String.valueOf(id18.getValidateCode(head));
                                                    if (endPart.equals(checkSum)) {
                                                        final String year = idNum.getText().toString().substring(6, 10);
                                                        final String month = idNum.getText().toString().substring(10, 12);
                                                        final String day = idNum.getText().toString().substring(12, 14);
                                                        final String birthday = year + "-" + month + "-" + day;
                                                        int age = DateUtils.getAge(birthday);
                                                        if (age < 18) {
                                                            error_layout.setVisibility(View.VISIBLE);
                                                            error.setText("很抱歉，本应用仅支持年龄在18周岁及以上的用户注册使用。");
                                                            return;
                                                        }
                                                        img_birth_right.setVisibility(View.VISIBLE);
                                                        img_gender_right.setVisibility(View.VISIBLE);
                                                        img_birth.setVisibility(View.GONE);
                                                        img_gender.setVisibility(View.GONE);
                                                        this.birthday.setText(birthday);
                                                        if (Integer.parseInt(idNum.getText().toString().substring(16, 17)) % 2 != 0) {
                                                            gender.setText("男");
                                                        } else {
                                                            gender.setText("女");
                                                        }
                                                        error_layout.setVisibility(View.INVISIBLE);
                                                        name.setFocusableInTouchMode(true);
                                                        judgeInToSwitch(position);
                                                    } else {
                                                        error_layout.setVisibility(View.VISIBLE);
                                                        error.setText("输入的台湾居民居住证格式不正确");
                                                    }
                                                } else {
                                                    error_layout.setVisibility(View.VISIBLE);
                                                    error.setText("输入的台湾居民居住证格式不正确");
                                                }
                                            } else {
                                                error_layout.setVisibility(View.VISIBLE);
                                                error.setText("输入的台湾居民居住证格式不正确");
                                            }
                                        } else {
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台湾居民居住证格式不正确");
                                        }
                                    } else {
                                        if (is) {
                                            img_birth_right.setVisibility(View.GONE);
                                            img_gender_right.setVisibility(View.GONE);
                                            img_birth.setVisibility(View.VISIBLE);
                                            img_gender.setVisibility(View.VISIBLE);
                                            error_layout.setVisibility(View.VISIBLE);
                                            error.setText("输入的台湾居民居住证格式不正确");
                                        }
                                    }
                                    break;
                                // Other type names get no number rule and no length limit.
                                default:
                                    idNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                                    name.setFocusableInTouchMode(true);
                                    judgeInToSwitch(position);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void judgeInToSwitch(int position) {
        // Continues judgeAll from level 2. A valid name sets can_birthday, a birth date sets
        // can_gender, and 男 or 女 sets can_submit. Each gate needs all the earlier ones, and the
        // error row names the first failing row.
        if (position >= 2) {
            if ("".equals(name.getText().toString())) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("请填写您的姓名");
            } else {
                if (checkName()) {
                    error_layout.setVisibility(View.INVISIBLE);
                    can_birthday = true;
                    if (position >= 3) {
                        if ("".equals(birthday.getText().toString())) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("请填写您的出生日期");
                            can_gender = false;
                        } else {
                            error_layout.setVisibility(View.INVISIBLE);
                            can_gender = true;
                            //第四行
                            if (position >= 4) {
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
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请正确输入您的姓名");
                    can_birthday = false;
                }

            }
        }
    }

    //3.4-设定证件类型
    private void initCardPopWindow() {
        // Binds idTypes to the type wheel. It is called after each rebuild of idTypes so the wheel
        // matches list.
        cycleWheelViewIdType.setLabels(idTypes);
        cycleWheelViewIdType.setAlphaGradual(0.3f);
        cycleWheelViewIdType.setDivider(Color.parseColor("#00000000"), 2);
        cycleWheelViewIdType.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelViewIdType.setLabelColor(Color.BLACK);
        cycleWheelViewIdType.setLabelSelectColor(Color.BLACK);
        try {
            cycleWheelViewIdType.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelViewIdType.setCycleEnable(false);
        cycleWheelViewIdType.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {

            }
        });
    }

    /**
     * Gson target for the A1736 data. url is the page base, and pId is appended as id= in
     * showMedicalCareDialog.
     */
    class JumpHos {
        public String pId;

        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String url;
    }

    private void hideSoftInput() {
        // Hides the keyboard before a bottom popup opens, and only when the input method is
        // active.
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService.isActive()) {
            systemService.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Computes the check character of an 18-character number from its first 17 digits.
     */
    public class Id18 {

        /**
         * Each digit is multiplied by its weight, the products are summed, and the sum modulo 11
         * indexes validate.
         */
        int[] weight = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

        char[] validate = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

        public char getValidateCode(String id17) {
            int sum = 0;
            for (int i = 0; i < id17.length(); i++) {
                char id_i = id17.charAt(i);
                Integer id_i_int = Integer.parseInt(String.valueOf(id_i));
                sum += id_i_int.intValue() * weight[i];
            }
            // Example: 12345678901234567 sums to 368, and 368 mod 11 is 5, giving validate[5] =
            // '7'. So 123456789012345677 passes. A non-digit makes parseInt throw, and more than
            // 17 digits would run past weight.
            int mod = sum % 11;
            char val = validate[mod];
            return val;
        }
    }
}
