/*
 * Collects a user's feedback and sends it to the server: a problem category, a text description,
 * up to nine photos, a contact phone number and the phone's OS, brand and model. onCreate builds
 * everything through initBtnView and then initEvent. Photos come from the camera (then cropped) or
 * the gallery, after a permission check, and are appended to listMp, which PhotoAdapter also
 * displays. On submit, uploadStepLog may send local step and sleep logs on a background thread,
 * while uploadImg validates the form and posts the feedback. Every server reply is dispatched in
 * httpBack by its request tag.
 */
package com.renvevik.china.YoubangHealth.febHelp;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.DialogQueueActivity;
import com.renvevik.china.YoubangHealth.febHelp.adapter.PhotoAdapter;
import com.renvevik.china.YoubangHealth.febHelp.bean.LogInfoBean;
import com.renvevik.china.YoubangHealth.febHelp.bean.OsTypeBean;
import com.renvevik.china.YoubangHealth.febHelp.bean.UpLoadFeedBackRequestParams;
import com.renvevik.china.YoubangHealth.febHelp.dialog.MineAvatarDialog;
import com.renvevik.china.YoubangHealth.febHelp.dialog.SuccessSubDialog;
import com.renvevik.china.YoubangHealth.febHelp.dialog.WaringFedBackDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.SaveFeedBackLogRequestParams;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupRequestParam;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SoftHideKeyBoardUtil;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: ActivityFedBack
 * description：  反馈
 */

public class ActivityFedBack extends DialogQueueActivity implements View.OnClickListener, MineAvatarDialog.BcakChooose {


    TextView btn_login_submit;
    EditText et_edit;
    /**
     * Target file for the camera capture; camera() sets it, the camera branch of onActivityResult
     * crops it, and the crop branch deletes it.
     */
    private File picFile;
    /**
     * 请求识别码
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * 相册
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * 结果
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * 图片名称
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Created in initBtnView and shown by httpBack when the upload succeeds; its click sets result
     * code 2 and finishes the activity.
     */
    private SuccessSubDialog successDialog;
    private RelativeLayout setting_message_push;
    private TextView tv_feilei;
    private PopupWindow categoryPopup;
    private View categoryPopupView;
    private RelativeLayout categoryPopupBackground;
    private TextView categoryCancelButton, categorySureButton;
    private CycleWheelView categoryWheel;

    private RecyclerView recycler_view;
    private PhotoAdapter photoAdapter;
    private ArrayList<String> selectedPicture = new ArrayList<>();
    /**
     * The same list instance is handed to PhotoAdapter, so adding a bitmap here and calling
     * notifyDataSetChanged is what makes it appear; uploadImg encodes these bitmaps in list order
     * and onDestroy recycles them.
     */
    private List<Bitmap> listMp = new ArrayList<>();
    /**
     * Holds the most recent crop result so onDestroy can recycle it; it is also appended to
     * listMp.
     */
    private Bitmap bitmap;
    /**
     * Label last reported by the category wheel; sent as the category name on submit.
     */
    private String selectedCategoryName;
    private String[] categoryLabels = {
            "积分累积", "任务卡活动", "兑换现金", "市场活动", "会员升级", "现金奖励", "系统问题",
            "数据问题"};
    /**
     * Set by crop() only for the brand branch on Android N and later, where it ends as the
     * absolute path of the cut.jpeg output file; onActivityResult decodes it when the crop result
     * carries no bitmap.
     */
    private String mHeadCachePath;

    /**
     * Confirmed category id, one-based, or -1 while no category has been confirmed; uploadImg
     * refuses to submit at -1 and uploadStepLog compares it against 2, 7 and 8.
     */
    private int feileiid = -1;
    /**
     * Pending category id from the wheel, copied into feileiid only when the sure button is
     * pressed.
     */
    private int tempPosition = -1;

    private PopupWindow osPopupWindow;
    private CycleWheelView osWheelView;
    private CycleWheelView bandWheelView;
    private CycleWheelView modelWheelView;
    private LinearLayout layoutOption;
    private TextView cancelTextView;
    private TextView confirmTextView;
    private EditText phoneEditText;
    private TextView feedbackTipTextView;
    private TextView osTextView;
    private TextView brandTextView;
    private TextView modelTextView;
    private String phoneOs;
    private String phoneBrand;
    private String phoneModel;
    /**
     * All entries parsed by getOptionData, of every type; OS lookups therefore also check for type
     * "01".
     */
    private List<OsTypeBean> osTypeBeanList = new ArrayList<>();
    /**
     * Entries of type "02"; each links to an OS entry through its upperCode.
     */
    private List<OsTypeBean> bandTypeBeanList = new ArrayList<>();
    /**
     * Entries of type "03"; each links to a band entry through its upperCode.
     */
    private List<OsTypeBean> modelTypeBeanList = new ArrayList<>();
    /**
     * Names of type "01" entries, in parse order, used directly as the OS wheel labels.
     */
    private List<String> osList = new ArrayList<>();
    private List<String> bandList = new ArrayList<>();
    private List<String> modelList = new ArrayList<>();
    private String feedbackTip;
    private DatabaseUtil databaseUtil;
    /**
     * Scratch list of Base64 strings rebuilt on each submit, so a repeated submit does not keep
     * earlier encodings.
     */
    private List<String> strList = new ArrayList<>();
    private View osView;

    /**
     * isChoose sets this false before it launches the camera or gallery, so the onStop caused by
     * that jump leaves MyApplication.isCanBackToStartAdv untouched; the gallery, crop and
     * no-storage paths set it back to true.
     */
    private boolean isJumpOut = true;//判断是否是跳出到相机或者是相册标志

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initBtnView has to run before initEvent, because initEvent attaches listeners to
        // btn_login_submit and setting_message_push, which are only looked up in initBtnView.
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_fedback);
        //解决键盘挡住输入框问题
        SoftHideKeyBoardUtil.assistActivity(this);
        // Needed by uploadStepLog, which reads the step and sleep tables from its background
        // thread.
        databaseUtil=DatabaseUtil.getInstance(this);
        initBtnView();
        initEvent();
        ali_Tag = PageActionConstants.LoginFeedBack;
        TextView mRightTv = findViewById(R.id.head_right);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("反馈记录");
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(ActivityFedBack.this,ActivityFedHelp.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Leaving the screen for any reason other than a photo pick allows the app-wide flag to be
        // set again.
        super.onStop();
        if (isJumpOut){
            MyApplication.isCanBackToStartAdv = true;
        }
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 55:
                // Both permissions must be granted to open the photo chooser; any denial, or a
                // short result array, shows the reminder dialog instead.
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    MineAvatarDialog dialog = new MineAvatarDialog(ActivityFedBack.this, R.style.Dialog);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
                    dialog.show();
                    dialog.getChoose(ActivityFedBack.this);

                } else {
                    //权限被拒绝时提示
                    BaseTipsDialog dialog = new BaseTipsDialog(this, ActivityFedBack.this, R.style.dialog) {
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
                    dialog.setText(getString(R.string.forbitNoPicture));
                    dialog.setVisibility_Linear_Big_Red(false);
                    dialog.setVisibility_Linear_Bottom(false);
                    dialog.setClose(getString(R.string.makeSure));
                }
                break;
            default:
        }
    }


    @Override
    public void httpBack(JSONObject response, String tag) {
        int mTag = -1;
        switch (tag){
            case "popup":
                mTag=0;
                break;
            case "uploadImg":
                mTag=1;
                break;
            case "getfeedbackguidetxt":
                mTag=2;
                break;
            case "savefeedbacklog":
                mTag=3;
                break;
        }
        switch (mTag){
            case 0:
                // A popup list is parsed only if the code is "A0000", data is present, and
                // popUpMsgList is non-null and non-empty; otherwise nothing happens here.
                if (response != null) {
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if(data != null){

                            if(!data.isNull("popUpMsgList")){
                                if(data.optJSONArray("popUpMsgList").length() > 0){
                                    ArrayList<PopupWindowBean> popupList = new ArrayList<>();
                                    Gson gson = new Gson();
                                    // Each array element is converted back to JSON text and read
                                    // into a PopupWindowBean with Gson.
                                    for(int i = 0;i<data.optJSONArray("popUpMsgList").length();i++){
                                        popupList.add(gson.fromJson(data.optJSONArray("popUpMsgList").optJSONObject(i).toString(), PopupWindowBean.class));
                                    }
                                    if(popupList.size() > 0){
                                        PopupWindowHelper.upDatePopupWindow(popupList);
                                    }
                                    // showPopup is reached only when the list had entries; when
                                    // the popup request fails, httpError calls it instead.
                                    showPopup();
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                // Closes the progress dialog that uploadImg opened under the same tag before the
                // outcome is shown.
                this.dialog.cancelProgressDialog(tag);
                if ("A0000".equals(response.optString("code"))) {
                    successDialog.show();
                } else {
                    WaringFedBackDialog warmDialog = new WaringFedBackDialog(this, R.style.dialog, "提交失败");
                    warmDialog.setCanceledOnTouchOutside(true);
                    warmDialog.show();
                }
                break;
            case 2:
                if ("A0000".equals(response.optString("code"))) {
                    JSONObject data = response.optJSONObject("data");
                    if(data!=null){
                        // The tip text is replaced only when guideTxt is not blank, so a blank or
                        // missing value keeps whatever the layout shows.
                        feedbackTip = data.optString("guideTxt");
                        if(StringUtils.isNotBlank(feedbackTip)){
                            feedbackTipTextView.setText(feedbackTip);
                        }
                    }
                }
                break;
            // The reply to the log upload is not inspected.
            case 3:

                break;
        }
    }

    private void showPopup(){
        // Uses the inherited popupWindowsId and popupWindowShowId fields. Only the first id found
        // for "18" is shown, and only while no queued popup is already showing.
        popupWindowsId = PopupWindowHelper.getShowPopupWindows("18");
        if(popupWindowsId.size()>0&&!PopupWindowHelper.HAVE_QUEUE_POPUP_SHOW){
            popupWindowShowId = popupWindowsId.get(0);
            showPopupWindow(popupWindowShowId);
        }

    }

    @Override
    public void httpError(String tag) {
        // A failed popup request still tries to show popups that were cached before; for every
        // tag, any progress dialog under that tag is closed.
        if("popup".equals(tag)){
           showPopup();
        }
        dialog.cancelProgressDialog(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled bitmaps can no longer be drawn, so this must happen at destroy time and not
        // earlier.
        if (listMp.size() > 0) {
            for (Bitmap bitmap : listMp) {
                bitmap.recycle();
            }
        }
        if(bitmap!=null){
            bitmap.recycle();
        }
        if(successDialog != null){
            successDialog.dismiss();
        }
    }

    private void initBtnView() {
        // The success dialog is made up front so httpBack can show it without building it later.
        successDialog = new SuccessSubDialog(this, R.style.dialog);
        successDialog.setCanceledOnTouchOutside(true);
        successDialog.setSuccessClickListner(new SuccessSubDialog.SuccessClickListner() {
            @Override
            public void successClick() {
                successDialog.dismiss();
                setResult(2);
                ActivityFedBack.this.finish();
                MyApplication.isCanBackToStartAdv = true;
            }
        });
        // Sends the popup and guide-text requests now; their replies come back asynchronously
        // through httpBack.
        getGuideText();
        try {
            // Must run before the wheels below are set up, because it fills osList and the band
            // and model bean lists that getBandList and getModelList read. A JSONException is only
            // logged, and the lists keep whatever was added before it was thrown.
            getOptionData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setTitle(R.string.fedBack);
        layoutOption = findViewById(R.id.layoutOption);
        layoutOption.setOnClickListener(this);

        et_edit = findViewById(R.id.et_edit);
        btn_login_submit = findViewById(R.id.btn_login_submit);
        tv_feilei = findViewById(R.id.tv_feilei);
        setting_message_push = findViewById(R.id.setting_message_push);
        recycler_view = findViewById(R.id.recycler_view);
        // Passing listMp shares the list, so later additions only need notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(this, listMp);
        // Photo thumbnails are shown in three vertical columns.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recycler_view.setAdapter(photoAdapter);
        photoAdapter.setItemClick(new PhotoAdapter.ItemClick() {
            @Override
            public void addPhoto() {
                // Both the camera and storage-read permissions are checked; if either is missing,
                // both are requested under code 55.
                int mPermissionResult = ContextCompat.checkSelfPermission(ActivityFedBack.this, Manifest.permission.CAMERA);
                int readAndWrite = ContextCompat.checkSelfPermission(ActivityFedBack.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (mPermissionResult != PackageManager.PERMISSION_GRANTED || readAndWrite != PackageManager.PERMISSION_GRANTED) {
                    //未授权，申请授权
                    ActivityCompat.requestPermissions(ActivityFedBack.this,
                            new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                            55);
                } else {
                    //已授权，选择拍照或相册
                    MineAvatarDialog dialog = new MineAvatarDialog(ActivityFedBack.this, R.style.Dialog);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
                    dialog.show();
                    dialog.getChoose(ActivityFedBack.this);
                }

            }
        });

        //反馈操作系统选择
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
        /**操作系统**/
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
        // Cycling is turned off, so the wheel stops at its first and last labels.
        osWheelView.setCycleEnable(false);
        osWheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            // Cascades an OS choice down the wheels. For example, picking an OS whose type "01"
            // entry has code C fills bandList with every band whose upperCode is C, and then
            // modelList with the models under the first of those bands.
            @Override
            public void onItemSelected(int position, String label) {
                if (osList.size() > 0) {
                    String selectName = osList.get(position);
                    String subCode = "";
                    for (OsTypeBean osTypeBean : osTypeBeanList) {
                        // The loop has no break, so if two OS entries share a name, the last one's
                        // code is used.
                        if (osTypeBean.getName().equals(selectName) && osTypeBean.getType().equals("01")) {
                            subCode = osTypeBean.getCode();
                        }
                    }
                    bandList.clear();
                    for (OsTypeBean osTypeBean : bandTypeBeanList) {
                        if (osTypeBean.getUpperCode().equals(subCode)) {
                            bandList.add(osTypeBean.getName());
                        }
                    }
                    // When the OS has no bands, the model wheel is emptied as well.
                    if(bandList.size()>0){
                        String code = "";
                        for (OsTypeBean osTypeBean : bandTypeBeanList) {
                            if (osTypeBean.getName().equals(bandList.get(0))) {
                                code = osTypeBean.getCode();
                            }
                        }
                        modelList.clear();
                        for (OsTypeBean osTypeBean : modelTypeBeanList) {
                            if (osTypeBean.getUpperCode().equals(code)) {
                                modelList.add(osTypeBean.getName());
                            }
                        }
                        modelWheelView.setLabels(modelList);
                    }else {
                        modelList.clear();
                        modelWheelView.setLabels(modelList);
                    }
                    // Both dependent wheels are moved back to their first item, so confirming
                    // right after an OS change takes the first band and the first model.
                    modelWheelView.setSelection(0);
                    bandWheelView.setSelection(0);
                    bandWheelView.setLabels(bandList);
                }
            }
        });
        /***品牌**/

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
        bandWheelView.setCycleEnable(false);
        bandWheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            // Finds the type "02" entry whose name equals the chosen label and lists the models
            // under its code; an unmatched label leaves the code empty, so only models with an
            // empty upperCode would be listed.
            @Override
            public void onItemSelected(int position, String label) {
                String code = "";
                for (OsTypeBean osTypeBean : bandTypeBeanList) {
                    if (osTypeBean.getName().equals(label) && osTypeBean.getType().equals("02")) {
                        code = osTypeBean.getCode();
                    }
                }
                modelList.clear();
                for (OsTypeBean osTypeBean : modelTypeBeanList) {
                    if (osTypeBean.getUpperCode().equals(code)) {
                        modelList.add(osTypeBean.getName());
                    }
                }
                modelWheelView.setLabels(modelList);
                modelWheelView.setSelection(0);
            }
        });

        /***型号**/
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
        modelWheelView.setCycleEnable(false);

        phoneEditText = findViewById(R.id.phoneEditText);
        // Prefills the contact number with the saved phone; uploadStepLog compares against that
        // same saved value for category 8.
        phoneEditText.setText(SaveManager.getInstance().getPhone());
        feedbackTipTextView = findViewById(R.id.feedbackTipTextView);
        osTextView = findViewById(R.id.osTextView);
        brandTextView = findViewById(R.id.brandTextView);
        modelTextView = findViewById(R.id.modelTextView);

        // The OS label starts as a string resource, while brand and model start from Build values
        // mapped through getDefaultBrandName, and fall back to those raw values when no entry code
        // matches.
        osTextView.setText(getString(R.string.android));
        brandTextView.setText(getDefaultBrandName(bandTypeBeanList,Build.MANUFACTURER));
        modelTextView.setText(getDefaultBrandName(modelTypeBeanList,Build.MODEL));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // getWindowToken can return null for a view that is not attached, and then nothing is
        // hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);    //隐藏软键盘
        }
    }

    //点击EditText以外区域隐藏键盘
    // Return whether the touch is outside the focused EditText.
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void getGuideText() {
        // The popup request carries an empty parameter string; its reply is handled under the
        // "popup" tag.
        httpHelper.sendRequest(HttpUrl.POPUP_MSG_REMIND,new PopupRequestParam(""),"popup");
        httpHelper.sendRequest(HttpUrl.GET_FEED_BACK_GUIDE_TXT, new NotValueRequestParam(), "getfeedbackguidetxt");
    }

    private List<String> getModelList() {
        // Fills modelList with the models under the first band in bandList; if bandList is empty,
        // the list stays empty.
        modelList.clear();
        if (bandList.size() > 0) {
            String code = "";
            for (OsTypeBean osTypeBean : bandTypeBeanList) {
                if (osTypeBean.getName().equals(bandList.get(0)) && osTypeBean.getType().equals("02")) {
                    code = osTypeBean.getCode();
                }
            }
            for (OsTypeBean osTypeBean : modelTypeBeanList) {
                if (osTypeBean.getUpperCode().equals(code)) {
                    modelList.add(osTypeBean.getName());
                }
            }
        }
        return modelList;
    }

    private List<String> getBandList() {
        // Fills bandList with the bands whose upperCode equals the code of the first OS label; if
        // osList is empty, the list stays empty.
        bandList.clear();
        if (osList.size() > 0) {
            String code = "";
            for (OsTypeBean osTypeBean : osTypeBeanList) {
                if (osTypeBean.getName().equals(osList.get(0)) && osTypeBean.getType().equals("01")) {
                    code = osTypeBean.getCode();
                }
            }

            for (OsTypeBean osTypeBean : bandTypeBeanList) {
                if (osTypeBean.getUpperCode().equals(code)) {
                    bandList.add(osTypeBean.getName());
                }
            }
        }
        return bandList;
    }

    private void getOptionData() throws JSONException {
        // Reads a cached JSON string under the key "telephoneTypeListJson", which must hold
        // data.telephoneTypeList.
        String telephoneTypeListJson = SaveManager.getInstance().getValue("telephoneTypeListJson");
        JSONObject topJSONObject = new JSONObject(telephoneTypeListJson);
        JSONObject data = topJSONObject.optJSONObject("data");
        JSONArray telephoneTypeList = data.optJSONArray("telephoneTypeList");
        for (int i = 0; i < telephoneTypeList.length(); i++) {
            // Each array element must be a JSON object, because the cast throws for anything else;
            // missing fields become empty strings through optString.
            JSONObject telephoneTypeObject = (JSONObject) telephoneTypeList.get(i);
            OsTypeBean osTypeBean = new OsTypeBean();
            osTypeBean.setCode(telephoneTypeObject.optString("code"));
            osTypeBean.setId(telephoneTypeObject.optString("id"));
            osTypeBean.setName(telephoneTypeObject.optString("name"));
            osTypeBean.setType(telephoneTypeObject.optString("type"));
            osTypeBean.setUpperCode(telephoneTypeObject.optString("upperCode"));
            osTypeBean.setVersionDt(telephoneTypeObject.optString("versionDt"));
            osTypeBeanList.add(osTypeBean);
        }
        // Splits the parsed entries by type: only names are kept for "01", while "02" and "03"
        // keep whole beans so their codes and upperCodes can be followed.
        for (OsTypeBean osTypeBean : osTypeBeanList) {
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
     * 初始化问题分类点击事件
     */
    private void initEvent() {
        // Builds the category picker. Labels come from categoryLabels; a wheel selection is kept
        // as pending, and sure commits it to feileiid and tv_feilei.
        categoryPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_fedback, null);
        categoryPopupBackground = categoryPopupView.findViewById(R.id.pp);
        // The full-screen popup layout acts as its own backdrop, so a tap on it dismisses the
        // picker.
        categoryPopupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                categoryPopup.dismiss();
            }
        });
        //配置PopWindow
        categoryPopup = new PopupWindow(categoryPopupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        // This popup is neither focusable nor outside-touchable. It closes only through categoryPopupBackground, cancel
        // or sure.
        categoryPopup.setOutsideTouchable(false);
        categoryPopup.setFocusable(false);
        TextView categoryTitle = categoryPopupView.findViewById(R.id.cm);
        categoryTitle.setVisibility(View.GONE);
        categoryCancelButton = categoryPopupView.findViewById(R.id.tv_cancel_height);
        categorySureButton = categoryPopupView.findViewById(R.id.tv_sure_height);
        categoryWheel = categoryPopupView.findViewById(R.id.cy_height);
        // The list copy keeps categoryLabels' order, which the position-plus-one id depends on.
        List<String> list = new ArrayList<>();
        // Labels keep categoryLabels' order, which the position-plus-one category id relies on.
        for (int i = 0; i < categoryLabels.length; i++) {
            list.add(categoryLabels[i]);
        }
        categoryWheel.setLabels(list);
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
                // The category id is the wheel position plus one, so it follows the order of categoryLabels:
                // "任务卡活动" at index 1 becomes 2, "系统问题" at index 6 becomes 7, "数据问题" at index 7
                // becomes 8. These values are only updated when the wheel reports a selection.
                // Confirming before any selection event copies -1, which uploadImg treats as no
                // category chosen.
                tempPosition = position+1;
                selectedCategoryName = label;
            }
        });

        // Cancel dismisses without copying tempPosition, so feileiid keeps the last confirmed
        // category.
        categoryCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                categoryPopup.dismiss();
            }
        });
        categorySureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                tv_feilei.setText(selectedCategoryName +"");
                feileiid=tempPosition;
                categoryPopup.dismiss();
            }
        });
        // uploadStepLog runs before uploadImg and does not depend on uploadImg's checks, so the
        // logs can go out even when the form is rejected.
        btn_login_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                uploadStepLog();
                uploadImg();
            }
        });

        setting_message_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The picker is shown anchored to the bottom of the window; it is full screen
                // because of its MATCH_PARENT size.
                categoryPopup.showAtLocation(categoryPopupView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 如果是任务卡活动、系统问题、数据问题，直接上传步数、睡眠数据
     */
    private void uploadStepLog(){
        //如果选了任务卡活动、系统问题或者数据问题
        if(feileiid == 7 || feileiid == 8 || feileiid == 2){
            //数据问题只在填写的手机号为登录人时上传
            if(feileiid == 8 && !phoneEditText.getText().toString().equals(SaveManager.getInstance().getPhone())){
                return;
            }
            // The database reads and the request run on a new thread, off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SendAliActionData.sendActionData(PageActionConstants.AddFeedback);
                    //拿出数据库数据
                    String generateStepLog = databaseUtil.stepLogData_All();
                    String generateSleepLog = databaseUtil.query_all_sleep();
                    ArrayList<LogInfoBean> stepLogInfo=new ArrayList<>();
                    // Step and sleep data are sent as two labelled entries, together with the
                    // system version and model from SystemUtil.
                    stepLogInfo.add(new LogInfoBean("android_step",generateStepLog));
                    stepLogInfo.add(new LogInfoBean("android_sleep",generateSleepLog));
                    SaveFeedBackLogRequestParams params=new SaveFeedBackLogRequestParams(SystemUtil.getSystemVersion(),SystemUtil.getSystemModel(),stepLogInfo);
                    //上传数据到服务器
                    httpHelper.sendRequest(HttpUrl.SAVE_FEED_BACK_LOG,params,"savefeedbacklog");
                }
            }).start();
        }
    }


    private void crop(Uri uri) {
        // Asks the system crop activity for a square crop scaled to 250 by 250 JPEG, returned
        // inline as the "data" extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置要裁剪的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        //小米7.0及以上系统，裁剪结果输出到指定文件
        String brand=Build.BRAND;
        // The brand string is lower-cased before the contains check, so differences in case still
        // match.
        if(!TextUtils.isEmpty(brand)){
            brand=brand.toLowerCase();
            if(brand.contains("xiaomi")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (hasSdcard()) {
                        mHeadCachePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "cutDown";
                    } else {
                        mHeadCachePath = "cutDown";
                    }
                    File headFile = new File(mHeadCachePath);
                    if (!headFile.exists()) {
                        headFile.mkdirs();
                    }
                    File picFile = new File(headFile, "cut.jpeg");
                    if (!picFile.exists()) {
                        try {
                            picFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    mHeadCachePath = picFile.getAbsolutePath();
                    // For this branch, the crop is also written to the file, which is the fallback
                    // onActivityResult decodes.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + mHeadCachePath));
                }
            }
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked here: a cancelled pick usually returns null data and is
        // skipped. A decoded image is appended straight to listMp without cropping, with 720 and
        // 1080 passed to BitmapUtil.decodeUri.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            //相册
            isJumpOut = true;

            if (data != null) {
                Bitmap cameraBitmap = BitmapUtil.decodeUri(this,data.getData(), 720, 1080);
                if (cameraBitmap != null) {
                    listMp.add(cameraBitmap);
                    photoAdapter.notifyDataSetChanged();
                }
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //拍照
            if (resultCode == RESULT_OK) {
                if (hasSdcard()) {
                    crop(Uri.fromFile(picFile));
                } else {
                    isJumpOut = true;
                    Toast.makeText(ActivityFedBack.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            }


        } else if (requestCode == PHOTO_REQUEST_CUT) {
            isJumpOut = true;
            // 从剪切图片返回的数据
            if (data != null) {
                // The inline "data" bitmap is tried first, and the crop output file is decoded
                // only when it is absent.
                bitmap = data.getParcelableExtra("data");
                if (bitmap == null) {
                    if (mHeadCachePath != null) {
                       bitmap = BitmapFactory.decodeFile(mHeadCachePath);
                    }
                }
                if (bitmap != null) {
                    listMp.add(bitmap);
                    photoAdapter.notifyDataSetChanged();
                }
                // Makes sure the cutDown folder and the cut.jpeg file exist before the cropped
                // bitmap is written out below.
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/cutDown");

                if (!file.exists()) {
                    file.mkdirs();
                }
                File headfile = new File(file, "cut.jpeg");

                if (!headfile.exists()) {
                    try {
                        headfile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // openFileOutput takes only the file name, so the output is opened in the
                    // app's private files directory.
                    FileOutputStream fos = openFileOutput(headfile.getName(), MODE_PRIVATE);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    }
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // The temporary camera capture is removed after every crop result, whether or not data
            // came back.
            try {
                if (picFile != null) {
                    picFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void uploadImg() {
        // The progress dialog opens before validation, so each rejected branch has to cancel it
        // under the same tag.
        this.dialog.showProgressDialog("uploadImg");
        String string = et_edit.getText().toString().trim();//问题描述

        // The checks run in order: category, then non-empty trimmed description, then emoji. Only
        // the first failing check is reported.
        if (feileiid==-1) {
            WaringFedBackDialog warmDialog = new WaringFedBackDialog(this, R.style.dialog, "请选择问题分类");
            warmDialog.setCanceledOnTouchOutside(true);
            warmDialog.show();
            this.dialog.cancelProgressDialog("uploadImg");
        } else if ("".equals(string)) {
            WaringFedBackDialog warmDialog = new WaringFedBackDialog(this, R.style.dialog, "请填写问题描述");
            warmDialog.setCanceledOnTouchOutside(true);
            warmDialog.show();
            this.dialog.cancelProgressDialog("uploadImg");
        } else if (RegularUtil.noContainsEmoji(string)) {
            WaringFedBackDialog warmDialog = new WaringFedBackDialog(this, R.style.dialog, getString(R.string.feedback_no_contain_emoji));
            warmDialog.setCanceledOnTouchOutside(true);
            warmDialog.show();
            this.dialog.cancelProgressDialog("uploadImg");
        }else {
            strList.clear();
            // Encodings that throw are dropped silently, so later images move up into the earlier
            // slots.
            for (Bitmap bitmap1 : listMp) {
                try {
                    String base64 = Bitmap2StrByBase64(bitmap1);
                    strList.add(base64);
                } catch (Exception e) {
                }
            }

            UpLoadFeedBackRequestParams params = new UpLoadFeedBackRequestParams();
            // Maps list position to image slots 1 to 9. For example, three photos fill
            // QuestionImg1 to QuestionImg3; positions beyond 8 match no case and are not sent.
            for (int i = 0; i < strList.size(); i++) {
                String str = strList.get(i);
                if (!TextUtils.isEmpty(str)) {
                    switch (i) {
                        case 0:
                            params.setQuestionImg1("data:image/jpeg;base64,"+str);
                            break;
                        case 1:
                            params.setQuestionImg2("data:image/jpeg;base64,"+str);
                            break;
                        case 2:
                            params.setQuestionImg3("data:image/jpeg;base64,"+str);
                            break;
                        case 3:
                            params.setQuestionImg4("data:image/jpeg;base64,"+str);
                            break;
                        case 4:
                            params.setQuestionImg5("data:image/jpeg;base64,"+str);
                            break;
                        case 5:
                            params.setQuestionImg6("data:image/jpeg;base64,"+str);
                            break;
                        case 6:
                            params.setQuestionImg7("data:image/jpeg;base64,"+str);
                            break;
                        case 7:
                            params.setQuestionImg8("data:image/jpeg;base64,"+str);
                            break;
                        case 8:
                            params.setQuestionImg9("data:image/jpeg;base64,"+str);
                            break;
                    }
                }
            }
            // The one-based category id is sent as text; for example, feileiid 7 becomes "7".
            params.setQuestionType(feileiid+"");
            // selectedCategoryName is the label of the chosen category and is sent alongside its numeric id.
            params.setQuestionTypeNm(selectedCategoryName);
            params.setQuestionContent(string);
            // The device's own model is always included, apart from the model the user picked.
            params.setDefaultPhoneModel(Build.MODEL);
            // The feedback request is sent only when the trimmed phone number passes validation.
            // OS, brand and model come from the visible text views, which hold either the defaults
            // or the last confirmed selector values.
            if(RegularUtil.isValidPhoneNum(phoneEditText.getText().toString().trim())){
                params.setRelaPhoneNo(phoneEditText.getText().toString());
                params.setPhoneOs(osTextView.getText().toString());
                params.setPhoneBrand(brandTextView.getText().toString());
                params.setPhoneModel(modelTextView.getText().toString());
                httpHelper.sendRequest(HttpUrl.UPLOAD_FEED_BACK,params,"uploadImg");
            } else {
                WaringFedBackDialog warmDialog = new WaringFedBackDialog(this, R.style.dialog, "请填写正确的联系电话");
                warmDialog.setCanceledOnTouchOutside(true);
                warmDialog.show();
                this.dialog.cancelProgressDialog("uploadImg");
            }
        }
    }

    public String Bitmap2StrByBase64(Bitmap bit) {
        // Compresses to JPEG at quality 40 before encoding; uploadImg adds the data-URI prefix.
        // Base64.DEFAULT inserts line breaks into the output.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);// 参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 从相册获取
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 从相机获取
     */
    public void camera() {
        // 激活相机
        File floder;
        // Uses the external storage root when it is mounted, otherwise the app's external pictures
        // directory, creating it if it is missing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            floder = Environment.getExternalStorageDirectory();
        } else {
            floder = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (!floder.exists()) {
            floder.mkdirs();
        }
        // The same upload.jpeg name is used on every capture, so a new photo replaces the previous
        // file.
        picFile = new File(floder, "upload.jpeg");
        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri uri = Uri.fromFile(picFile);
        // 按指定路径创建文件
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    /**
     * 是否存在
     */
    private boolean hasSdcard() {
        // True only when the external storage state is MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void isChoose(boolean isJudge) {
        // Both flags are cleared before leaving for the camera or gallery, so onStop does not set
        // isCanBackToStartAdv during the jump. true selects the gallery and false the camera.
        MyApplication.isCanBackToStartAdv = false;
        isJumpOut = false;
        if (isJudge) {
            gallery();
        } else {
            camera();
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        // Handles the option row and the selector's cancel and confirm views, which are all
        // registered with this listener in initBtnView.
        int viewId = view.getId();
        if (viewId == R.id.layoutOption) {
            osPopupWindow.showAtLocation(layoutOption, Gravity.BOTTOM, 0, 0);
        } else if (viewId == R.id.cancelTextView) {
            osPopupWindow.dismiss();
        } else if (viewId == R.id.confirmTextView) {
            osPopupWindow.dismiss();
            // Confirm copies the three selected labels into the text views, which uploadImg reads
            // when it submits; cancel leaves the text views as they were.
            phoneOs = osWheelView.getSelectLabel();
            phoneBrand = bandWheelView.getSelectLabel();
            phoneModel = modelWheelView.getSelectLabel();
            osTextView.setText(osWheelView.getSelectLabel());
            brandTextView.setText(bandWheelView.getSelectLabel());
            modelTextView.setText(modelWheelView.getSelectLabel());
        }
    }
    /**
     * Maps a raw Build value to a display name by matching entry codes. For example, if a brand
     * entry has code equal to Build.MANUFACTURER, its name is returned; with no match, the raw
     * value is returned. The loop has no break, and it compares later entries with the
     * already-replaced value.
     */
    private String getDefaultBrandName(List<OsTypeBean> list,String codeValue){

        for(OsTypeBean osTypeBean:list){
            if (osTypeBean.getCode().equals(codeValue)) {
                codeValue = osTypeBean.getName();
            }
        }

        return codeValue;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键，
            this.finish();
            MyApplication.isCanBackToStartAdv = true;
        }
        return false;
    }

    @Override
    public void onBack(View view) {
        // The toolbar back path sets the same flag as the hardware back key.
        super.onBack(view);
        MyApplication.isCanBackToStartAdv = true;
    }



}
