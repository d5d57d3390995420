/*
 * Shows one training course: its video player, name, calories, length, difficulty, intro list,
 * validity period, source and a collect toggle. Opening the screen, and each restart, requests the
 * course detail; the reply fills the labels and either shows the exchange overlay or decrypts the
 * video address and configures the player. Starting playback first goes through a second request
 * whose reply passes the course size to the player and then either starts it or shows the
 * network-confirm layout. The flags isPlay and isPause, set by player callbacks and lifecycle
 * methods, decide whether later detail replies, rotations and teardown touch the player. A
 * connectivity receiver brings that confirm layout back when the network changes.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.act;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.YoubangHealth.gsy.GSYVideoManager;
import com.renvevik.YoubangHealth.gsy.builder.GSYVideoOptionBuilder;
import com.renvevik.YoubangHealth.gsy.listener.GSYSampleCallBack;
import com.renvevik.YoubangHealth.gsy.listener.LockClickListener;
import com.renvevik.YoubangHealth.gsy.listener.OnGoToExchangeClickListener;
import com.renvevik.YoubangHealth.gsy.listener.StartPlayVideoListener;
import com.renvevik.YoubangHealth.gsy.player.PlayerFactory;
import com.renvevik.YoubangHealth.gsy.player.SystemPlayerManager;
import com.renvevik.YoubangHealth.gsy.utils.NetworkUtils;
import com.renvevik.YoubangHealth.gsy.utils.OrientationUtils;
import com.renvevik.YoubangHealth.gsy.video.StandardGSYVideoPlayer;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.bean.DayTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.view.MyListViewv;
import com.renvevik.china.YoubangHealth.aia.bean.InformationAliBean;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.adapter.CourseIntroductionAdapter;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.CollectRequestParam;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.CourseDetailBean;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.CourseDetailRequestParam;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common.utils.net.NetEvevt;
import com.renvevik.china.common.utils.net.NetStateChangeReceiver;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.google.gson.Gson;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, the player's exchange and start callbacks, and
 * network changes. All three HTTP requests are told apart in httpBack and httpError by their
 * request tag.
 */
public class TrainingCourseDetailActivity extends BaseActivity implements View.OnClickListener, OnGoToExchangeClickListener, StartPlayVideoListener, NetEvevt {

    private StandardGSYVideoPlayer detailPlayer;
    private TextView courseNameTv, kcalTv, durationTv, difficultyTv, collectTv, course_introduce_tv,
            course_term_of_validity_tv,course_from_tv;
    private TextView moreCourseTv,course_term_of_validity_label_tv,course_from_label_tv;
    private ImageView collectIv;
    /**
     * Stays empty when the intent has no "courseId" extra. It is sent as-is in the detail,
     * validity and collect requests and in every analytics event.
     */
    private String courseId = "";
    /**
     * Holds the "courseSize" value from the last successful validity reply. onNetStateChange hands
     * it back to the player, so it is empty until that reply arrives.
     */
    private String flow = "";
    /**
     * Null until the first successful detail reply. onClick ignores collect taps while it is null,
     * and a collect reply updates its flag so the next tap sends the opposite action.
     */
    private CourseDetailBean detailBean;
    private MyListViewv course_introduction_listview;
    private CourseIntroductionAdapter introductionAdapter;
    /**
     * isPlay becomes true only in onPrepared and is never reset here. isPause follows
     * onPause/onResume.
     */
    private boolean isPlay,isPause;
    /**
     * Set in onClick just before collectOrCancel. It is read again when the reply arrives to
     * decide which icon and flag to apply.
     */
    private int isCancelFlag = 0;//0为收藏，1为取消收藏
    private OrientationUtils orientationUtils;
    private NetStateChangeReceiver netStateChangeReceiver;
    /**
     * One builder for the whole screen. Options set for the thumbnail stay on it when
     * initVideoData adds the playback options and builds the same player again.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_trainingcoursedetail);
        // Chooses the player manager class before any option build in this activity. Every later
        // build(detailPlayer) therefore uses it.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        initUI();
        initReceiver();
    }

    private void initUI() {
        setTitle(R.string.course_detail);
        detailPlayer = findViewById(R.id.detail_player);
        detailPlayer.setFocusable(true);
        detailPlayer.setFocusableInTouchMode(true);
        detailPlayer.requestLayout();
        courseNameTv = findViewById(R.id.course_name_tv);
        kcalTv = findViewById(R.id.kcal_tv);
        durationTv = findViewById(R.id.duration_tv);
        difficultyTv = findViewById(R.id.difficulty_tv);
        collectIv = findViewById(R.id.collect_iv);
        collectTv = findViewById(R.id.collect_tv);
        course_introduce_tv = findViewById(R.id.course_introduce_tv);
        course_term_of_validity_label_tv = findViewById(R.id.course_term_of_validity_label_tv);
        course_term_of_validity_tv = findViewById(R.id.course_term_of_validity_tv);
        course_from_tv = findViewById(R.id.course_from_tv);
        moreCourseTv = findViewById(R.id.more_course_tv);
        course_introduction_listview = findViewById(R.id.course_introduction_listview);
        course_from_label_tv = findViewById(R.id.course_from_label_tv);
        moreCourseTv.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        collectTv.setOnClickListener(this);
        detailPlayer.setGoToExchangeClickListener(this);
        // Gives the player a 16:9 box across the screen width, with integer division first. A
        // 1080-pixel width gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.5.
        int detailPlayerH = ScreenUtils.getScreenW(this) / 16 * 9;
        detailPlayer.setMinimumHeight(detailPlayerH);
        LinearLayout.LayoutParams laypa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, detailPlayerH);
        detailPlayer.setLayoutParams(laypa);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Rotation stays off until onPrepared turns it on, so turning the device before a video is
        // ready does nothing.
        orientationUtils.setEnable(false);
        Intent intent = getIntent();
        if (intent.getStringExtra("courseId") != null) {
            courseId = intent.getStringExtra("courseId");
        }
        detailPlayer.setStartPlayVideoListener(this);
        // Stores the detail page's action constant in the inherited ali_Tag field.
        ali_Tag = PageActionConstants.TRAINING_COURSE_DETAIL;
    }

    /**
     * Listens for the connectivity-change broadcast and forwards changes to onNetStateChange. The
     * receiver is kept in a field so onDestroy can unregister it.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netStateChangeReceiver = new NetStateChangeReceiver();
        registerReceiver(netStateChangeReceiver, intentFilter);
        netStateChangeReceiver.setNetChangeListener(this);
    }

    /**
     * 设置缩略图
     */
    private void setThumbImageView(String url) {
        //增加封面
        ImageView imageView = new ImageView(this);
        // The cover is filled to the player box and cropped. The same builder later carries it
        // into the playback build.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoaderUtil.displayNormal(imageView, url);
        gsyVideoOptionBuilder.setThumbImageView(imageView).build(detailPlayer);
    }

    /**
     * 设置视频数据并且播放
     */
    private void initVideoData(String url) {
        //外部辅助的旋转，帮助全屏
        //初始化不打开外部的旋转
        gsyVideoOptionBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Reports the daily task with the user id and "6". Its reply tag
                        // "todayTaskbalance" has no case in httpBack, so the reply only closes the
                        // progress dialog.
                        if (httpHelper != null) {
                            DayTaskRequestParam dayTaskRequestParam = new DayTaskRequestParam(SaveManager.getInstance().getUserId(), "6");
                            httpHelper.sendRequest(HttpUrl.DAY_TASK_COMPLETE, dayTaskRequestParam, "todayTaskbalance");
                        }
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // From here on, later detail replies skip the thumbnail and player
                        // rebuild. onDestroy and onConfigurationChanged also start acting on the
                        // player.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen also puts the orientation helper back to
                            // portrait, so the page does not stay rotated.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        // A start-icon tap logs the playback event and then asks the server
                        // whether the video may play. Playback itself starts only in the
                        // "videoIsOverdue" reply.
                        setCourseDetailMAN("友健康_课程详情页_视频播放");
                        videoIsOverdue();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                    }

                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked, rotation is turned off, and unlocking turns it back
                // on. onConfigurationChanged relies on this to decide whether to rotate the
                // player.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(detailPlayer);

        //判断是否是wifi连接，否责需要做提示
        if (NetworkUtils.isWifiConnected(this)) {
            // On Wi-Fi the validity request goes out as soon as the player is built. A successful
            // reply can then start playback with no tap.
            videoIsOverdue();
        }
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The button first rotates the screen through the orientation helper, then opens
                // the player's own fullscreen window.
                orientationUtils.resolveByClick();
                //是否启动可旋转
                detailPlayer.startWindowFullscreen(TrainingCourseDetailActivity.this, true, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Orientation is restored before the fullscreen check, so pressing back always returns the
        // page to portrait.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When the player was in window fullscreen, back only closes that window and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The video is paused before the base class's onPause. The page-view event is sent after
        // super, with the stay time the base class keeps.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
        setCourseDetailMAN("友健康_课程详情页");
    }

    @Override
    protected void onResume() {
        // Resumes the current player on return. isPause is cleared so rotations go to the player
        // again.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return to this screen fetches the detail again, so lock and collect state are
        // refreshed. Until a video has been prepared, the reply rebuilds the thumbnail and, for
        // playable courses, calls initVideoData again, which on Wi-Fi runs the validity check again.
        getTrainingCoursesDetail();
    }


    @Override
    protected void onDestroy() {
        // The player is released only if a video was ever prepared. A screen that only showed a
        // thumbnail has nothing to release.
        super.onDestroy();
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Matches the registerReceiver in initReceiver, so the receiver does not outlive the
        // activity.
        if (netStateChangeReceiver != null) {
            unregisterReceiver(netStateChangeReceiver);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void fillData() {
        // Base-class hook that sends the first detail request with the courseId read in initUI.
        getTrainingCoursesDetail();
    }

    @Override
    public void httpBack(JSONObject response, String requestTag) {
        // 关闭加载dialog
        dialog.cancelProgressDialog(requestTag);
        // 服务器返回不正常
        if (response == null) {
            return;
        }
        String code = response.optString("code");
        JSONObject data = response.optJSONObject("data");
        switch (requestTag) {
            case "getTrainingCoursesDetail"://请求培训课程详情
                if ("A0000".equals(code)) {//成功
                    if (data == null)
                        return;
                    // The course data sits at data.courseInfo. A missing data, courseInfo or
                    // parsed bean leaves the screen as it was.
                    JSONObject courseInfo = data.optJSONObject("courseInfo");
                    if (courseInfo == null)
                        return;
                    detailBean = new Gson().fromJson(courseInfo.toString(), CourseDetailBean.class);
                    if (detailBean == null)
                        return;
                    //设置封面图
                    if (!isPlay) setThumbImageView(detailBean.getMainLogo());
                    // Course type 2 with a blank or "0" lock value shows the exchange overlay and
                    // hides the start button. Any other combination shows the start button and,
                    // when a video value exists, decrypts it.
                    if (detailBean.getCourseType() == 2 && StringUtils.isBlank(detailBean.getIsLock()) || detailBean.getCourseType() == 2 && "0".equals(detailBean.getIsLock())) {//兑换课程
                        detailPlayer.getExchangeCourseRelayout().setVisibility(View.VISIBLE);
                        detailPlayer.getStartButton().setVisibility(View.INVISIBLE);
                    } else {
                        detailPlayer.getExchangeCourseRelayout().setVisibility(View.GONE);
                        detailPlayer.getStartButton().setVisibility(View.VISIBLE);
                        if(StringUtils.isNotBlank(detailBean.getCourseVideo())){
                            String videoUrl = "";
                            try {
                                // If decryption throws, the stack trace is printed and
                                // initVideoData still runs with the empty initial value.
                                videoUrl=AESOperator.getInstance().decryptString(detailBean.getCourseVideo());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //请求视频数据
                            if (!isPlay) initVideoData(videoUrl);
                        }
                    }
                    if (StringUtils.isNotBlank(detailBean.getCourseName())) {
                        // Long names are cut to two lines by setCourseNameFormat. A blank name
                        // keeps whatever text was there before.
                        courseNameTv.setText(setCourseNameFormat(detailBean.getCourseName()));
                    }
                    kcalTv.setText("" + detailBean.getCourseFat());
                    durationTv.setText("" + detailBean.getCourseLength());
                    if (StringUtils.isNotBlank(detailBean.getCourseDifficultName())) {
                        difficultyTv.setText(detailBean.getCourseDifficultName());
                    }
                    // Flag 0 shows the uncollected icon and label. Any other value counts as
                    // collected.
                    if (detailBean.getIsCollectFlag() == 0) {
                        collectIv.setImageResource(R.drawable.collect_noselect);
                        collectTv.setText(R.string.collection);
                    } else {
                        collectIv.setImageResource(R.drawable.collect_select);
                        collectTv.setText(R.string.already_collection);
                    }
                    // A new adapter is made on each successful reply. A null or empty intro list
                    // hides the list view.
                    if (detailBean.getCourseIntroduce() != null && detailBean.getCourseIntroduce().size() > 0) {
                        course_introduction_listview.setVisibility(View.VISIBLE);
                        introductionAdapter = new CourseIntroductionAdapter(this, detailBean.getCourseIntroduce());
                        course_introduction_listview.setAdapter(introductionAdapter);
                    } else {
                        course_introduction_listview.setVisibility(View.GONE);
                    }
                    // The validity period is shown only when the lock value is neither blank nor
                    // "0" and both dates are present. It is shown as "start-end" with the server's
                    // own date strings.
                    if (StringUtils.isBlank(detailBean.getIsLock()) || "0".equals(detailBean.getIsLock())
                            || StringUtils.isBlank(detailBean.getCourseStartDate()) || StringUtils.isBlank(detailBean.getCourseEndeDate())) {//未授权
                        course_term_of_validity_label_tv.setVisibility(View.GONE);
                        course_term_of_validity_tv.setVisibility(View.GONE);
                    } else {
                        course_term_of_validity_label_tv.setVisibility(View.VISIBLE);
                        course_term_of_validity_tv.setVisibility(View.VISIBLE);
                        course_term_of_validity_tv.setText(detailBean.getCourseStartDate() + "-" + detailBean.getCourseEndeDate());
                    }
                    // The source label and its value are shown or hidden together, depending on
                    // whether the source text is blank.
                    if (StringUtils.isNotBlank(detailBean.getCourseSource())) {
                        course_from_label_tv.setVisibility(View.VISIBLE);
                        course_from_tv.setVisibility(View.VISIBLE);
                        course_from_tv.setText(detailBean.getCourseSource());
                    } else {
                        course_from_label_tv.setVisibility(View.GONE);
                        course_from_tv.setVisibility(View.GONE);
                    }
                } else if ("A1436".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.kindly_reminder_tip), response.optString("msg"), getString(R.string.iiKnow),
                            R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    startActivity(new Intent(TrainingCourseDetailActivity.this, TrainingCourseListActivity.class));
                                    dialog.dismiss();
                                    TrainingCourseDetailActivity.this.finish();
                                }
                            });
                } else if ("A1437".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.lower_shelf), response.optString("msg"), getString(R.string.iiKnow),
                            R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    startActivity(new Intent(TrainingCourseDetailActivity.this, TrainingCourseListActivity.class));
                                    dialog.dismiss();
                                    TrainingCourseDetailActivity.this.finish();
                                }
                            });
                } else {
                    // Any other code shows the server's msg in the general error dialog and leaves
                    // the screen open.
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), response.optString("msg"));
                }
                break;
            case "collectOrCancel"://收藏和取消
                // Both collect controls are turned back on before the code is checked, so any
                // reply, success or not, allows another tap.
                collectIv.setEnabled(true);
                collectTv.setEnabled(true);
                if ("A0000".equals(code)) {//成功
                    // The action sent is known only from isCancelFlag. After success the icon,
                    // label and detailBean flag all switch to the new state together.
                    if (isCancelFlag == 0) {
                        collectIv.setImageResource(R.drawable.collect_select);
                        collectTv.setText(R.string.already_collection);
                        detailBean.setIsCollectFlag(1);
                    } else {
                        collectIv.setImageResource(R.drawable.collect_noselect);
                        collectTv.setText(R.string.collection);
                        detailBean.setIsCollectFlag(0);
                    }
                } else if ("A1436".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.kindly_reminder_tip), response.optString("msg"), getString(R.string.iiKnow),
                            R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    startActivity(new Intent(TrainingCourseDetailActivity.this, TrainingCourseListActivity.class));
                                    dialog.dismiss();
                                    TrainingCourseDetailActivity.this.finish();
                                }
                            });
                } else if ("A1437".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.lower_shelf), response.optString("msg"), getString(R.string.iiKnow),
                            R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    startActivity(new Intent(TrainingCourseDetailActivity.this, TrainingCourseListActivity.class));
                                    dialog.dismiss();
                                    TrainingCourseDetailActivity.this.finish();
                                }
                            });
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), response.optString("msg"));
                }
                break;
            case "videoIsOverdue"://视频失效
                if ("A0000".equals(code)) {//成功
                    if (data == null)
                        return;
                    JSONObject trainCourse = data.optJSONObject("trainCourse");
                    if (trainCourse == null)
                        return;
                    // The server's course size is handed to the player before it decides whether
                    // to ask about mobile data. The same value is kept in flow for later network
                    // changes.
                    flow = trainCourse.optString("courseSize");
                    detailPlayer.setFlow(flow);
                    // When the player says a network confirmation is needed, its confirm layout is
                    // shown instead of playing. Otherwise playback starts here.
                    if (detailPlayer.isShowNetConfirm()) {
                        detailPlayer.showWifiLayout();
                    } else {
                        detailPlayer.getCurrentPlayer().startPlayLogic();
                    }
                } else if ("A1436".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.kindly_reminder_tip), response.optString("msg"), getString(R.string.iiKnow),
                            R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    startActivity(new Intent(TrainingCourseDetailActivity.this, TrainingCourseListActivity.class));
                                    dialog.dismiss();
                                    TrainingCourseDetailActivity.this.finish();
                                }
                            });
                } else if ("A1437".equals(code)) {
                    // Same dialog-then-list flow as the other lower_shelf cases, but its button
                    // uses the i_now_ string.
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.lower_shelf), response.optString("msg"), getString(R.string.i_now_),
                            R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    startActivity(new Intent(TrainingCourseDetailActivity.this, TrainingCourseListActivity.class));
                                    dialog.dismiss();
                                    TrainingCourseDetailActivity.this.finish();
                                }
                            });
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), response.optString("msg"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cuts a name to at most two lines. Names of 8 characters or fewer stay as they are. Those of
     * 9 to 15 get a line break after the eighth character, so 12 characters "ABCDEFGHIJKL" becomes
     * "ABCDEFGH\nIJKL". Longer names keep characters 8 to 14 on line two and then get "...", so 20
     * characters show 8 + 7 plus the dots.
     */
    private String setCourseNameFormat(String courseName) {
        if (StringUtils.isBlank(courseName))
            return "";
        int courseNameL = courseName.length();
        if (courseNameL > 8 && courseNameL <= 15) {
            courseName = courseName.substring(0, 8) + "\n" + courseName.substring(8, courseNameL);
        } else if (courseNameL > 15) {
            courseName = courseName.substring(0, 8) + "\n" + courseName.substring(8, 15) + "...";
        }
        return courseName;
    }

    @Override
    public void httpError(String requestTag) {
        /** 关闭加载dialog **/
        dialog.cancelProgressDialog(requestTag);
        // Only the collect request disabled controls before sending, so only its failure turns
        // them back on. A failed detail or validity request only closes the progress dialog.
        if ("collectOrCancel".equals(requestTag)) {//收藏和取消
            collectIv.setEnabled(true);
            collectTv.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.collect_iv:
            case R.id.collect_tv:
                // Taps before the detail has loaded do nothing. The controls are not disabled yet,
                // so nothing needs re-enabling.
                if (detailBean == null)
                    return;
                // Both controls are turned off until a reply or error arrives, so repeated taps
                // cannot send duplicate collect requests.
                collectIv.setEnabled(false);
                collectTv.setEnabled(false);
                // Only the collect action sends an analytics event. Uncollecting goes straight to
                // the request.
                if (detailBean.getIsCollectFlag() == 0) {//收藏
                    setCourseDetailMAN("友健康_课程详情页_收藏");
                    isCancelFlag = 0;
                    collectOrCancel();
                } else {//取消收藏
                    isCancelFlag = 1;
                    collectOrCancel();
                }
                break;
            case R.id.more_course_tv:
                setCourseDetailMAN("友健康_课程详情页_更多课程");
                // Opens the course list and closes this screen rather than stacking it under the
                // list.
                startActivity(new Intent(this, TrainingCourseListActivity.class));
                this.finish();
                break;
            default:
                break;
        }
    }

    private void getTrainingCoursesDetail() {
        // The progress dialog is keyed by the same tag as the request, so httpBack or httpError
        // closes it by that tag.
        dialog.showProgressDialog("getTrainingCoursesDetail");
        CourseDetailRequestParam wellfareRepRequestParam = new CourseDetailRequestParam(courseId);
        httpHelper.sendRequest(HttpUrl.GET_TRAINING_COURSE_DETAIL, wellfareRepRequestParam, "getTrainingCoursesDetail");
    }

    private void collectOrCancel() {//收藏和取消
        dialog.showProgressDialog("collectOrCancel");
        // Sends the fixed value 2, the course id and isCancelFlag. The caller must set
        // isCancelFlag first, because httpBack reads it again to decide the new state.
        CollectRequestParam collectRequestParam = new CollectRequestParam(2, courseId, isCancelFlag);
        httpHelper.sendRequest(HttpUrl.COLLECT_OR_CANCEL_VIDEO, collectRequestParam, "collectOrCancel");
    }

    private void videoIsOverdue() {//视频失效
        dialog.showProgressDialog("videoIsOverdue");
        // Uses the same request parameters as the detail request but a different URL. Its reply is
        // handled under the "videoIsOverdue" tag.
        CourseDetailRequestParam wellfareRepRequestParam = new CourseDetailRequestParam(courseId);
        httpHelper.sendRequest(HttpUrl.BROADCASE_VIDEO, wellfareRepRequestParam, "videoIsOverdue");
    }

    @Override
    public void OnGoToExchangeClick(View v) {
        //跳转到培训课程兑换
        Intent intent = new Intent(this, MyWebViewActivity.class);
        // Opens the exchange page in the app's web view, adding "?type=2" to the course address.
        intent.putExtra("myUrl", HttpUrl.TRAINING_COURSE + "?type=2");
        startActivity(intent);
    }

    /**
     * Builds one analytics record with the given label as its source, plus the course id, user id,
     * inherited stay time divided by 1000L, and the current time. Gson turns it into JSON, which
     * is logged and then sent under that same source label.
     */
    private void setCourseDetailMAN(String source) {//课程详情页
        InformationAliBean informationAliBean = new InformationAliBean();
        informationAliBean.setSource(source);
        informationAliBean.setInfo_id("");
        informationAliBean.setCourse_id(courseId);//课程ID
        informationAliBean.setUser_id(SaveManager.getInstance().getUserId());
        informationAliBean.setPage_stay_time(pageStayTime / 1000L + "");//停留时间
        informationAliBean.setBanner_activity_type("");
        informationAliBean.setTime(DateUtils.getNowTimeStr());
        String json = new Gson().toJson(informationAliBean);
        Logger.e("友资讯训练课程详情埋点", json);
        MANPageHitHleper.burialPointEvent(informationAliBean.getSource(), json);
    }

    @Override
    public void startPlayVideoListener() {
        // Called by the player when playback starts and logs the same playback label used by
        // onClickStartIcon.
        setCourseDetailMAN("友健康_课程详情页_视频播放");
    }

    @Override
    public void onNetStateChange(int netType) {
        // Only a net type of 1 is handled. In player state 2 the video is paused before the
        // confirm layout comes back with the saved flow. Any other state except -1 just shows the
        // layout.
        if (netType == 1) {
            if (detailPlayer.getCurrentState() == 2) {
                detailPlayer.getCurrentPlayer().onVideoPause();
                detailPlayer.setFlow(flow);
                detailPlayer.showWifiLayout();
            } else if (detailPlayer.getCurrentState() != -1) {
                detailPlayer.setFlow(flow);
                detailPlayer.showWifiLayout();
            }
        }
    }
}
