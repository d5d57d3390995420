/*
 * Lets the user bind a bank card, either by typing the number and picking the bank from a bottom
 * wheel popup or by scanning the card with a camera recognition screen. When the screen is built
 * it asks for camera permission, pre-fills a masked holder name and fetches the list of banks that
 * can be added, which feeds the wheel. Two layout states share the page: the choice panel (scan,
 * type, view list) and the entry form, and the header back button and the back key switch between
 * them. The confirm button checks the fields in order before posting the card, and server replies
 * come back through httpBack keyed by request tag. Static fields on HttpUrl carry state shared
 * with other screens: whether the user already has a card, and whether this screen was opened for
 * a first withdrawal.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.YoubangHealth.my.money.act.ocr.PreviewActivity;
import com.renvevik.china.YoubangHealth.my.money.bean.AddBankRequestParam;
import com.renvevik.china.YoubangHealth.my.money.bean.BankCardBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.intsig.ccrengine.CCREngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增银行卡
 */

public class ActivityAddBankCard extends BaseActivity {
    private ImageView head_back;//左上角的返回图片
    private ImageView nameTipIcon;
    private ImageView cardTipIcon;
    /**
     * Every bank from the fetched list, in server order; the wheel confirm handler searches it by
     * name to turn the chosen label into an id.
     */
    private List<BankCardBean> list;

    private LinearLayout linear_new;//扫描和手动填写的布局
    private LinearLayout linear_sure;//填写银行卡号的布局
    private LinearLayout linear_message; //填写银行卡备注的布局

    private EditText et_name;//被保险人姓名
    private EditText cardNum;//银行卡号
    private EditText bankName;//开户行信息

    /**
     * Bank names in the same order as list; handed to the wheel as its labels.
     */
    private List<String> labels;
    /**
     * Bank id sent with the new card: taken from the wheel selection or from the scanned
     * institution id, and reset to null by the header back button; it stays null if nothing
     * matched.
     */
    private String bankNo;//银行卡的 id

    /**
     * Request code for the scan screen; onActivityResult handles only results carrying this code.
     */
    private static final int REQ_CODE_CAPTURE = 100;
    private static final String APP_KEY = "YOUR_CCR_APP_KEY";



    private View v_bank;//银行信息弹框
    private PopupWindow popupWindow;//弹窗
    private TextView popupCancelButton;//弹窗取消按钮
    private TextView popupSureButton;//弹窗确认按钮
    private CycleWheelView cy_bank; //银行信息滚轮

    private TextView tv_blank;
    private LinearLayout error_layout;//错误信息布局
    private TextView error;//错误信息
    private TextView scan;//扫描银行卡
    private TextView input;//手动输入银行卡信息
    private TextView look;//查看可添加银行卡列表
    private TextView tv_sure;//确认按钮
    private InputMethodManager inputMethodManager;

    private LinearLayout linear_middle;//包含 扫描 手动输入 银行卡列表的布局
    /**
     * Overwritten by the scan result; only 1 stops the scanned data from filling the form.
     */
    private int cardType = 2;//默认为普通借记卡和信用卡   当且仅当为 1 的时候为无效卡(准贷记卡，预付卡)
    private boolean isBindBank = false;//是否绑卡成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_bank_card);
        setTitle(R.string.addCard);
        // The permission request uses code 1, which doNext checks; a denial closes the screen.
        if (ContextCompat.checkSelfPermission(ActivityAddBankCard.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏键盘
        error_layout = findViewById(R.id.error_layout);
        scan = findViewById(R.id.scan);
        input = findViewById(R.id.input);
        look = findViewById(R.id.look_add);
        error = findViewById(R.id.error);
        head_back = findViewById(R.id.head_back);
        nameTipIcon = findViewById(R.id.name_t);
        cardTipIcon = findViewById(R.id.card_t);
        tv_blank = findViewById(R.id.tv_blank);
        list = new ArrayList<>();
        getBankCardList();
        linear_new = findViewById(R.id.linear_new);
        linear_sure = findViewById(R.id.linear_sure);
        linear_message = findViewById(R.id.linear_message);
        linear_middle = findViewById(R.id.linear_middle);
        et_name = findViewById(R.id.et_name);
        cardNum = findViewById(R.id.cardNum);
        bankName = findViewById(R.id.bankName);

        // Two name sources are tried in turn: a saved user name, then HttpUrl.uusername; when both
        // are non-empty the second wins. In either case the field shows the masked form and is
        // locked.
        if(SaveManager.getInstance().getUserName() != null && !"".equals(SaveManager.getInstance().getUserName())){
            et_name.setText(DesensitizationUtil.desensitizationName(SaveManager.getInstance().getUserName()));
            et_name.setEnabled(false);
        }
        if(!"".equals(HttpUrl.uusername)){
            et_name.setText(DesensitizationUtil.desensitizationName(HttpUrl.uusername));
            et_name.setEnabled(false);
        }

        // With touch focus turned off, tapping the bank field runs its click listener to open the
        // wheel instead of bringing up the keyboard.
        bankName.setFocusableInTouchMode(false);

        //底部的弹窗
        v_bank = LayoutInflater.from(this).inflate(R.layout.popupwindow_bank, null);

        popupCancelButton = v_bank.findViewById(R.id.c);

        popupSureButton = v_bank.findViewById(R.id.s);

        cy_bank = v_bank.findViewById(R.id.cy_bank);

        // The last argument makes the popup focusable, so it takes key and touch events while
        // shown and closes on an outside tap.
        popupWindow = new PopupWindow(v_bank, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击外部可以消失
        popupWindow.setOutsideTouchable(true);
        //设置可获取焦点
        popupWindow.setFocusable(true);

        cy_bank = v_bank.findViewById(R.id.cy_bank);
        cy_bank.setSelection(0);

        tv_sure = findViewById(R.id.tv_sure);

        listenerEvent();

    }


    private void listenerEvent() {
        //点击空白区域,收起键盘
        tv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                //只有键盘弹出时才收起
                if (inputMethodManager.isActive()) {
                    View localView = ActivityAddBankCard.this.getCurrentFocus();
                    if (localView != null) {
                        inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                    }
                }
            }
        });
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // A hidden choice panel means the entry form is showing. Going back clears the
                // number, bank name and bankNo and unlocks both fields, which a scan may have
                // locked.
                if (linear_middle.getVisibility() == View.GONE) {
                    //如果三个布局都没有展示的话
                    linear_middle.setVisibility(View.VISIBLE);
                    linear_new.setVisibility(View.VISIBLE);
                    linear_sure.setVisibility(View.GONE);
                    linear_message.setVisibility(View.GONE);
                    cardNum.setText("");
                    bankName.setText("");
                    cardNum.setEnabled(true);
                    bankName.setEnabled(true);
                    bankNo = null;
                } else {
                    //扫描和手动输入的布局正在展示
                    if (HttpUrl.isBankNum == 0) {
                        //无银行卡
                        startActivity(new Intent(ActivityAddBankCard.this, ActivityNotHaveBankCard.class));
                        // HttpUrl.isBankNum of 0 means the user has no card yet, so backing out
                        // leads to the no-card screen instead of just closing.
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                //查看可添加银行卡列表
                startActivity(new Intent(ActivityAddBankCard.this, ActivityCanAddCardList.class));
            }
        });
        nameTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tip dialog here is shown first and then given its title, text and close
                // label.
                AutoTrackHelper.trackViewOnClick(v);
                // Only the close button is shown. onLeftButtonClick and onRightButtonClick stay empty because the bottom buttons
                // are hidden.
                BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog) {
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
                tipsDialog.show();
                tipsDialog.setVisibility_Linear_ImageCode(false);
                tipsDialog.setVisibility_Linear_Bottom(false);
                tipsDialog.setText(getString(R.string.toProtect));
                tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                tipsDialog.setClose(getString(R.string.makeSure));

            }
        });
        cardTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog) {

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
                tipsDialog.show();
                tipsDialog.setVisibility_Linear_ImageCode(false);
                tipsDialog.setVisibility_Linear_Bottom(false);
                tipsDialog.setText(getString(R.string.suggestAdd));
                tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                tipsDialog.setClose(getString(R.string.makeSure));

            }
        });


        //实现输入银行卡号的样式为 4513 6813 5416 6111
        // 1、设置银行卡输入的样式
        // 2、设置光标位置
        cardNum.addTextChangedListener(new TextWatcher() {
            // Counters shared across one edit: spaces and length before the edit, the length after
            // it, spaces the formatter inserted, and whether this edit should be reformatted.
            private int emptyNumB = 0;
            private int emptyNumA = 0;
            private int oldLength = 0;
            private int curLength = 0;
            private boolean isChange = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldLength = s.length();
                emptyNumB = 0;
                // The number of spaces before the edit is later compared with the number the
                // formatter inserts, to move the cursor past any new ones.
                for (int i = 0; i < s.toString().length(); i++) { //得到字符串中空格的数量
                    if (s.charAt(i) == ' ') emptyNumB++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                curLength = s.length();
                if (curLength == oldLength || curLength <= 3) { //长度未变或不足4位时不格式化
                    isChange = false;
                } else {
                    isChange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips all spaces, then adds one after every fourth digit. Example: "4513 681"
                // plus a typed 3 gives the digits "45136813". A space goes in after index 3 and
                // after index 7, making "4513 6813 " with emptyNumA at 2. The trailing space is
                // cut to "4513 6813". emptyNumB was 1, so the cursor moves from 9 to 10, and since
                // 10 exceeds the length of 9 it is clamped to 9.
                if (isChange) {
                    int cursorIndex = cardNum.getSelectionEnd();
                    String origin = s.toString().replaceAll(" ", "");
                    StringBuffer retBuf = new StringBuffer(origin);
                    int index = 0;
                    emptyNumA = 0;
                    for (int i = 0; i < origin.length(); i++) {
                        if ((i + 1) % 4 == 0) {
                            // Each earlier insertion shifts later positions right by one, so
                            // ++index adds the count of spaces inserted so far to the digit
                            // position.
                            retBuf.insert(i + (++index), " ");
                            emptyNumA++;
                        }
                    }
                    String result = retBuf.toString();
                    if (result.endsWith(" ")) {
                        result = result.substring(0, result.length() - 1);
                    }
                    // setText runs this watcher again. A pass whose text length does not change
                    // leaves isChange false and returns at once, which ends the repeat, because
                    // formatted text formats to itself.
                    cardNum.setText(result);
                    if (emptyNumA > emptyNumB) { //当空格多出来的时候
                        cursorIndex += emptyNumA - emptyNumB;
                    }
                    // The cursor keeps its place unless it lies past the end or just before the
                    // last character; then it goes to the end. For example, a cursor at 8 in a
                    // 9-character result is moved to 9, and a negative index becomes 0.
                    if (cursorIndex <= result.length() && cursorIndex + 1 != result.length()) {
                        if (cursorIndex < 0) {
                            cursorIndex = 0;
                        }
                    } else {
                        cursorIndex = result.length();
                    }
                    cardNum.setSelection(cursorIndex);
                    isChange = false;
                }
            }


        });


        //弹窗,布局
        popupCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                popupWindow.dismiss();
            }
        });
        popupSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The wheel label fills the bank field. The loop keeps the id of the last bank
                // with that exact name, and if no name matches, bankNo keeps its earlier value.
                bankName.setText(cy_bank.getSelectLabel());
                for (int i = 0; i < list.size(); i++) {
                    if (cy_bank.getSelectLabel().equals(list.get(i).getBankName())) {
                        bankNo = list.get(i).getId();
                    }
                }

                popupWindow.dismiss();
            }
        });
        //开户行的点击，弹出底部的弹窗
        bankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The popup is anchored to the bottom of the window that holds its own content
                // view.
                popupWindow.showAtLocation(v_bank, Gravity.BOTTOM, 0, 0);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Checks run in a fixed order and stop at the first failure: name, number present,
                // digit count, bank name. Only a missing name uses the inline error row; the
                // others open a tip dialog.
                if ("".equals(et_name.getText().toString())) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请输入被保险人姓名");
                } else if ("".equals(cardNum.getText().toString())) {
                    BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog) {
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
                    tipsDialog.show();
                    tipsDialog.setVisibility_Linear_ImageCode(false);
                    tipsDialog.setVisibility_Linear_Bottom(false);
                    tipsDialog.setText(getString(R.string.bankCardCanNotBlank));
                    tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                    tipsDialog.setClose(getString(R.string.makeSure));

                } else if ((!(cardNum.getText().toString().replace(" ", "").length() == 16)) &&
                        (!(cardNum.getText().toString().replace(" ", "").length() == 19))
                        ) {
                    // Reached when the number without spaces has neither 16 nor 19 digits. For
                    // example, "4513 6813 5416 611" has 15 digits and is rejected, while adding
                    // one more digit makes 16, which passes.
                    BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog) {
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
                    tipsDialog.show();
                    tipsDialog.setVisibility_Linear_ImageCode(false);
                    tipsDialog.setVisibility_Linear_Bottom(false);
                    tipsDialog.setText(getString(R.string.sorryOnlyCanAdd));
                    tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                    tipsDialog.setClose(getString(R.string.makeSure));
                } else if ("".equals(bankName.getText().toString())) {
                    BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog) {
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
                    tipsDialog.show();
                    tipsDialog.setVisibility_Linear_ImageCode(false);
                    tipsDialog.setVisibility_Linear_Bottom(false);
                    tipsDialog.setText(getString(R.string.bankNameBlank));
                    tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                    tipsDialog.setClose(getString(R.string.makeSure));

                } else {
                    // The request is sent only after every check passes. The bank id used is
                    // whatever bankNo holds at this moment.
                    addBankCard();
                }
            }
        });
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Same switch to the entry form as after a successful scan, but the fields stay
                // editable.
                linear_middle.setVisibility(View.GONE);//不显示三个点击项，显示银行卡信息和备注信息
                linear_new.setVisibility(View.GONE);
                linear_sure.setVisibility(View.VISIBLE);
                linear_message.setVisibility(View.VISIBLE);
                MANPageHitHleper.burialPointEvent("手动添加银行卡","MyPage:InputCardInfo ");
            }
        });

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);

                // The extras pass the recognition key, ask for the cropped number image, and give
                // a path in app-private storage where the full card photo is written. The result
                // comes back under REQ_CODE_CAPTURE.
                Intent intent = new Intent(ActivityAddBankCard.this, PreviewActivity.class);

                //启动银行卡识别界面
                intent.putExtra("EXTRA_KEY_APP_KEY", APP_KEY);

                intent.putExtra("EXTRA_KEY_GET_NUMBER_IMG", true);
                intent.putExtra("EXTRA_KEY_GET_ORIGINAL_IMG", new File(getFilesDir(), "origianlcard.jpg").getAbsolutePath());

                startActivityForResult(intent, REQ_CODE_CAPTURE);


            }
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed on both key down and key up after hiding the keyboard, so it never
        // reaches the focused field.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //隐藏键盘
            if (inputMethodManager.isActive()) {
                View localView = this.getCurrentFocus();
                if (localView != null) {
                    inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getBankCardList() {
        //请求可添加银行卡列表
        dialog.showProgressDialog("getBankCardList");
        // The tag string ties the progress dialog, the request and the case in httpBack together;
        // all three must use the same text.
        httpHelper.sendRequest(HttpUrl.GET_CAN_ADD_CARD, new NotValueRequestParam(), "getBankCardList");
    }

    public void addBankCard() {

        //添加银行卡
        dialog.showProgressDialog("addBankCard");
        // Spaces added by the formatter are removed before sending, so only digits go to the
        // server.
        AddBankRequestParam param = new AddBankRequestParam(cardNum.getText().toString().replaceAll(" ", ""), bankNo);
        httpHelper.sendRequest(HttpUrl.ADD_NEW_CARD, param, "addBankCard");
    }

    @Override
    public void httpBack(JSONObject obj, String tag) {
        // Only "A0000" counts as success. Any other code on the list fetch is ignored without a
        // message, while on the add request it shows the server's message.
        switch (tag) {
            case "getBankCardList":
                dialog.cancelProgressDialog("getBankCardList");
                if (obj != null) {
                    if ("A0000".equals(obj.optString("code"))) {
                        JSONObject json_data = obj.optJSONObject("data");
                        if (json_data != null) {
                            // If data, bankList or its entries are missing or empty, the wheel
                            // gets no labels and list stays empty, so picking a bank cannot set
                            // bankNo.
                            if (!json_data.isNull("bankList")) {
                                if (json_data.optJSONArray("bankList").length() > 0) {
                                    JSONArray json = json_data.optJSONArray("bankList");
                                    labels = new ArrayList<>();
                                    for (int i = 0; i < json.length(); i++) {
                                        BankCardBean b = new BankCardBean();
                                        b.setBankLogo1(json.optJSONObject(i).optString("bankLogo1"));
                                        b.setBankLogo2(json.optJSONObject(i).optString("bankLogo2"));
                                        b.setBankName(json.optJSONObject(i).optString("bankName"));
                                        b.setId(json.optJSONObject(i).optString("id"));
                                        b.setInterfaceId(json.optJSONObject(i).optString("interfaceId"));
                                        // Entries are appended to list, so it grows with every
                                        // successful fetch.
                                        list.add(b);
                                        labels.add(json.optJSONObject(i).optString("bankName"));
                                    }

                                    cy_bank.setLabels(labels);
                                    //设置透明度渐变
                                    cy_bank.setAlphaGradual(0.3f);
                                    //设置分割线色值和高度
                                    cy_bank.setDivider(Color.parseColor("#f0f0f0"), 2);
                                    //设置中间区域色值 即选中区域色值
                                    cy_bank.setSolid(Color.WHITE, Color.WHITE);
                                    //设置label字体颜色
                                    cy_bank.setLabelColor(Color.parseColor("#343434"));
                                    //设置label字体颜色 即选中区域
                                    cy_bank.setLabelSelectColor(Color.parseColor("#343434"));
                                    try {
                                        // Sets five visible rows. If the wheel rejects the size,
                                        // the exception is printed and the rest of the setup still
                                        // runs.
                                        cy_bank.setWheelSize(5);
                                    } catch (CycleWheelView.CycleWheelViewException e) {
                                        e.printStackTrace();
                                    }
                                    //设置是否卷绕
                                    cy_bank.setCycleEnable(false);
                                    cy_bank.setSelection(0);

                                    // The selection listener does nothing; the chosen label is
                                    // read only when the popup confirm button is pressed.
                                    cy_bank.setOnWheelItemSelectedListener((position, label) -> {

                                    });
                                }
                            }
                        }
                    }
                }
                break;
            case "addBankCard":
                dialog.cancelProgressDialog("addBankCard");
                if (obj != null) {
                    if ("A0000".equals(obj.optString("code"))) {
                        // The dialog's close action does the navigation, so nothing happens until
                        // the user dismisses it.
                        isBindBank = true;
                        // 恭喜你，银行卡绑定成功
                        BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }

                            @Override
                            public void close() {
                                // Records that the user now has a card, so backing out of later
                                // screens no longer leads to the no-card page.
                                HttpUrl.isBankNum = 1;
                                dismiss();
                                // A value of 1 means the flow started from a first withdrawal: the
                                // flag is reset to 0 and the cash application opens. A value of 0
                                // opens the card list. Any other value only closes the dialog and
                                // leaves this screen open.
                                if (HttpUrl.firstWithDraw == 1) {
                                    startActivity(new Intent(ActivityAddBankCard.this, ActivityGetCashApply.class));
                                    HttpUrl.firstWithDraw = 0;
                                    finish();
                                } else if (HttpUrl.firstWithDraw == 0) {
                                    startActivity(new Intent(ActivityAddBankCard.this, ActivityMyBankCardList.class));
                                    finish();
                                }
                            }
                        };
                        tipsDialog.show();
                        tipsDialog.setHeaderImg(R.drawable.tip_success);
                        tipsDialog.setVisibility_Linear_ImageCode(false);
                        tipsDialog.setVisibility_Linear_Bottom(false);
                        tipsDialog.setText(getString(R.string.addBankCardSuccess));
                        tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                        tipsDialog.setClose(getString(R.string.makeSure));
                    } else {
                        isBindBank = false;

                        // The error dialog shows the server's msg field as is.
                        new LoginErrTipDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog,
                                obj.optString("msg")).show();
                    }
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void httpError(String tag) {
        // The failing tag is not checked, so both progress dialogs are cancelled; the one not
        // showing is also passed to cancel.
        dialog.cancelProgressDialog("getBankCardList");
        dialog.cancelProgressDialog("addBankCard");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // These are the same steps as the header back button, but the entered card number and
            // bank name are kept here. Returning to the choices consumes the event; otherwise it
            // is still passed on to super.onKeyDown afterwards.
            if (linear_middle.getVisibility() == View.GONE) {
                //如果三个布局都没有展示的话
                linear_middle.setVisibility(View.VISIBLE);
                linear_new.setVisibility(View.VISIBLE);
                linear_sure.setVisibility(View.GONE);
                linear_message.setVisibility(View.GONE);
                return true;
            } else {
                //扫描和手动输入的布局正在展示
                if (HttpUrl.isBankNum == 0) {
                    //无银行卡
                    startActivity(new Intent(ActivityAddBankCard.this, ActivityNotHaveBankCard.class));
                    finish();
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Only a denied answer to request code 1 closes the screen. An empty grant array, which
        // happens when the request is cancelled, is ignored.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Writes the bytes to a file of that name in the app's private files directory. An existing
     * file is replaced, and errors are only printed.
     */
    public void writeToFile(String strfilename, byte[] result) {
        String fileName = getFilesDir()
                .getAbsolutePath();
        File UseFile = new File(fileName, strfilename);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(UseFile);
            outStream.write(result);
            outStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the bitmap as PNG; PNG is lossless, so the quality value of 100 has no effect on the
     * output.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying the scan request code is read; the recognition result
        // is the serialized object under "EXTRA_KEY_RESULT".
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_CAPTURE) {
            CCREngine.ResultData res = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");

            // A scan counts as usable only if the institution id, the institution name and the
            // card number are all non-blank; otherwise a toast is shown and the form is left
            // unchanged.
            if (StringUtils.isBlank(res.getCardInsId())
                    || StringUtils.isBlank(res.getCardInsName())
                    || StringUtils.isBlank(res.getCardNumber())) {
                Toast.makeText(this, "不能识别该类型的银行卡！", Toast.LENGTH_LONG).show();
                return;
            }

            // The layout switches to the entry form before the card type is checked, so a rejected
            // card still lands on the form with its earlier contents.
            linear_middle.setVisibility(View.GONE);//不显示三个点击项，显示银行卡信息和备注信息
            linear_new.setVisibility(View.GONE);
            linear_sure.setVisibility(View.VISIBLE);
            linear_message.setVisibility(View.VISIBLE);

            /**
             * 银行卡类型
             * 1为准贷记卡、预付卡
             * 2为普通借记卡、信用卡
             */
            cardType = res.getBankCardType();
            // Type 1 only shows the tip that this card kind cannot be added; the scanned number
            // and bank are not put into the form.
            if (cardType == 1) {
                BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityAddBankCard.this, ActivityAddBankCard.this, R.style.dialog) {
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
                tipsDialog.show();
                tipsDialog.setVisibility_Linear_ImageCode(false);
                tipsDialog.setVisibility_Linear_Bottom(false);
                tipsDialog.setText(getString(R.string.onlyCanAdd));
                tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                tipsDialog.setClose(getString(R.string.makeSure));
            } else {
                // The id comes from the scan result, not from the fetched bank list. Both fields
                // are locked so the scanned values go out unchanged, and only the header back
                // button unlocks them.
                bankNo = res.getCardInsId();
                cardNum.setText(res.getCardNumber().replaceAll(" ", ""));
                cardNum.setEnabled(false);
                bankName.setText(res.getCardInsName());
                bankName.setEnabled(false);
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == REQ_CODE_CAPTURE && data != null) {
            // A cancelled scan reports its error code from the extras, or 0 when none was set; a
            // cancel with no data shows nothing.
            int errorCode = data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0);
            Toast.makeText(this, "Error >>> " + errorCode, Toast.LENGTH_SHORT).show();
        }
    }


}
