/*
 * Runs a paged quiz screen. On create it requests the question set, and the response builds one
 * ExamFragment per question into a ViewPager with a dot indicator and a background image. Answers
 * gather in a static list through setMapArrayList, keyed by "queId". A CONTROLSVP broadcast moves
 * the pager forward and marks entries in listSelects, the one list handed to every fragment and to
 * the dot view. Confirming the commit dialog submits the answers; a "success" reply clears them,
 * broadcasts a finish action and opens AnswerResultActivity.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.card.BlurBitmapUtil;
import com.renvevik.china.YoubangHealth.active.exam.ExamFragment;
import com.renvevik.china.YoubangHealth.active.exam.adapter.MyExamViewPagerAdapter;
import com.renvevik.china.YoubangHealth.active.exam.bean.AnswerRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.ExamBean;
import com.renvevik.china.YoubangHealth.active.exam.bean.SubmitAnswerBean;
import com.renvevik.china.YoubangHealth.active.exam.view.AnswerExamViewPager;
import com.renvevik.china.YoubangHealth.active.exam.view.SlidePagerPiontsView;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class StartAnswerActivity extends BaseActivity implements View.OnClickListener {
    private AnswerExamViewPager viewPager_exam;
    private ImageView head_back_exam, examImage_bg;
    private TextView tv_sure_choose;
    private MyExamViewPagerAdapter adapter;
    private SlidePagerPiontsView point_exam;
    private ArrayList<ExamFragment> fragments;
    /**
     * One flag per question, filled with false in initviewpager; an entry turns true when a
     * broadcast reports that question as answered.
     */
    private ArrayList<Boolean> listSelects = new ArrayList<>();
    private ControlVPSite controlVPSite;
    private final String CONTROLSVP = "android.intent.action.ControlVPSite";
    /**
     * Count of true entries in listSelects, recounted on each forward broadcast and reset to 0 on
     * confirmed exit; static, so it outlives this activity.
     */
    public static int moveRight;
    /**
     * Last page index reported while scrolling; static, reset to 0 on confirmed exit.
     */
    public static int currentSite;
    private MyLoader myLoader;
    private ExamFragment examFragment;
    /**
     * Static so fragments can add answers through setMapArrayList without an instance; it survives
     * across activity instances until a successful submit or a confirmed exit clears it.
     */
    private static ArrayList<Map<String, String>> mapArrayList = new ArrayList<>();
    private ExamBean examBean;
    private SubmitAnswerBean submitAnswerBean;
    /**
     * Posts page-change UI work back to this activity through a weak reference.
     */
    Handler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_answer);
        initview();
        initdata();
        controlVPSite = new ControlVPSite();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONTROLSVP);
        // Only senders holding this package-scoped permission reach the receiver; onDestroy
        // unregisters it.
        registerReceiver(controlVPSite, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        ali_Tag = PageActionConstants.StartTestPage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void fillData() {

    }

    /**
     * The reply comes back to httpBack under the tag "getAnswerQuestion".
     */
    private void initdata() {
        httpHelper.sendRequest(HttpUrl.MONTH_TASK_QUESTION, new NotValueRequestParam(), "getAnswerQuestion");
    }

    /**
     * Inserts or replaces an answer by its "queId"; a count of zero or less is ignored. A replaced
     * answer moves to the end: with [a, b] stored, a new map for a removes index 0 and appends,
     * giving [b, a'].
     */
    public static void setMapArrayList(Map<String, String> map, int count) {
        int repeatSite = -1;
        if (count <= 0) return;
        if (mapArrayList.size() == 0) {
            mapArrayList.add(map);
            return;
        }
        for (int i = 0; i < mapArrayList.size(); i++) {

            Map<String, String> map1 = mapArrayList.get(i);

            // Every stored map is checked, so with several matches repeatSite ends on the last one
            // and only that one is removed.
            if (map.get("queId").equals(map1.get("queId"))) {

                repeatSite = i;
            }

        }
        if (repeatSite >= 0) {
            mapArrayList.remove(repeatSite);
            mapArrayList.add(map);
        } else {
            mapArrayList.add(map);
        }


    }

    /**
     * Driven by the fragments' broadcasts: "numLeft" is a 1-based question number and
     * "canMoveNext" chooses between advancing and finishing.
     */
    class ControlVPSite extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CONTROLSVP)) {
                int num = intent.getIntExtra("numLeft", 0);
                boolean isCanMoveRight = intent.getBooleanExtra("canMoveNext", false);
                // Drops numbers beyond the question count, which keeps num - 1 and num - 2 inside
                // listSelects.
                if (num > listSelects.size()) {
                    return;
                }
                // Advance case. numLeft=3 with canMoveNext true marks index 1 (question 2) and
                // shows index 2, the third page. Values 0 and 1 match neither branch and do
                // nothing.
                if (num != 0 && num > 1 && isCanMoveRight) {
                    // Removing and re-adding at the same index replaces the flag in place and
                    // keeps the list size unchanged.
                    listSelects.remove(num - 2);
                    listSelects.add(num - 2, true);
                    viewPager_exam.setCurrentItem(num - 1);
                    moveRight = 0;
                    for (int i = 0; i < listSelects.size(); i++) {
                        if (listSelects.get(i)) {
                            moveRight++;
                        }
                    }

                } else if (num != 0 && num > 1 && !isCanMoveRight) {
                    listSelects.remove(num - 1);
                    listSelects.add(num - 1, true);
                    point_exam.setCurrentPosition(num, listSelects);
                    tv_sure_choose.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tv_sure_choose.setBackgroundResource(R.drawable.bg_can_commit_exam);
                    tv_sure_choose.setClickable(true);
                }

            }
        }
    }

    /**
     * Needs examBean parsed with at least one question, since the first question's image is read
     * before any page exists.
     */
    private void initviewpager() {
        for (int i = 0; i < examBean.data.meQuestions.size(); i++) {
            listSelects.add(false);
        }
        // A null or empty image name falls back to the solid colour, as does a failed load.
        if (examBean.data.meQuestions.get(0).bgImg != null && !"".equals(examBean.data.meQuestions.get(0).bgImg)) {
            myLoader.loadImage().loadImage(HttpUrl.imgageUrls + examBean.data.meQuestions.get(0).bgImg,
                    new DisplayImageOptions.Builder().cacheOnDisk(true)
                            .cacheInMemory(true).build(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The first background is blurred with radius 20; later page changes
                            // in changeUIByPosition show the image without blur.
                            Bitmap blurImg = BlurBitmapUtil.blurBitmap(StartAnswerActivity.this, loadedImage, 20f);
                            examImage_bg.setImageBitmap(blurImg);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            examImage_bg.setBackgroundColor(Color.parseColor("#1c153d"));
                        }
                    });
        } else {
            examImage_bg.setBackgroundColor(Color.parseColor("#1c153d"));
        }
        // ViewPager keeps up to five pages on each side of the current one alive, so nearby
        // fragments and their state are not rebuilt while swiping.
        viewPager_exam.setOffscreenPageLimit(5);
        fragments = new ArrayList<>();
        for (int i = 0; i < examBean.data.meQuestions.size(); i++) {

            examFragment = new ExamFragment();
            // Each fragment gets its 1-based number, the total and the shared selection list.
            examFragment.setQuestionsBean(examBean.data.meQuestions.get(i),
                    i + 1, examBean.data.meQuestions.size(), listSelects);
            fragments.add(examFragment);
        }
        adapter = new MyExamViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager_exam.setAdapter(adapter);
        // The dot count equals the fragment count, so dots and pages line up by index.
        point_exam.setPoints(fragments.size(),
                R.drawable.exam_gray_radius, R.drawable.exam_white_radius,
                1, listSelects);

    }

    /**
     * Static with a weak reference so queued messages do not hold the activity; once it is
     * collected, messages are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<StartAnswerActivity> mWeakReference;

        public MyHandler(StartAnswerActivity mytestOne) {
            mWeakReference = new WeakReference<>(mytestOne);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //处理消息
            if (mWeakReference != null && mWeakReference.get() != null) {
                int what = msg.what;
                switch (what) {
                    // 0x1001 is the page-selected message posted from onPageSelected, with the new
                    // index in arg1.
                    case 0x1001:
                        mWeakReference.get().changeUIByPosition(msg.arg1);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * position is the 0-based page index; the dot view takes it as 1-based, hence position + 1.
     * With no image name the view gets the fallback colour; a failed load leaves the previous
     * image.
     */
    private void changeUIByPosition(int position) {
        point_exam.setCurrentPosition(position + 1, listSelects);
        if (examBean.data.meQuestions.get(position).bgImg != null && !"".equals(examBean.data.meQuestions.get(position).bgImg)) {
            myLoader.loadImage().loadImage(HttpUrl.imgageUrls + examBean.data.meQuestions.get(position).bgImg,
                    new DisplayImageOptions.Builder().cacheOnDisk(true)
                            .cacheInMemory(true).build(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            examImage_bg.setImageBitmap(loadedImage);
                        }
                    });
        } else {
            examImage_bg.setBackgroundColor(Color.parseColor("#1c153d"));
        }
    }

    private void initview() {
        examImage_bg = findViewById(R.id.examImage_bg);
        tv_sure_choose = findViewById(R.id.tv_sure_choose);
        viewPager_exam = findViewById(R.id.viewPager_exam);
        head_back_exam = findViewById(R.id.head_back_exam);
        point_exam = findViewById(R.id.point_exam);
        myLoader = new MyLoader(this);

        head_back_exam.setOnClickListener(this);
        tv_sure_choose.setOnClickListener(this);
        // Must follow setOnClickListener, which makes a view clickable again; the broadcast's
        // last-step branch turns this back on.
        tv_sure_choose.setClickable(false);


        viewPager_exam.setScanScroll(true);

        viewPager_exam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame, so currentSite tracks the leftmost visible page
                // even mid-swipe.
                currentSite = position;
            }

            @Override
            public void onPageSelected(int position) {
                // The logged time only covers building and posting the message; the UI update runs
                // later when the handler processes it.
                long startTime = System.currentTimeMillis();
                Message msg = new Message();
                msg.what = 0x1001;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
                Logger.i("UItime", "time = " + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replies are routed by the tag passed to sendRequest.
     */
    @Override
    public void httpBack(JSONObject obj, String url) {
        switch (url) {
            case "getAnswerQuestion":
                // A null reply leaves the pager empty and the screen without questions.
                if (obj != null) {
                    examBean = new Gson().fromJson(obj.toString(), ExamBean.class);
                    initviewpager();
                }
                break;
            case "submitAnswers":
                // The progress dialog is closed before any check so it never stays up, whatever
                // the reply holds.
                dialog.cancelProgressDialog("submitAnswers");
                if (obj != null) {
                    submitAnswerBean = new Gson().fromJson(obj.toString(), SubmitAnswerBean.class);
                    JSONObject object = obj.optJSONObject("data");
                    // A missing or empty "resType" drops the reply without any message to the
                    // user.
                    if (object != null && object.optString("resType") != null && !"".equals(object.optString("resType"))) {
                        if ("success".equals(object.optString("resType"))) {
                            // Cleared before leaving so the next quiz starts with no stored
                            // answers.
                            mapArrayList.clear();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.Finishclientdetail");
                            sendBroadcast(intent);
                            startActivity(new Intent(StartAnswerActivity.this, AnswerResultActivity.class));
                            finish();
                        } else {
                            // Any other result shows the server's "resDes" text and keeps the user
                            // on the screen with answers intact.
                            Toast.makeText(StartAnswerActivity.this, "" + object.optString("resDes"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String url) {
        // Runs for every failed request, including the question fetch, and always closes the
        // "submitAnswers" progress dialog.
        dialog.cancelProgressDialog("submitAnswers");
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.head_back_exam:
                showBackDialog();
                break;
            case R.id.tv_sure_choose:
                showCommitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The right button submits and the left one only closes; close() does nothing.
     */
    private void showCommitDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(StartAnswerActivity.this, StartAnswerActivity.this, R.style.dialog) {

            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                commitAnswer();
                dismiss();
            }

            @Override
            public void close() {

            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(getString(R.string.checkOver));
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setVisibility_Linear_Bottom(true);
        baseTipsDialog.setVisibilityLinear_Close(false);
        baseTipsDialog.setBottom("取消", "确定");
    }

    /**
     * Fewer than five stored answers shows a tip and sends nothing; for example four answers are
     * blocked, five are submitted.
     */
    private void commitAnswer() {
        if (mapArrayList != null) {
            if (mapArrayList.size() < 5) {
                httpDialogManager.showHttpTipDialog(getString(R.string.kindly_reminder_tip), getString(R.string.answer_no_reult));
                return;
            }
        }
        // The dialog opened here is closed in httpBack or httpError under the same tag.
        dialog.showProgressDialog("submitAnswers");
        httpHelper.sendRequest(HttpUrl.MONTH_TASK_SUBMIT_ANSWER,
                new AnswerRequestParam(mapArrayList), "submitAnswers");
    }

    /**
     * Confirming exit resets all three static fields first, so a later quiz does not inherit this
     * one's progress or answers.
     */
    private void showBackDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(StartAnswerActivity.this, StartAnswerActivity.this, R.style.dialog) {

            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                moveRight = 0;
                currentSite = 0;
                mapArrayList.clear();
                StartAnswerActivity.this.finish();
                dismiss();
            }

            @Override
            public void close() {

            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(getString(R.string.yourSureExit));
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setVisibility_Linear_Bottom(true);
        baseTipsDialog.setVisibilityLinear_Close(false);
        baseTipsDialog.setBottom("取消", "确定");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through the confirm dialog; every other key returns false
        // and is not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            showBackDialog();
            return true;
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        // Clears the background and unregisters the receiver registered in onCreate before the
        // base class finishes teardown.
        examImage_bg.setBackground(null);
        unregisterReceiver(controlVPSite);
        System.gc();
        super.onDestroy();
    }
}
