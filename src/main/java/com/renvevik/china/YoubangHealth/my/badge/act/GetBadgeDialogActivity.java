/*
 * Shows a badge passed in the launching intent on a full-screen, transparent, dialog-style screen,
 * and lets the user share it. Tapping share first checks for a stored nickname. Without one, a
 * nickname dialog sends an update request, and a successful reply stores the name and then asks
 * the server for a share image. Every network reply comes back through httpBack or httpError,
 * chosen by the tag string given to sendRequest ("upDateNickName" or "sharebadgepic"). Closing the
 * screen sets result 1002 only when index equals a nonzero total.
 */
package com.renvevik.china.YoubangHealth.my.badge.act;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.ShareBadgeRequestParams;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONObject;

public class GetBadgeDialogActivity extends BaseActivity {


    private ImageView cancelImg;
    private ImageView shareImg;
    private TextView congratulationTextView;
    private ImageView badgeLogoImageView;
    private TextView badgeNameTextView;
    private TextView descTextView;
    private RelativeLayout ll_layout;
    private LinearLayout layoutGenies;
    private TextView scheduleTextView;
    private TextView dateTextView;
    private TextView bottomDescTextView;
    /**
     * Read from the "aiaBadgeUserDtoListBean" intent extra; onCreate and showSharePic use it
     * without a null check, so the extra must be present.
     */
    private AiaBadgeUserDtoListBean aiaBadgeUserDtoListBean;
    /**
     * Position data from the intent extras, both 0 when absent; only the close button compares
     * them.
     */
    private int total;
    private int index;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject response, String msg) {

        // The tag passed to sendRequest picks the branch; other tags are ignored.
        switch (msg) {
            // 获得分享图片的 msg
            case "sharebadgepic":
                // Closes the progress dialog that showSharePic opened under the same tag.
                dialog.cancelProgressDialog("sharebadgepic");
                // Starts true and is cleared when the reply has no data object or its data holds
                // an "error" key; while false, the error dialog is shown after the loop.
                boolean bable = true;
                String errorMsg = null;
                JSONObject dataJobject = response.optJSONObject("data");
                // A reply without data shows its message in the error dialog.
                if (dataJobject == null) {
                    bable = false;
                    errorMsg = response.optString("msg");
                    // An empty object makes the key loop run zero times, so only the error dialog
                    // appears, showing the reply's top-level msg.
                    dataJobject = new JSONObject();
                }
                // Keys are checked one by one, so data holding both "success" and "error" opens
                // the share panel and also shows the error dialog with the "error" text.
                for (Iterator iter = dataJobject.keys(); iter.hasNext(); ) {
                    String key = "" + iter.next();
                    if ("success".equals(key)) {
                        String url = dataJobject.optString("success");
                        BaseShareConfig baseShareConfig = new BaseShareConfig();
                        List<String> list = new ArrayList<>();
                        list.add("sina");
                        list.add("wechatSession");
                        list.add("wechatTimeLine");
                        baseShareConfig.platforms = list;
                        baseShareConfig.title = "我在用示例公司“健康友行”App帮助我养成健康生活好习惯。加入“健康友行”会员计划，开启健康长久好生活。https://share.example/index.html?cmpid=banner-cnecomm-2017wellness-website";
                        baseShareConfig.imgBase64 = url;
                        // The "success" value goes into the share config's imgBase64 field, and
                        // the panel is anchored on ll_layout with the three listed platforms.
                        RxShare.with(this, ll_layout, baseShareConfig).showShare();
                    } else if (TextUtils.equals("error", key)) {
                        bable = false;
                        errorMsg = dataJobject.optString("error");
                    }
                }
                if (!bable) {
                    final CommonOneBtnDialog dialog = new CommonOneBtnDialog(this, getString(R.string.kindly_reminder_tip), errorMsg, getString(R.string.iiKnow));
                    dialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                        @Override
                        public void closeClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                break;
            case "upDateNickName":
                // "A0000" is the success code; the new name is read from data.user.petName.
                if ("A0000".equals(response.optString("code"))) {
                    JSONObject data = response.optJSONObject("data");
                    JSONObject user = data.optJSONObject("user");
                    // Storing the name makes the next checkNickName go straight to showSharePic,
                    // and showSharePic sends it as the user name.
                    SaveManager.getInstance().setPetName(user.optString("petName"));

                    Toast.makeText(this, getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                    // After a successful rename, the share request runs at once, so the user does
                    // not need to tap share again.
                    showSharePic();
                } else {
                    Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void httpError(String msg) {
        // Runs for every failed tag, including upDateNickName, which opened no progress dialog.
        dialog.cancelProgressDialog("sharebadgepic");
        switch (msg) {
            case "upDateNickName":
                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only API 26 exactly: there, the framework rejects a fixed orientation for translucent or
        // floating activities, so the orientation is reset to unspecified before super.onCreate
        // applies the manifest value.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            Logger.d("GetBadgeDialogActivity", "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_badge);
        if (getIntent() != null) {
            aiaBadgeUserDtoListBean = (AiaBadgeUserDtoListBean) getIntent().getSerializableExtra("aiaBadgeUserDtoListBean");
            // index and total default to 0 when the extras are missing.
            index = getIntent().getIntExtra("index", 0);
            total = getIntent().getIntExtra("total", 0);
        }


        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        Point size = new Point();
        // getRealSize includes the system bar areas, so the window is sized to the whole physical
        // screen rather than the app area.
        d.getRealSize(size);
        p.height = size.y;
        p.width = size.x;
        getWindow().setAttributes(p);     //设置生效
        // Both the window and the decor view are made transparent so that only the layout's own
        // content is drawn over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        layoutGenies = findViewById(R.id.layoutGenies);
        cancelImg = findViewById(R.id.cancelImg);
        badgeLogoImageView = findViewById(R.id.badgeLogoImageView);
        shareImg = findViewById(R.id.shareImg);
        dateTextView = findViewById(R.id.dateTextView);
        bottomDescTextView = findViewById(R.id.bottomDescTextView);
        badgeNameTextView = findViewById(R.id.badgeNameTextView);
        descTextView = findViewById(R.id.descTextView);
        scheduleTextView = findViewById(R.id.scheduleTextView);
        congratulationTextView = findViewById(R.id.congratulationTextView);
        ll_layout = findViewById(R.id.ll_layout);
        GlideImageLoaderUtil.displayNormal(badgeLogoImageView, aiaBadgeUserDtoListBean.getLogo());
        badgeNameTextView.setText(aiaBadgeUserDtoListBean.getName());
        descTextView.setText(aiaBadgeUserDtoListBean.getDetails());
        congratulationTextView.setText("恭喜您获得“" + aiaBadgeUserDtoListBean.getName() + "”徽章");
        bottomDescTextView.setText(aiaBadgeUserDtoListBean.getExplainInfo());
        // The progress row appears only when schedule parses to more than 1 and cycle, badgeCode
        // and type are "1", "2" and "3". NumberUtils.toInt gives 0 for text that is not a number,
        // so "abc" keeps the row hidden, while "5" with those codes shows "5".
        if (aiaBadgeUserDtoListBean.getSchedule() != null && (NumberUtils.toInt(aiaBadgeUserDtoListBean.getSchedule()) > 1)
                && TextUtils.equals("1", aiaBadgeUserDtoListBean.getCycle())
                && TextUtils.equals("2", aiaBadgeUserDtoListBean.getBadgeCode())
                && TextUtils.equals("3", aiaBadgeUserDtoListBean.getType())

                ) {
            layoutGenies.setVisibility(View.VISIBLE);
            scheduleTextView.setText(aiaBadgeUserDtoListBean.getSchedule());
        }

        //yyyy-MM-dd   09:21:21

        SimpleDateFormat dtSDF = new SimpleDateFormat("yyyy.MM.dd");
        // createDt must match this server pattern; if parsing fails, dateTextView keeps its layout
        // text and the exception is only printed.
        SimpleDateFormat serverSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String dateStr = dtSDF.format(serverSDF.parse(aiaBadgeUserDtoListBean.getCreateDt()));
            dateTextView.setText(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Sharing always goes through the nickname check first.
                checkNickName();
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // For example, index 3 with total 3 sets result 1002, while index 2 with total 3
                // closes with no result set; a total of 0 never sets it.
                if (0 != total && index == total) {
                    setResult(1002);
                }

                GetBadgeDialogActivity.this.finish();
            }
        });

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating window, orientation requests are dropped, so
        // they cannot hit the same rejection that onCreate avoids.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            Logger.d("GetBadgeDialogActivity", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * Uses reflection to overwrite screenOrientation in Activity's private mActivityInfo; it
     * returns false when any step throws, for example if the field does not exist.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the platform's internal Window styleable array, applies it to this theme, and asks
     * ActivityInfo.isTranslucentOrFloating for the answer. Any reflection failure returns false,
     * so the orientation workaround is then skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom description is shown only while the screen is resumed; onPause and onStop
        // hide it again.
        if (bottomDescTextView != null)
            bottomDescTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bottomDescTextView != null)
            bottomDescTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bottomDescTextView != null)
            bottomDescTextView.setVisibility(View.INVISIBLE);
    }

    public void checkNickName() {

        // isNotBlank treats null, empty and whitespace-only names as missing.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            showSharePic();
        } else {
            new UpdateNickNameDialog(this, this, R.style.dialog) {
                @Override
                public void sure(String name) {
                    // The dialog closes as soon as the request is sent; the outcome only appears
                    // later as a toast from httpBack or httpError.
                    upDateNickName(name);
                    this.dismiss();
                }
            }.show();
        }
    }

    private void upDateNickName(String name) {
        // Sends the new name together with the stored phone number; the reply is routed by the
        // "upDateNickName" tag.
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, new UpdatePetNameRequestParam(name, SaveManager.getInstance().getPhone()), "upDateNickName");

    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the UMeng share SDK so that it can finish platform callbacks
        // that return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享服务器解析图片
     */
    private void showSharePic() {
        // The progress dialog uses the same tag that httpBack and httpError cancel.
        dialog.showProgressDialog("sharebadgepic");
        ShareBadgeRequestParams param = new ShareBadgeRequestParams();

        // 有昵称时用昵称，否则用用户名
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            param.setUserName(SaveManager.getInstance().getPetName());
        } else {
            param.setUserName(SaveManager.getInstance().getUserName());
        }
        // The rest of the badge fields are copied from the bean as they are, so the server can
        // draw the image with the same logo, name, date, cycle, type and schedule shown on screen.
        param.setUserImagePath(SaveManager.getInstance().getHeadImg());
        param.setBadgeCode(aiaBadgeUserDtoListBean.getBadgeCode());
        param.setBadgeDate(aiaBadgeUserDtoListBean.getCreateDt());
        param.setBadgeName(aiaBadgeUserDtoListBean.getName());
        param.setCycle(aiaBadgeUserDtoListBean.getCycle());
        param.setLogo(aiaBadgeUserDtoListBean.getLogo());
        param.setDetails(aiaBadgeUserDtoListBean.getDetails());
        param.setType(aiaBadgeUserDtoListBean.getType());
        param.setSchedule(aiaBadgeUserDtoListBean.getSchedule());

        // The reply is handled in the "sharebadgepic" branch of httpBack, or in httpError if the
        // request fails.
        httpHelper.sendRequest(HttpUrl.SHARE_BADGE, param, "sharebadgepic");
    }

}
