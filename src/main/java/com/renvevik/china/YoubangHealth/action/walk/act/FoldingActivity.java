/*
 * Shows four swipeable pages of walking data (steps, distance, calories, time) under a row of four
 * text tabs, and shares a picture of the screen. Tab taps and page swipes both go through
 * chooseButton, which keeps the tab highlight and the pager page in step. The share button first
 * checks the stored nickname: with one, a SharePopupWindow gets the handler, whose message picks a
 * platform and calls toSharePicture; with none, a nickname dialog is shown. toSharePicture
 * screenshots the content view and builds a titled image from the current page and the HttpUrl
 * tier and date fields, then sends it through the Umeng ShareAction.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.adapter.MyFragmentAdapter;
import com.renvevik.china.YoubangHealth.action.walk.bean.DownStenBean;
import com.renvevik.china.YoubangHealth.action.walk.util.FormShareBitmap;
import com.renvevik.china.YoubangHealth.action.walk.view.BarChartView;
import com.renvevik.china.YoubangHealth.action.walk.view.MyViewPager;
import com.renvevik.china.YoubangHealth.action.walk.view.ShiView;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.base.popwindow.SharePopupWindow;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class FoldingActivity extends BaseActivity {
    Button head_back;
    List<BarChartView.BarChartItemBean> data = new ArrayList<>();

    private static volatile FoldingActivity mInstance = null;
    public static FoldingActivity instance;

    TextView tv_calories, tv_step, tv_distances, tv_time;
    DatabaseUtil db;
    MyFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    MyViewPager mViewPager;
    ShiView shiView;
    DownStenBean dsb;

    private Button btn_share;

    private ShareAction shareAction;

    public static final FoldingActivity getInstance() {
        if (mInstance == null) {
            synchronized (SaveManager.class) {
                if (mInstance == null) {
                    mInstance = new FoldingActivity();
                }
            }
        }
        return mInstance;
    }

    public DownStenBean getDownStenBean() {
        return dsb;
    }

    /**
     * Static and public, so it can be read without a reference to the activity; it is null before
     * the first onCreate and after onDestroy of the instance that set it.
     */
    public static FragmentManager fm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folding);
        // This static field is replaced on every onCreate, so it holds the manager of the most
        // recently created instance until that instance is destroyed.
        fm = getSupportFragmentManager();
        // Built once per activity and reused for every share; the handler sets its platform and
        // callback before each toSharePicture call.
        shareAction = new ShareAction(this);
        // The first child of the content root is the inflated layout, so this must run after
        // setContentView; it is the view that toSharePicture captures.
        view = ((ViewGroup) this
                .findViewById(android.R.id.content))
                .getChildAt(0);
        // initView has to come before initViewPager, which uses the pager and the four tabs that
        // initView looks up.
        initView();
        initViewPager();
        String curDataFragment = getIntent().getStringExtra("dataFragment");
        // With this extra, the screen opens on the third page. This goes through chooseButton, so
        // the pager moves as well. It must come after initViewPager, which attaches the adapter.
        if ("7777".equals(curDataFragment)) {
            chooseButton(2);
        }

        // 分享
        btn_share = findViewById(R.id.btn_share);
        // Sharing is gated by checkNickName, so the platform popup appears only once a non-blank
        // nickname is stored.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // 判断是否有昵称
                checkNickName();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Clears the field only when it still holds this instance's manager; if a newer instance
        // has already replaced it, that newer value stays.
        if (fm == getSupportFragmentManager()) {
            fm = null;
        }
        super.onDestroy();
    }

    //保存bitmap图片 准备分享出去
    private View view;
    /**
     * Rebuilt from the fresh screenshot bytes on each toSharePicture call; each call uses only its
     * own instance.
     */
    private FormShareBitmap formShareBitmap;

    //生成Bitmap
    public void toSharePicture() { //需要分享的图片
        // Enabling the cache and destroying the old one before building forces a new capture, so a
        // second share does not reuse the bitmap from an earlier one.
        view.setDrawingCacheEnabled(true);
        view.destroyDrawingCache();
        view.buildDrawingCache();
        //隐藏目标控件
        head_back.setVisibility(View.INVISIBLE);
        btn_share.setVisibility(View.INVISIBLE);
        Bitmap screenShoot = view.getDrawingCache(); //获得Bitmap
        //显示当前控件
        head_back.setVisibility(View.VISIBLE);
        btn_share.setVisibility(View.VISIBLE);

        // getDrawingCache can return null, for example when the view has zero width or height; in
        // that case only the toast below is shown and nothing is shared.
        if (screenShoot != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 is ignored; the encoded bytes are what
            // FormShareBitmap receives.
            screenShoot.compress(Bitmap.CompressFormat.PNG, 100, baos);//参数：图片格式、图片质量、输出流
            byte[] bytes = baos.toByteArray();
            formShareBitmap = new FormShareBitmap(FoldingActivity.this, FoldingActivity.this, bytes, 1.4, 1.37, "我正用活力走步行赚积分获取现金奖励~", "一起动起来吧！");

            // The start and end strings are read by fixed position, with characters 4–5 as the
            // month and 6–7 as the day. parseInt drops leading zeros, so "03" and "05" become 3
            // and 5 and the title reads 3月5日. A string shorter than 8 characters throws
            // StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
            int weekBeginMonth = Integer.parseInt(HttpUrl.startTime.substring(4, 6));
            int weekBeginDay = Integer.parseInt(HttpUrl.startTime.substring(6, 8));
            int weekEndMonth = Integer.parseInt(HttpUrl.endTime.substring(4, 6));
            int weekEndDay = Integer.parseInt(HttpUrl.endTime.substring(6, 8));
            Bitmap gogoBmp = null;
            // ff is 1–4 for pages 0–3 and is taken here from the current page. In each case the title is
            // the weekly one when the matching value equals ten times ff (stepChartTier == 10, distanceChartTier == 20 and
            // so on), and the monthly one otherwise. Any other ff leaves gogoBmp null.
            int ff = mViewPager.getCurrentItem() + 1;
            switch (ff) {
                case 1:
                    if (HttpUrl.stepChartTier == 10) {
                        // 第一档
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一周步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    } else {
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一个月步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    }
                    break;
                case 2:
                    if (HttpUrl.distanceChartTier == 20) {
                        // 第一档
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一周步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    } else {
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一个月步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    }
                    break;
                case 3:
                    if (HttpUrl.calorieChartTier == 30) {
                        // 第一档
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一周步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    } else {
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一个月步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    }
                    break;
                case 4:
                    if (HttpUrl.timeChartTier == 40) {
                        // 第一档
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一周步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    } else {
                        gogoBmp = formShareBitmap.formOneBmp(1f, 20, "我的一个月步行数据", weekBeginMonth + "月" + weekBeginDay + "日-" + weekEndMonth + "月" + weekEndDay + "日", R.color.colorTabsystem);
                    }
                    break;
            }

            // 分享
            UMImage image = new UMImage(FoldingActivity.this, gogoBmp);
            image.setThumb(image);  //缩略图
            shareAction.withMedia(image);
            shareAction.share();

        } else {
            Toast.makeText(FoldingActivity.this, "没有获得到截图！", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void httpBack(JSONObject response, String itftag) {
        // Only the "upDateNickName" tag is handled; replies for any other tag are ignored.
        switch (itftag) {
            case "upDateNickName":
                if (response != null) {
                    JSONObject content = response.optJSONObject("content");
                    JSONObject rows = content.optJSONObject("rows");
                    String code = rows.optString("code");
                    // Only the code "success" counts. The name is saved locally before the popup
                    // opens, so a later checkNickName finds it non-blank and goes straight to the
                    // popup.
                    if ("success".equals(code)) {
                        JSONObject messages = rows.optJSONObject("messages");
                        SaveManager.getInstance().setPetName(messages.optString("petName"));
                        Toast.makeText(FoldingActivity.this, getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                        // 弹出分享弹窗
                        SharePopupWindow sharePopupWindow = new SharePopupWindow(FoldingActivity.this, handler);
                        sharePopupWindow.showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        Toast.makeText(FoldingActivity.this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FoldingActivity.this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void httpError(String itftag) {
        // A failed request for the same tag shows the same failure toast as a rejected reply.
        switch (itftag) {
            case "upDateNickName":
                Toast.makeText(FoldingActivity.this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void upDateNickName(String nickName) {
    }

    /**
     * 检查昵称情况
     */
    public void checkNickName() {
        // isNotBlank treats null, empty and whitespace-only names as missing, so each of them
        // leads to the nickname dialog.
        String nickName = SaveManager.getInstance().getPetName();
        if (StringUtils.isNotBlank(nickName)) {// 弹出分享弹窗
            SharePopupWindow sharePopupWindow = new SharePopupWindow(FoldingActivity.this, handler);
            sharePopupWindow.showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // 弹出编辑昵称弹窗
            UpdateNickNameDialog updateNickNameDialog = new UpdateNickNameDialog(FoldingActivity.this, this, R.style.dialog) {
                @Override
                public void sure(String nickName) {
                    upDateNickName(nickName);
                    dismiss();
                }
            };
            updateNickNameDialog.show();
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Receives the platform choice from SharePopupWindow. 200 maps to SHARE_MEDIA.SINA, 201 to
     * WEIXIN and 202 to WEIXIN_CIRCLE, and any other code does nothing. Platform and callback must
     * be set before toSharePicture, because that method calls share() directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                shareAction.setCallback(umShareListener);
                toSharePicture();
            }
            if (msg.what == 201) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                shareAction.setCallback(umShareListener);
                toSharePicture();
            }
            if (msg.what == 202) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareAction.setCallback(umShareListener);
                toSharePicture();
            }
        }
    };


    @Override
    protected void fillData() {

    }

    @Override
    protected void initView() {
        //获取
        head_back = findViewById(R.id.head_back);
        // The view ids come from activity_folding. tv_step, tv_distances, tv_calories and tv_time
        // become the tabs for pages 0 to 3.
        mViewPager = findViewById(R.id.myViewPager);
        tv_calories = findViewById(R.id.tv_calories);
        tv_step = findViewById(R.id.tv_step);
        tv_distances = findViewById(R.id.tv_distances);
        tv_calories = findViewById(R.id.tv_calories);
        tv_time = findViewById(R.id.tv_time);
        db = DatabaseUtil.getInstance(this);
    }

    //ViewPager滑动事件
    private void initViewPager() {
        // With four pages, a limit of 4 keeps every fragment alive, so swiping back does not
        // rebuild a page.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes route through chooseButton so the tab colours follow the page. The
                // setCurrentItem it makes targets the page already shown, so the pager stays put.
                switch (i) {
                    case 0:
                        chooseButton(0);
                        break;
                    case 1:
                        chooseButton(1);
                        break;
                    case 2:
                        chooseButton(2);
                        break;
                    case 3:
                        chooseButton(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The order added here fixes the page indices: 0 steps, 1 distance, 2 calories, 3 time.
        // chooseButton, the tab listeners and the ff switch in toSharePicture all rely on it.
        fragments = new ArrayList<>();
        Folding_StepActivity folingStep = new Folding_StepActivity();
        fragments.add(folingStep);
        Folding_DistancesActivity folingDistances = new Folding_DistancesActivity();
        fragments.add(folingDistances);
        Folding_CaloriesActivity folingCalories = new Folding_CaloriesActivity();
        fragments.add(folingCalories);
        Folding_TimeActivity folingTime = new Folding_TimeActivity();
        fragments.add(folingTime);
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        // The adapter has to be attached before chooseButton is used, as onCreate does for its
        // optional start page.
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        tv_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(0);
            }
        });

        tv_distances.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(1);
            }
        });

        tv_calories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(2);
            }
        });

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(3);
            }
        });
    }

    /**
     * Sets the chosen tab to colorTabfont and the other three to colorLineGray, then moves the
     * pager to page f. Any f outside 0–3 changes nothing. For example, f = 2 highlights
     * tv_calories and shows the calories page.
     */
    public void chooseButton(int f) {
        if (f == 0) {//第一fragment
            tv_step.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_distances.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_calories.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_time.setTextColor(getResources().getColor(R.color.colorLineGray));
            mViewPager.setCurrentItem(0);
        }
        if (f == 1) {//第二fragment
            tv_step.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_distances.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_calories.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_time.setTextColor(getResources().getColor(R.color.colorLineGray));
            mViewPager.setCurrentItem(1);
        }
        if (f == 2) {//第三fragment
            tv_step.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_distances.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_calories.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_time.setTextColor(getResources().getColor(R.color.colorLineGray));
            mViewPager.setCurrentItem(2);
        }
        if (f == 3) {//第四fragment
            tv_step.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_distances.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_calories.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_time.setTextColor(getResources().getColor(R.color.colorTabfont));
            mViewPager.setCurrentItem(3);
        }
    }
}
