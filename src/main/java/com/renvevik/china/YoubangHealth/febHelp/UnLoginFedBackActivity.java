/*
 * Lets a user who is not logged in send feedback with a category, a description of at most 300
 * characters, up to nine photos, a contact phone number and the phone's OS, brand and model.
 * onCreate reads optional identity extras, then initBtnView builds the views, the photo grid and
 * the cascaded OS/brand/model wheels, and initEvent wires the category popup and the submit
 * button. Photos arrive in onActivityResult as Bitmaps in listMp, which the PhotoAdapter shows and
 * uploadImg turns into Base64 image fields. uploadImg checks the inputs and sends the request
 * through httpHelper. Replies come back in httpBack, keyed by the action names "uploadImg" and
 * "getfeedbackguidetxt".
 */
package com.renvevik.china.YoubangHealth.febHelp;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.adapter.PhotoAdapter;
import com.renvevik.china.YoubangHealth.febHelp.bean.OsTypeBean;
import com.renvevik.china.YoubangHealth.febHelp.bean.UpLoadFeedBackUnLoginRequestParams;
import com.renvevik.china.YoubangHealth.febHelp.dialog.MineAvatarDialog;
import com.renvevik.china.YoubangHealth.febHelp.dialog.SuccessSubDialog;
import com.renvevik.china.YoubangHealth.febHelp.dialog.WaringFedBackDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SoftHideKeyBoardUtil;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未登录用户反馈界面
 */
public class UnLoginFedBackActivity extends BaseActivity implements View.OnClickListener, MineAvatarDialog.BcakChooose{
    /**
     * Category picker popup built in initEvent; categorySureButton commits its choice.
     */
    private PopupWindow categoryPopup;
    /**
     * 反馈类型
     */
    private TextView tv_feilei;
    /**
     * 反馈选项弹框
     */
    private RelativeLayout setting_message_push;
    /**
     * 反馈弹框底部提交
     */
    TextView btn_login_submit;


    /**
     * 手机品牌
     */
    private TextView brandTextView;
    /**
     * 手机型号
     */
    private TextView modelTextView;
    /**
     * 展示反馈操作引导文本信息
     */
    private TextView feedbackTipTextView;
    /**
     * 反馈操作引导文本
     */
    private String feedbackTip;

    /**
     * 裁剪后得到的图片
     */
    private Bitmap bitmap;
    /**
     * 选中的图片
     */
    private ArrayList<String> selectedPicture = new ArrayList<>();
    /**
     * 添加图片后传到服务器的图片
     */
    private List<Bitmap> listMp = new ArrayList<>();
    /**
     * 反馈内容
     */
    EditText et_edit;
    /**
     * 反馈图片
     */
    private RecyclerView recycler_view;
    /**
     * 反馈图片适配器
     */
    private PhotoAdapter photoAdapter;
    /**
     * Background view of the category popup; a tap on it dismisses the popup without changing the
     * committed category.
     */
    private RelativeLayout categoryPopupBackground;
    /**
     * Inflated once in initEvent from popupwindow_fedback and also passed as the anchor view to
     * showAtLocation.
     */
    private View categoryPopupView;
    /**
     * Dismisses the category popup and leaves feileiid and tv_feilei as they were.
     */
    private TextView categoryCancelButton;
    /**
     * Copies the wheel's pending choice (tempPosition, selectedCategoryName) into feileiid and
     * tv_feilei, then dismisses the popup.
     */
    private TextView categorySureButton;
    /**
     * 反馈选项导航栏
     */
    private LinearLayout layoutOption;
    /**
     * 反馈选项
     */
    private View osView;
    /**
     * 操作系统
     */
    private TextView osTextView;
    /**
     * 选择框取消按钮
     */
    private TextView cancelTextView;

    /**
     * 选择框确定按钮
     */
    private TextView confirmTextView;

    /**
     * 操作系统
     */
    private CycleWheelView osWheelView;

    /**
     * 品牌
     */
    private CycleWheelView bandWheelView;
    /**
     * 型号
     */
    private CycleWheelView modelWheelView;

    /**
     * Bottom popup holding the OS, brand and model wheels; tapping layoutOption opens it, and
     * cancelTextView or confirmTextView closes it in onClick.
     */
    private PopupWindow osPopupWindow;

    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; a camera
     * capture leads on to a crop request, while a gallery pick is used directly.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;

    /**
     * File the camera writes its shot to; camera() sets it, a successful capture is cropped from
     * it, and it is deleted once a crop result comes back.
     */
    private File picFile;
    /**
     * Path of the crop output file; it is set only in crop's brand-specific branch and read when
     * the crop result carries no bitmap in its extras.
     */
    private String mHeadCachePath;
    // 手机登录账号
    private String phone;
    // 申请人名称
    private String name;
    // 性别
    private String gender;
    // 证件号码
    private String cardNumber;
    // 证件类型
    private String idCardType;
    //出生日期
    private String birthday;

    /**
     * Category wheel inside categoryPopupView, filled from categoryLabels in initEvent.
     */
    private CycleWheelView categoryWheel;
    /**
     * Label last reported by the category wheel; it is shown in tv_feilei on confirm and sent as
     * questionTypeNm.
     */
    private String selectedCategoryName;
    /**
     * Categories in wheel order; the 1-based index of the chosen label is sent as questionType, so
     * reordering this array changes the numbers sent.
     */
    private String[] categoryLabels = {"积分累积", "任务卡活动", "兑换现金", "市场活动", "会员升级", "现金奖励", "系统问题", "数据问题"};
    /**
     * Committed category number; -1 means nothing was confirmed, and uploadImg refuses to submit
     * in that state.
     */
    private int feileiid = -1;
    /**
     * Pending category number set by the wheel listener as position + 1; it becomes feileiid only
     * when the sure button is pressed.
     */
    private int tempPosition = -1;

    /**
     * 手机登录账号
     */
    private EditText phoneEditText;

    /**
     * 操作系统
     */
    private String phoneOs;

    /**
     * 手机品牌
     */
    private String phoneBrand;

    /**
     * 手机型号
     */
    private String phoneModel;

    /**
     * 全部选项集合
     */
    private List<OsTypeBean> osTypeBeanList = new ArrayList<>();

    /**
     * 品牌集合
     */
    private List<OsTypeBean> bandTypeBeanList = new ArrayList<>();

    /**
     * 型号集合
     */
    private List<OsTypeBean> modelTypeBeanList = new ArrayList<>();

    /**
     * Names of the type "01" entries, used as the OS wheel labels.
     */
    private List<String> osList = new ArrayList<>();

    /**
     * Brand names under the selected OS; the same list object is given to bandWheelView and is
     * refilled in place by getBandList and by the OS wheel listener.
     */
    private List<String> bandList = new ArrayList<>();

    /**
     * Model names under the selected brand; refilled in place by getModelList and by both the OS
     * and brand wheel listeners.
     */
    private List<String> modelList = new ArrayList<>();

    /**
     * Base64 strings of the bitmaps in listMp, in the same order; cleared and rebuilt on each
     * uploadImg call.
     */
    private List<String> strList = new ArrayList<String>();
    /**
     * Shown after a successful upload; its button dismisses it and finishes the activity.
     */
    private SuccessSubDialog successDialog;
    /**
     * Left empty; the views are built by initBtnView and initEvent, which onCreate calls directly.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * Reads the optional identity extras into fields that uploadImg sends as they are, builds the
     * screen, and sets the page tag for ali_Tag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fedback_un_login);
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        Bundle extras = intent.getBundleExtra("extras");
        // The "extras" bundle may be missing, in which case the identity fields stay null.
        if (null != extras) {
            gender = extras.getString("gender");
            birthday = extras.getString("birthday");
            name = extras.getString("name");
            cardNumber = extras.getString("cardNumber");
            idCardType = extras.getString("idCardType");
            phone = extras.getString("phone");
        }
        // A non-blank "loginPhone" extra takes precedence over the phone from the bundle and
        // pre-fills phoneEditText.
        if (getIntent()!=null && StringUtils.isNotBlank(getIntent().getStringExtra("loginPhone"))){
            phone = getIntent().getStringExtra("loginPhone");
        }

        // initBtnView must run first because initEvent attaches listeners to tv_feilei,
        // btn_login_submit and setting_message_push, which initBtnView looks up.
        initBtnView();
        initEvent();
        ali_Tag = PageActionConstants.UNLoginFeedBack;
    }

    /**
     * On each finger-down, hides the keyboard when the focused view is an EditText and the touch
     * lands outside it; the event is always passed on, so the tapped view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction()== MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null token means nothing is focused, so there is no keyboard to hide.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 2);
        }
    }

    /**
     * Returns true only for a focused EditText and a touch outside its window bounds; a
     * non-EditText or null view keeps the keyboard state unchanged.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the edge counts as outside.
            // Example: for an EditText at left 100, top 200, size 300x50, a touch at (250, 220)
            // keeps the keyboard open.
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the reply to the camera and storage request made with code 55 in addPhoto.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 55:
                // Both permissions must be granted (0 is PackageManager.PERMISSION_GRANTED) to
                // open the gallery or camera chooser; otherwise a tips dialog explains that photos
                // cannot be added.
                if (grantResults.length >= 2 && grantResults[0] == 0 && grantResults[1] == 0) {
                    MineAvatarDialog avatarDialog = new MineAvatarDialog(this, R.style.Dialog);
                    avatarDialog.getWindow().setGravity(Gravity.BOTTOM);
                    avatarDialog.show();
                    avatarDialog.getChoose(this);
                } else {
                    // Only the close button does anything; it dismisses the dialog. The left and
                    // right buttons are hidden below.
                    BaseTipsDialog dialog = new BaseTipsDialog(this,this,R.style.dialog) {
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
                    dialog.setTitle(getString(R.string.cancel));
                    dialog.setText(getString(R.string.forbitNoPicture));
                    dialog.setVisibility_Linear_Big_Red(false);
                    dialog.setVisibility_Linear_Bottom(false);
                    dialog.setClose(getString(R.string.makeSure));
                }
                // Other request codes fall through the switch and are ignored.
                return;
        }
    }

    /**
     * Routes server replies by the action name given to sendRequest. Only the code "A0000" is
     * treated as success.
     */
    @Override
    public void httpBack(JSONObject jsonRsult, String actionName) {
        switch (actionName){
            // Closes the progress dialog shown by uploadImg before showing the success dialog or a
            // "提交失败" warning.
            case "uploadImg":
                dialog.cancelProgressDialog(actionName);
                if ("A0000".equals(jsonRsult.optString("code"))) {
                    successDialog.show();
                } else {
                    WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, "提交失败");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;
            // Replaces the guide text only when the reply has a non-blank data.guideTxt; otherwise
            // the layout's own text stays.
            case "getfeedbackguidetxt":
                if ("A0000".equals(jsonRsult.optString("code"))) {
                    JSONObject jsonObject = jsonRsult.optJSONObject("data");
                    if (jsonObject != null) {
                        feedbackTip = jsonObject.optString("guideTxt");
                        if (StringUtils.isNotBlank(feedbackTip)) {
                            feedbackTipTextView.setText(feedbackTip);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any failed request closes the progress dialog keyed by its action name, so the submit button
     * can be used again.
     */
    @Override
    public void httpError(String actionName) {
        dialog.cancelProgressDialog(actionName);
    }

    /**
     * Asks for the feedback guide text with a request carrying no values; the reply is handled in
     * httpBack.
     */
    private void getGuideText(){
        NotValueRequestParam param = new NotValueRequestParam();
        httpHelper.sendRequest(HttpUrl.GET_FEED_BACK_GUIDE_TXT,param,"getfeedbackguidetxt");
    }

    /**
     * Builds the success dialog, loads the phone type options, sets up the description limit, the
     * photo grid and the OS/brand/model wheels, and pre-fills the phone and device fields.
     */
    private void initBtnView() {
        successDialog = new SuccessSubDialog(UnLoginFedBackActivity.this, R.style.dialog);
        successDialog.setCanceledOnTouchOutside(true);
        successDialog.setSuccessClickListner(new SuccessSubDialog.SuccessClickListner() {
            @Override
            public void successClick() {
                successDialog.dismiss();
                finish();
            }
        });
        getGuideText();
        // The option lists must be filled here, before the wheels below receive osList, bandList
        // and modelList as labels; only a JSONException is caught and logged.
        try {
            getOptionData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTitle(R.string.fedBack);
        layoutOption = findViewById(R.id.layoutOption);
        layoutOption.setOnClickListener(this);
        et_edit = findViewById(R.id.et_edit);
        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts text past 300 characters back to the first 300 and moves the cursor to the
                // end. Pasting 305 characters keeps the first 300 and shows a warning dialog.
                if (s.toString().length() > 300) {
                    et_edit.setText(s.toString().substring(0, 300));
                    et_edit.setSelection(et_edit.getText().length());
                    WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, "文字超过300字");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });
        btn_login_submit = findViewById(R.id.btn_login_submit);
        tv_feilei = findViewById(R.id.tv_feilei);
        setting_message_push = findViewById(R.id.setting_message_push);
        recycler_view = findViewById(R.id.recycler_view);
        // The adapter shares listMp, so adding a bitmap there and calling notifyDataSetChanged is
        // how a photo appears in the grid.
        photoAdapter = new PhotoAdapter(this, listMp);
        // Three-column vertical staggered grid for the photo thumbnails.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.setAdapter(photoAdapter);
        photoAdapter.setItemClick(new PhotoAdapter.ItemClick() {
            @Override
            public void addPhoto() {
                // Opens the gallery/camera chooser only when both the camera and storage
                // permissions are already granted; otherwise it asks for both with request code
                // 55.
                int permissions_camera = ContextCompat.checkSelfPermission(UnLoginFedBackActivity.this, Manifest.permission.CAMERA);
                int permissions_storage = ContextCompat.checkSelfPermission(UnLoginFedBackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissions_camera == 0 && permissions_storage == 0) {
                    MineAvatarDialog avatarDialog = new MineAvatarDialog(UnLoginFedBackActivity.this, R.style.Dialog);
                    avatarDialog.getWindow().setGravity(Gravity.BOTTOM);
                    avatarDialog.show();
                    avatarDialog.getChoose(UnLoginFedBackActivity.this);
                } else {
                    ActivityCompat.requestPermissions(UnLoginFedBackActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 55);
                }
            }
        });


        // The OS popup is focusable and outside-touchable; its wheels are configured below from
        // the parsed option lists.
        osView = LayoutInflater.from(this).inflate(R.layout.feedback_os_option, null);
        osPopupWindow = new PopupWindow(osView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        osPopupWindow.setOutsideTouchable(true);
        osPopupWindow.setFocusable(true);


        osWheelView = osView.findViewById(R.id.osWheelView);
        bandWheelView = osView.findViewById(R.id.bandWheelView);
        modelWheelView = osView.findViewById(R.id.modelWheelView);
        cancelTextView = osView.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
        confirmTextView = osView.findViewById(R.id.confirmTextView);
        confirmTextView.setOnClickListener(this);
        // Shows every parsed OS name, starts at the first one, and does not wrap around.
        osWheelView.setLabels(osList);
        osWheelView.setAlphaGradual(0.3f);
        osWheelView.setDivider(getResources().getColor(R.color.gray), 2);
        osWheelView.setSolid(Color.WHITE, Color.WHITE);
        osWheelView.setLabelColor(Color.BLACK);
        osWheelView.setLabelSelectColor(Color.BLACK);
        try {
            osWheelView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }

        osWheelView.setSelection(0);
        osWheelView.setCycleEnable(false);
        // When an OS is picked, rebuilds the brand list from type-02 entries whose upperCode
        // equals that OS's code, then the model list from the first brand's code.
        osWheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                if (osList.size() > 0) {
                    String osLabel = osList.get(position);
                    String osCode = "";
                    // The last type-01 entry with a matching name wins; with no match, osCode
                    // stays empty and only entries whose upperCode is empty would match.
                    for (OsTypeBean osTypeBean : osTypeBeanList) {
                        if (osTypeBean.getName().equals(osLabel) && osTypeBean.getType().equals("01")) {
                            osCode = osTypeBean.getCode();
                        }
                    }

                    bandList.clear();

                    for (OsTypeBean osTypeBean : bandTypeBeanList) {
                        if (osTypeBean.getUpperCode().equals(osCode)) {
                            bandList.add(osTypeBean.getName());
                        }
                    }

                    // With no brands under the chosen OS, the model wheel is emptied too.
                    if (bandList.size() > 0) {
                        String bandCode = "";
                        for (OsTypeBean osTypeBean : bandTypeBeanList) {
                            if (osTypeBean.getName().equals(bandList.get(0))) {
                                bandCode = osTypeBean.getCode();
                            }
                        }

                        modelList.clear();

                        for (OsTypeBean osTypeBean : modelTypeBeanList) {
                            if (osTypeBean.getUpperCode().equals(bandCode)) {
                                modelList.add(osTypeBean.getName());
                            }
                        }

                        modelWheelView.setLabels(modelList);
                    } else {
                        modelList.clear();
                        modelWheelView.setLabels(modelList);
                    }


                    // Both wheels are moved back to their first item so the brand and model shown
                    // belong to the newly chosen OS.
                    modelWheelView.setSelection(0);
                    bandWheelView.setSelection(0);

                    bandWheelView.setLabels(bandList);
                }

            }
        });


        // getBandList refills and returns the same bandList object, so the wheel and the listeners
        // keep sharing one list.
        bandList = getBandList();
        bandWheelView.setLabels(bandList);
        bandWheelView.setAlphaGradual(0.3f);
        bandWheelView.setDivider(getResources().getColor(R.color.gray), 2);
        bandWheelView.setSolid(Color.WHITE, Color.WHITE);
        bandWheelView.setLabelColor(Color.BLACK);
        bandWheelView.setLabelSelectColor(Color.BLACK);
        try {
            bandWheelView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }

        bandWheelView.setSelection(0);
        bandWheelView.setCycleEnable(false);
        // When a brand is picked, shows the models whose upperCode equals that brand's code and
        // selects the first.
        bandWheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {

                // Only type "02" entries are matched; if no brand has this name, upperBandCode
                // stays empty.
                String upperBandCode = "";
                for (OsTypeBean osTypeBean : bandTypeBeanList) {
                    if (osTypeBean.getName().equals(label) && osTypeBean.getType().equals("02")) {
                        upperBandCode = osTypeBean.getCode();
                    }
                }

                modelList.clear();

                for (OsTypeBean osTypeBean : modelTypeBeanList) {
                    if (osTypeBean.getUpperCode().equals(upperBandCode)) {
                        modelList.add(osTypeBean.getName());
                    }
                }

                modelWheelView.setLabels(modelList);
                modelWheelView.setSelection(0);
            }
        });


        // getModelList uses the first entry of bandList, so the initial models belong to the first
        // brand of the first OS.
        modelList = getModelList();
        modelWheelView.setLabels(modelList);
        modelWheelView.setAlphaGradual(0.3f);
        modelWheelView.setDivider(getResources().getColor(R.color.gray), 2);
        modelWheelView.setSolid(Color.WHITE, Color.WHITE);
        modelWheelView.setLabelColor(Color.BLACK);
        modelWheelView.setLabelSelectColor(Color.BLACK);
        try {
            modelWheelView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }

        modelWheelView.setSelection(0);
        modelWheelView.setCycleEnable(false);

        // Pre-fills the contact number from the extras or loginPhone; it is null when neither gave
        // one.
        phoneEditText = findViewById(R.id.phoneEditText);
        phoneEditText.setText(phone);
        feedbackTipTextView = findViewById(R.id.feedbackTipTextView);
        osTextView = findViewById(R.id.osTextView);
        brandTextView = findViewById(R.id.brandTextView);
        modelTextView = findViewById(R.id.modelTextView);
        // Device fields start as the Android label and the brand and model names looked up from
        // the option lists, and are replaced only when the user confirms the OS popup.
        osTextView.setText(getString(R.string.android));
        brandTextView.setText(getDefaultBrandName(bandTypeBeanList, Build.MANUFACTURER));
        modelTextView.setText(getDefaultBrandName(modelTypeBeanList, Build.MODEL));
    }


    /**
     * Parses the cached "telephoneTypeListJson" text into OsTypeBean entries, then splits them by
     * type: "01" into osList names, "02" into bandTypeBeanList, "03" into modelTypeBeanList.
     */
    private void getOptionData() throws JSONException {
        String optionStr = SaveManager.getInstance().getValue("telephoneTypeListJson");
        JSONObject jsonObject = new JSONObject(optionStr);
        // The cached JSON is expected to hold data.telephoneTypeList as an array of objects with
        // code, id, name, type, upperCode and versionDt.
        JSONArray array = jsonObject.optJSONObject("data").optJSONArray("telephoneTypeList");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            OsTypeBean osTypeBean = new OsTypeBean();
            osTypeBean.setCode(obj.optString("code"));
            osTypeBean.setId(obj.optString("id"));
            osTypeBean.setName(obj.optString("name"));
            osTypeBean.setType(obj.optString("type"));
            osTypeBean.setUpperCode(obj.optString("upperCode"));
            osTypeBean.setVersionDt(obj.optString("versionDt"));
            osTypeBeanList.add(osTypeBean);
        }


        //系统列表
        for (OsTypeBean osTypeBean : osTypeBeanList) {
            // Entries of any other type stay only in osTypeBeanList and appear in no wheel.
            if (osTypeBean.getType().equals("01")) {
                osList.add(osTypeBean.getName());
            }

            if (osTypeBean.getType().equals("02")) {
                bandTypeBeanList.add(osTypeBean);
            }

            if (osTypeBean.getType().equals("03")) {
                modelTypeBeanList.add(osTypeBean);
            }

        }

    }

    /**
     * Recycles every bitmap kept for the photo grid and the last crop result, and dismisses the
     * success dialog so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listMp.size() > 0) {
            for (Bitmap bt:listMp){
                bt.recycle();
            }
        }
        if (null != bitmap) {
            bitmap.recycle();
        }
        if (null!=successDialog){
            successDialog.dismiss();
        }
    }

    /**
     * Maps a device code such as Build.MANUFACTURER or Build.MODEL to its listed name, and the
     * last match wins. With no match, the code itself is returned, so an unlisted model shows its
     * raw Build.MODEL text.
     */
    private String getDefaultBrandName(List<OsTypeBean> listobj, String code) {
        String name = code;
        for (OsTypeBean osTypeBean : listobj) {
            if (osTypeBean.getCode().equals(code)) {
                name = osTypeBean.getName();
            }
        }
        return name;
    }

    /**
     * 触发事件
     */
    private void initEvent() {
        // Builds the category popup, fills its wheel from categoryLabels, and wires the cancel,
        // sure, submit and category row clicks.
        categoryPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_fedback, null);
        categoryPopupBackground = categoryPopupView.findViewById(R.id.pp);
        categoryPopupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                categoryPopup.dismiss();
            }
        });
        // Full-screen popup that neither takes focus nor closes on outside touches. Dismissal
        // comes only from the categoryPopupBackground, cancel or sure.
        categoryPopup = new PopupWindow(categoryPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        categoryPopup.setOutsideTouchable(false);
        categoryPopup.setFocusable(false);
        // The shared popup layout has a title view that this screen hides.
        TextView categoryTitle = categoryPopupView.findViewById(R.id.cm);
        categoryTitle.setVisibility(View.GONE);

        categoryCancelButton = categoryPopupView.findViewById(R.id.tv_cancel_height);
        categorySureButton = categoryPopupView.findViewById(R.id.tv_sure_height);

        categoryWheel = categoryPopupView.findViewById(R.id.cy_height);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < categoryLabels.length; i++) {
            labels.add(categoryLabels[i]);
        }
        categoryWheel.setLabels(labels);
        categoryWheel.setAlphaGradual(0.3f);
        categoryWheel.setDivider(Color.parseColor("#f0f0f0"), 2);
        categoryWheel.setSolid(Color.WHITE, Color.WHITE);
        categoryWheel.setLabelColor(Color.parseColor("#343434"));
        categoryWheel.setLabelSelectColor(Color.parseColor("#343434"));
        try {
            categoryWheel.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        categoryWheel.setCycleEnable(false);
        categoryWheel.setSelection(0);
        categoryWheel.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Only updates the pending pair; nothing is committed until the sure button.
                // Scrolling to "兑换现金" at position 2 sets tempPosition to 3.
                tempPosition = position + 1;
                selectedCategoryName = label;
            }
        });
        categoryCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                categoryPopup.dismiss();
            }
        });
        categorySureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // If the wheel listener has not fired yet, tempPosition is still -1, so feileiid
                // stays -1 and uploadImg still asks for a category.
                tv_feilei.setText("" + selectedCategoryName);
                feileiid = tempPosition;
                categoryPopup.dismiss();
            }
        });

        btn_login_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // All checks and the request happen in uploadImg; this click only starts it.
                uploadImg();
            }
        });

        //反馈类型
        setting_message_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The popup is shown at the bottom each time the category row is tapped; the wheel
                // keeps its last position between openings.
                categoryPopup.showAtLocation(categoryPopupView, Gravity.BOTTOM, 0, 0);
            }
        });

    }


    /**
     * Starts the system crop activity for the image at uri, asking for a 1:1 square of 250x250
     * output; the result comes back under PHOTO_REQUEST_CUT.
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        String brand = Build.BRAND;
        // For this brand on API 24 and later, the crop is also written to cutDown/cut.jpeg, on
        // external storage when it is mounted, and its path is kept in mHeadCachePath.
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().contains("xiaomi")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (hasSdcard()) {
                    mHeadCachePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "cutDown";
                } else {
                    mHeadCachePath = "cutDown";
                }
                File file = new File(mHeadCachePath);
                if (!file.exists()) {//目录不存在则创建
                    file.mkdirs();
                }
                file = new File(file, "cut.jpeg");
                if (!file.exists())
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                mHeadCachePath = file.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + mHeadCachePath));
            }
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // "return-data" asks for the cropped bitmap in the result's "data" extra, which
        // onActivityResult reads first.
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Turns gallery picks and crop results into bitmaps in listMp, and sends a successful camera
     * shot on to crop; the superclass is called after the switch for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // 如果是直接从相册获取
            case PHOTO_REQUEST_GALLERY:
                // A gallery result without an intent is ignored; the resultCode is not checked
                // here.
                if (intent != null) {
                    // 照片的原始资源地址
                    Bitmap bmp = BitmapUtil.decodeUri(UnLoginFedBackActivity.this, intent.getData(), 720, 1080);
                    if (null != bmp) {
                        listMp.add(bmp);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // 如果是调用相机拍照时
            case PHOTO_REQUEST_CAREMA:
                // A cancelled or failed capture leaves picFile uncropped and adds no photo.
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    // 裁剪照片
                    crop(Uri.fromFile(picFile));
                } else {
                    Toast.makeText(UnLoginFedBackActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
                break;
            // 取得裁剪后的图片
            case PHOTO_REQUEST_CUT:
                if (intent != null) {
                    // The "data" extra is filled because crop asked for return-data; if it is
                    // missing, the file at mHeadCachePath is decoded, which only works when crop
                    // set that path.
                    bitmap = intent.getParcelableExtra("data");
                    if (bitmap == null) {
                        if (mHeadCachePath != null) {
                            bitmap = BitmapFactory.decodeFile(mHeadCachePath);
                        }
                    }
                    if (bitmap != null) {
                        listMp.add(bitmap);
                    }
                    // The grid is refreshed even when no bitmap was found, so it shows listMp as
                    // it now stands.
                    photoAdapter.notifyDataSetChanged();
                    // 保存图片到本地
                    File file = new File(Environment.getExternalStorageDirectory(), "/cutDown");
                    if (!file.exists()) {//目录不存在则创建
                        file.mkdirs();
                    }
                    file = new File(file, "cut.jpeg");
                    if (!file.exists())
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    //打开文件输出流
                    FileOutputStream fileOutputStream = null;
                    try {
                        // openFileOutput uses only the name, so the PNG goes to a private
                        // "cut.jpeg" in the app's internal files directory.
                        fileOutputStream = this.openFileOutput(file.getName(), MODE_PRIVATE);
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                        }
                        // 关闭文件流
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                // 删除临时图片文件
                try {
                    // The camera's temporary file is deleted after every crop result, whether or
                    // not a bitmap was recovered.
                    if (picFile != null) {
                        picFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Checks the inputs in order (category, non-empty description, emoji, phone present, phone
     * length), encodes the photos, fills the request, and sends it only if
     * RegularUtil.isValidPhoneNum accepts the number.
     */
    public void uploadImg() {
        Map<String, String> params = new HashMap<>();

        JSONObject ObjectName = new JSONObject();
        String feedBackDescribe = et_edit.getText().toString().trim();

        // -1 means no category was confirmed through the sure button.
        if (feileiid == -1) {
            WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, "请选择问题分类");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return;
        }

        // The description is trimmed first, so text made only of spaces counts as empty.
        if ("".equals(feedBackDescribe)) {
            WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, "请填写问题描述");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return;
        }

        // A true result from RegularUtil.noContainsEmoji is what triggers the emoji warning.
        if(RegularUtil.noContainsEmoji(feedBackDescribe)){
            WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, getString(R.string.feedback_no_contain_emoji));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            this.dialog.cancelProgressDialog("uploadImg");
            return;
        }
        String phoneText = phoneEditText.getText().toString();
        // Blank input and input under 11 characters after trimming each get their own warning
        // before the full format check further down.
        if (TextUtils.isEmpty(phoneText.trim())){
            WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, "电话号码不能为空");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return;
        }

        if (phoneEditText.getText().toString().trim().length() < 11){
            WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, "请输入有效的手机号码");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return;
        }

        if(RegularUtil.noContainsEmoji(feedBackDescribe)) {
            Toast.makeText(UnLoginFedBackActivity.this, getString(R.string.feedback_no_contain_emoji), Toast.LENGTH_SHORT).show();
            return;
        }


        strList.clear();

        // A bitmap whose encoding throws is skipped, so later photos move up one slot. With photos
        // A, B and C, if B fails, C is sent as questionImg2.
        for (Bitmap bitmap : listMp){
            try {
                String imgStr = Bitmap2StrByBase64(bitmap);
                strList.add(imgStr);
            } catch (Exception e) {
            }
        }

        UpLoadFeedBackUnLoginRequestParams param = new UpLoadFeedBackUnLoginRequestParams();


        // Slots are filled by list index, so only the first nine images are sent; a tenth falls to
        // the default branch and is dropped. Each gets a "data:image/jpeg;base64," prefix to match
        // the JPEG from Bitmap2StrByBase64.
        for (int i = 0; i < strList.size(); i++) {
            String img = strList.get(i);
            if (!TextUtils.isEmpty(img)){
                switch (i) {
                    case 0:
                        param.setQuestionImg1("data:image/jpeg;base64,"+img);
                        break;
                    case 1:
                        param.setQuestionImg2("data:image/jpeg;base64,"+img);
                        break;
                    case 2:
                        param.setQuestionImg3("data:image/jpeg;base64,"+img);
                        break;
                    case 3:
                        param.setQuestionImg4("data:image/jpeg;base64,"+img);
                        break;
                    case 4:
                        param.setQuestionImg5("data:image/jpeg;base64,"+img);
                        break;
                    case 5:
                        param.setQuestionImg6("data:image/jpeg;base64,"+img);
                        break;
                    case 6:
                        param.setQuestionImg7("data:image/jpeg;base64,"+img);
                        break;
                    case 7:
                        param.setQuestionImg8("data:image/jpeg;base64,"+img);
                        break;
                    case 8:
                        param.setQuestionImg9("data:image/jpeg;base64,"+img);
                        break;
                        default:
                            break;
                }
            }
        }
        // The category number goes as text, for example "3" for the third label.
        param.setQuestionType(feileiid + "");
        param.setQuestionTypeNm(selectedCategoryName);
        param.setQuestionContent(feedBackDescribe);
        // The real Build.MODEL is always sent as defaultPhoneModel, apart from the model the user
        // picked or kept in modelTextView.
        param.setDefaultPhoneModel(Build.MODEL);

        boolean isCorrectPhoneNum = RegularUtil.isValidPhoneNum(phoneEditText.getText().toString().trim());
        // The request is sent only when RegularUtil.isValidPhoneNum accepts the trimmed number.
        // Otherwise a warning is shown and no request is sent.
        if (isCorrectPhoneNum) {
            // The number is sent untrimmed, as typed.
            param.setRelaPhoneNo(phoneEditText.getText().toString());
            //以下非必填
            param.setPhoneOs(osTextView.getText().toString());
            param.setPhoneBrand(brandTextView.getText().toString());
            param.setPhoneModel(modelTextView.getText().toString());
            // Identity fields come from the launch extras and may be null when none were passed.
            param.setAccount(phone);
            param.setIdCardType(idCardType);
            param.setUsername(name);
            param.setSex(gender);
            param.setIdCardNo(cardNumber);
            param.setBirthday(birthday);
            // The progress dialog is keyed "uploadImg"; httpBack or httpError closes it under the
            // same key.
            dialog.showProgressDialog("uploadImg");
            httpHelper.sendRequest(HttpUrl.UPLOAD_FEED_BACK_UN_LOGIN,param,"uploadImg");
        } else {
            WaringFedBackDialog dialog = new WaringFedBackDialog(UnLoginFedBackActivity.this, R.style.dialog, "请输入有效的手机号码");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * 图片转成base64
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // Compresses to JPEG at quality 40 to keep the request small, then Base64-encodes the
        // bytes; Base64.DEFAULT inserts line breaks in long output.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 判断手机是否有SD卡
     *
     * @return 有SD卡返回true，没有返回false
     */
    private boolean hasSdcard() {
        // Counts storage as present only when its state is exactly MEDIA_MOUNTED; read-only media
        // returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * 选择了从图库选择
     * 选择了从相机选择
     */
    @Override
    public void isChoose(boolean isGallery) {
        // Callback from MineAvatarDialog after the user picks a source; true opens the gallery,
        // false the camera.
        if (isGallery) {
            gallery();
        } else {
            camera();
        }
    }

    /**
     * Handles the OS popup: layoutOption opens it, cancel closes it unchanged, and confirm copies
     * the three wheel labels into the fields and the TextViews.
     */
    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.layoutOption:
                osPopupWindow.showAtLocation(layoutOption, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.cancelTextView:
                osPopupWindow.dismiss();
                break;
            case R.id.confirmTextView:
                osPopupWindow.dismiss();
                // uploadImg reads the TextViews rather than these fields, so the texts set below
                // are what the request sends.
                phoneOs = osWheelView.getSelectLabel();
                phoneBrand = bandWheelView.getSelectLabel();
                phoneModel = modelWheelView.getSelectLabel();
                osTextView.setText(osWheelView.getSelectLabel());
                brandTextView.setText(bandWheelView.getSelectLabel());
                modelTextView.setText(modelWheelView.getSelectLabel());
                break;
        }
    }

    /**
     * Clears bandList and refills it with the brands under the first OS in osList. With no OS
     * names, it returns the emptied list.
     */
    private List<String> getBandList() {
        bandList.clear();
        if (osList.size() > 0) {
            String osCode = "";
            for (OsTypeBean osTypeBean : osTypeBeanList) {
                // The last type-01 entry whose name equals the first OS label supplies the code
                // that brands are matched against through upperCode.
                if (osTypeBean.getName().equals(osList.get(0)) && osTypeBean.getType().equals("01")) {
                    osCode = osTypeBean.getCode();
                }
            }

            for (OsTypeBean osTypeBean : bandTypeBeanList) {
                if (osTypeBean.getUpperCode().equals(osCode)) {
                    bandList.add(osTypeBean.getName());
                }
            }
        }

        return bandList;
    }

    /**
     * Clears modelList and refills it with the models under the first brand in bandList; it must
     * run after getBandList so that list is already filled.
     */
    private List<String> getModelList() {
        modelList.clear();
        if (bandList.size() > 0) {
            String bandCode = "";
            for (OsTypeBean osTypeBean : bandTypeBeanList) {
                if (osTypeBean.getName().equals(bandList.get(0)) && osTypeBean.getType().equals("02")) {
                    bandCode = osTypeBean.getCode();
                }
            }

            for (OsTypeBean osTypeBean : modelTypeBeanList) {
                if (osTypeBean.getUpperCode().equals(bandCode)) {
                    modelList.add(osTypeBean.getName());
                }
            }
        }

        return modelList;
    }

    /**
     * 打开图库
     */
    public void gallery() {
        // Picks an image of any type from the gallery; the result comes back under
        // PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 启动系统的相机程序
     */
    public void camera() {
        // Uses the external storage root when it is mounted, otherwise the app's external pictures
        // directory.
        File file = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {//目录不存在则创建
            file.mkdirs();
        }
        // The same upload.jpeg is reused for every shot, so each capture overwrites the previous
        // one before it is cropped.
        picFile = new File(file, "upload.jpeg");

        if (!picFile.exists())
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }


        // The file URI is passed as EXTRA_OUTPUT so the camera writes the full image into picFile,
        // which onActivityResult then crops.
        Uri imageUri = Uri.fromFile(picFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }
}
