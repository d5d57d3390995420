/*
 * Builds the whole player UI in code and drives the shared engine through a small state machine in
 * mCurrentState. startPlayLogic makes this view the manager's listener, resets the previous one
 * and prepares the url. MediaPlayer callbacks go to whichever view is the listener when they fire,
 * so a fullscreen copy keeps receiving them. setStateAndUi is the one place that updates the
 * thumbnail, the play icon and the progress loop. Fullscreen adds a second instance to the
 * activity content view, copies parameters, links the pair and hands over the listener;
 * clearFullscreenLayout reverses this.
 */
package com.renvevik.YoubangHealth.gsy.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvevik.YoubangHealth.gsy.GSYVideoManager;
import com.renvevik.YoubangHealth.gsy.listener.GSYSampleCallBack;
import com.renvevik.YoubangHealth.gsy.listener.GSYVideoProgressListener;
import com.renvevik.YoubangHealth.gsy.listener.LockClickListener;
import com.renvevik.YoubangHealth.gsy.listener.OnGoToExchangeClickListener;
import com.renvevik.YoubangHealth.gsy.listener.StartPlayVideoListener;
import com.renvevik.YoubangHealth.gsy.utils.NetworkUtils;
import com.renvevik.YoubangHealth.gsy.utils.OrientationUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Locale;
import java.util.Map;

/**
 * 视频播放器界面：画面、封面、标题、返回、播放/暂停、进度、全屏按钮，
 * 以及本项目加的"课程未兑换"遮罩和非 WiFi 流量提示。播放由 GSYVideoManager 的系统 MediaPlayer 完成。
 * 点击播放按钮时，初始状态只回调 onClickStartIcon（由页面决定何时 startPlayLogic），
 * 播放中暂停并回调 onClickStop，暂停中继续并回调 onClickResume（全屏时 onClickResumeFullscreen）。
 * 回调参数：url，objects[0] 标题，objects[1] 本播放器。
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    /**
     * The values skip 3 and 4. The initial -1 has no name, and setStateAndUi treats it like normal
     * when showing the thumbnail.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * 全屏播放器在页面中的 id
     */
    public static final int FULLSCREEN_ID = View.generateViewId();

    /**
     * Progress refresh period in milliseconds while playing.
     */
    private static final int PROGRESS_INTERVAL = 300;

    /**
     * Stays -1 until setUp moves it to normal.
     */
    protected int mCurrentState = -1;
    protected String mUrl;
    /**
     * Never null, because setUp maps a null title to empty.
     */
    protected String mTitle = "";
    protected boolean mCacheWithPlay;
    /**
     * Fixed at construction; only the fullscreen copy built by startWindowFullscreen has it true.
     */
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mLockCurScreen;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected String mFlow = "";
    /**
     * Set once the user taps continue on the WiFi tip. It is copied into the fullscreen copy and
     * merged back on exit, so this player does not ask again.
     */
    private boolean netConfirmed;

    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected LockClickListener mLockClickListener;
    protected OnGoToExchangeClickListener mGoToExchangeClickListener;
    protected StartPlayVideoListener mStartPlayVideoListener;

    protected SurfaceView mSurfaceView;
    protected FrameLayout mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected LinearLayout mExchangeCourseRelayout;
    protected LinearLayout mWifiLayout;
    protected TextView mWifiTipText;

    /**
     * 全屏时：进入全屏前的播放器
     */
    private StandardGSYVideoPlayer mSmallPlayer;
    /**
     * 非全屏时：当前打开的全屏播放器
     */
    private StandardGSYVideoPlayer mFullPlayer;

    /**
     * Bound to the main looper so progressTask updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while playing; any other state ends the loop, and
            // setStateAndUi also removes pending runs.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                updateProgress(0);
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
    /**
     * Last buffering percent from the engine, written by the buffering callback onto the view that
     * is listener at that moment.
     */
    private int bufferPercent;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        // A null flag counts as false, which gives an embedded player.
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds every child view in code; the fullscreen copy runs the same init, so both have the
     * same layout and click handling.
     */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Only the listener view hands its surface to the engine. This also covers
                // startPlayLogic finding no valid surface yet, because the surface is attached
                // when it appears.
                if (GSYVideoManager.instance().listener() == StandardGSYVideoPlayer.this) {
                    GSYVideoManager.instance().getPlayer().setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // The order of addView sets the z-order: surface at the bottom, then thumbnail, top bar,
        // start button, bottom bar, lock button, and the two overlays last so they cover
        // everything.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes fullscreen; in an embedded player it does nothing.
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                }
            }
        });
        top.addView(mBackButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        mCurrentTimeTextView = timeText(context);
        bottom.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        // The bar works in percent (0–100), not in milliseconds.
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when touch is allowed (always allowed in fullscreen) and this view
                // owns the engine. Multiplying before dividing keeps precision: duration 180000 ms
                // with the bar at 25 gives 180000*25/100 = 45000 ms.
                if ((mIsTouchWiget || mIfCurrentIsFullscreen) && GSYVideoManager.instance().listener() == StandardGSYVideoPlayer.this) {
                    int duration = GSYVideoManager.instance().getPlayer().getDuration();
                    GSYVideoManager.instance().getPlayer().seekTo(duration * seekBar.getProgress() / 100);
                }
            }
        });
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = timeText(context);
        bottom.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), false, false);
                }
            }
        });
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the lock state and its icon, then reports the new state to the lock
                // listener.
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
        addView(mLockScreen, new LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL | Gravity.START));

        // Hidden until a caller makes it visible through getExchangeCourseRelayout.
        mExchangeCourseRelayout = overlay(context);
        TextView exchangeTip = overlayText(context, "兑换课程后即可观看");
        mExchangeCourseRelayout.addView(exchangeTip);
        TextView exchangeButton = overlayButton(context, "去兑换");
        exchangeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoToExchangeClickListener != null) {
                    mGoToExchangeClickListener.OnGoToExchangeClick(v);
                }
            }
        });
        mExchangeCourseRelayout.addView(exchangeButton);
        addView(mExchangeCourseRelayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mWifiLayout = overlay(context);
        mWifiTipText = overlayText(context, "");
        mWifiLayout.addView(mWifiTipText);
        TextView continueButton = overlayButton(context, "继续播放");
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmed is set first, so later isShowNetConfirm checks return false for this
                // player.
                netConfirmed = true;
                mWifiLayout.setVisibility(GONE);
                // The listener is told before playback starts, so the page can react first.
                if (mStartPlayVideoListener != null) {
                    mStartPlayVideoListener.startPlayVideoListener();
                }
                // A paused video resumes at its position; any other state prepares from the start
                // through startPlayLogic.
                if (mCurrentState == CURRENT_STATE_PAUSE) {
                    onVideoResume(false);
                } else {
                    startPlayLogic();
                }
            }
        });
        mWifiLayout.addView(continueButton);
        addView(mWifiLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: dp(40) at density 3.0 gives 120.5, which becomes 120; at
        // 2.75 it gives 110.5, which becomes 110.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText("00:00");
        textView.setPadding(dp(6), 0, dp(6), 0);
        return textView;
    }

    private LinearLayout overlay(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        // Clickable so taps on the overlay are consumed and do not reach the controls below it.
        layout.setClickable(true);
        layout.setVisibility(GONE);
        return layout;
    }

    private TextView overlayText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    private TextView overlayButton(Context context, String text) {
        TextView button = overlayText(context, text);
        button.setBackgroundColor(0xFFD31145);
        button.setPadding(dp(16), dp(6), dp(16), dp(6));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        button.setLayoutParams(lp);
        return button;
    }

    /*============================== 参数 ==============================*/

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Only stores the source and resets the UI to normal; nothing is prepared until
        // startPlayLogic.
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * 列表中用：只记下参数，点击播放时才准备
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setThumbImageView(View view) {
        // Replaces any earlier thumbnail. The view is detached from its old parent first because a
        // View can have only one parent and addView would throw.
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        // The lock button shows only on a fullscreen instance; on an embedded one it stays hidden
        // whatever the flag says.
        mLockScreen.setVisibility(needLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setGoToExchangeClickListener(OnGoToExchangeClickListener listener) {
        mGoToExchangeClickListener = listener;
    }

    public void setStartPlayVideoListener(StartPlayVideoListener listener) {
        mStartPlayVideoListener = listener;
    }

    /**
     * 视频大小（MB），用于非 WiFi 提示
     */
    public void setFlow(String flow) {
        mFlow = flow == null ? "" : flow;
    }

    /*============================== 界面元素 ==============================*/

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public LinearLayout getExchangeCourseRelayout() {
        return mExchangeCourseRelayout;
    }

    /**
     * 播放前需要先确认流量（不在 WiFi 下，且用户还没确认过）
     */
    public boolean isShowNetConfirm() {
        // Asks only when not on WiFi and not yet confirmed; having no network at all also counts
        // as not WiFi.
        return !netConfirmed && !NetworkUtils.isWifiConnected(getContext());
    }

    /**
     * 显示非 WiFi 流量提示，用户点"继续播放"后开始播放
     */
    public void showWifiLayout() {
        // mFlow is inserted as given, so flow "25" shows 25 as the MB figure.
        mWifiTipText.setText(String.format(Locale.CHINA, "当前非WiFi环境，播放将消耗%sMB流量", mFlow));
        mWifiLayout.setVisibility(VISIBLE);
    }

    /*============================== 播放 ==============================*/

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * 当前真正显示画面的播放器：全屏时为全屏播放器
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    protected void clickStartIcon() {
        // Playing pauses and paused resumes. Every other state (normal, preparing, completed,
        // error, -1) only reports onClickStartIcon and leaves starting playback to the page.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                    }
                }
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                break;
        }
    }

    /**
     * 开始准备并播放（停掉其他正在播放的视频）
     */
    public void startPlayLogic() {
        // Without a url nothing happens and the state is unchanged.
        if (mUrl == null) {
            return;
        }
        final GSYVideoManager manager = GSYVideoManager.instance();
        StandardGSYVideoPlayer previous = manager.listener();
        // The previous view only has its UI reset here; the engine itself is released inside
        // prepare() below.
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        // The listener must be set before prepare, because the callbacks look it up when they
        // fire.
        manager.setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            manager.getPlayer().prepare(mUrl, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Reads the listener when the event fires instead of capturing this, so if the
                    // view went fullscreen meanwhile, the fullscreen copy gets the event.
                    StandardGSYVideoPlayer current = manager.listener();
                    if (current != null) {
                        current.onPrepared();
                    }
                }
            }, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    StandardGSYVideoPlayer current = manager.listener();
                    if (current != null) {
                        current.onAutoCompletion();
                    }
                }
            }, new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    StandardGSYVideoPlayer current = manager.listener();
                    if (current != null) {
                        current.setStateAndUi(CURRENT_STATE_ERROR);
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            }, new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    StandardGSYVideoPlayer current = manager.listener();
                    if (current != null) {
                        current.bufferPercent = percent;
                    }
                }
            });
            // If the surface is not ready yet, surfaceCreated attaches it later, since this view
            // is already the listener.
            if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
                manager.getPlayer().setDisplay(mSurfaceView.getHolder());
            }
        } catch (Exception e) {
            // Catches what prepare throws, such as a failing setDataSource, and shows the error
            // state.
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    protected void onPrepared() {
        GSYVideoManager manager = GSYVideoManager.instance();
        // Mute is applied here because every prepare creates a new MediaPlayer, and an earlier
        // setNeedMute had no instance to act on.
        manager.getPlayer().setNeedMute(manager.isNeedMute());
        // A pause during preparing is kept: onVideoPause moved the state to paused, so the video
        // is not started here and a later resume starts it.
        if (mCurrentState != CURRENT_STATE_PAUSE) {
            manager.getPlayer().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    protected void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        // Forces the bar to 100 instead of computing it from the position; setStateAndUi has
        // already stopped the loop.
        updateProgress(100);
        // A fullscreen copy first closes itself, which hands the completed state back and fires
        // onQuitFullscreen; onAutoComplete follows with this copy as the source.
        if (mIfCurrentIsFullscreen) {
            clearFullscreenLayout();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /**
     * 被别的视频顶掉或全部释放时：回到初始状态
     */
    public void onCompletion() {
        // Resets only the UI; releasing the engine is done by release or releaseAllVideos.
        handler.removeCallbacks(progressTask);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onVideoPause() {
        // Only playing or preparing can pause; any other state is ignored, so a second call does
        // nothing.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            GSYVideoManager.instance().getPlayer().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * @param seek 是否回到暂停时的位置（系统播放器暂停时保留位置，无需处理）
     */
    public void onVideoResume(boolean seek) {
        // Resumes only while paused and still the listener, so a view that lost the engine to
        // another video stays paused instead of restarting that video.
        if (mCurrentState == CURRENT_STATE_PAUSE && GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().getPlayer().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * 释放本播放器正在播放的视频
     */
    public void release() {
        GSYVideoManager manager = GSYVideoManager.instance();
        // A view that does not own the engine only resets its UI, so releasing an idle player does
        // not stop another player's video.
        if (manager.listener() == this) {
            manager.getPlayer().release();
            manager.setListener(null);
        }
        onCompletion();
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        // The thumbnail covers the surface in every state except preparing, playing and paused.
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR || state == -1;
        mThumbImageViewLayout.setVisibility(showThumb ? VISIBLE : GONE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The loop is always removed first so at most one progressTask is pending; playing
        // restarts it at once.
        handler.removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING) {
            handler.post(progressTask);
        }
    }

    private void updateProgress(int forcedProgress) {
        int position = GSYVideoManager.instance().getPlayer().getCurrentPosition();
        int duration = GSYVideoManager.instance().getPlayer().getDuration();
        // Example: position 45000 ms and duration 180000 ms give 25. A duration of 0 gives 0. A
        // forcedProgress above 0 overrides the computed value, as on completion with 100.
        int progress = forcedProgress > 0 ? forcedProgress : (duration > 0 ? position * 100 / duration : 0);
        mProgressBar.setProgress(progress);
        mProgressBar.setSecondaryProgress(bufferPercent);
        mCurrentTimeTextView.setText(time(position));
        mTotalTimeTextView.setText(time(duration));
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, bufferPercent, position, duration);
        }
    }

    private static String time(int millis) {
        // Uses whole seconds and clamps negatives to 0: 125400 ms is 125 s, shown as "02:05".
        // Minutes are not rolled into hours, so 3725000 ms shows "62:05".
        int seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /*============================== 全屏 ==============================*/

    /**
     * 在页面上盖一个同类的全屏播放器，播放接着在它上面进行
     *
     * @return 全屏播放器
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        // With no activity, or when already fullscreen, it returns this and changes nothing.
        if (activity == null || mIfCurrentIsFullscreen) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only one fullscreen player can exist per content view, so an older one with the shared
        // id is removed first.
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        StandardGSYVideoPlayer full;
        try {
            // Reflection builds the same subclass so its overrides stay in effect. A subclass
            // without a public (Context, Boolean) constructor falls back to the base class.
            Constructor<? extends StandardGSYVideoPlayer> constructor = getClass().getConstructor(Context.class, Boolean.class);
            full = constructor.newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            full = new StandardGSYVideoPlayer(activity, Boolean.TRUE);
        }
        full.setId(FULLSCREEN_ID);
        // Copies url, title, flags, flow, network confirmation and callbacks, so the copy fires
        // the same callbacks as this player.
        cloneParams(this, full);
        full.mSmallPlayer = this;
        mFullPlayer = full;
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Called after cloneParams because the clone only sets the field; this call also shows the
        // lock button, since full is fullscreen.
        full.setNeedLockFull(mNeedLockFull);
        GSYVideoManager manager = GSYVideoManager.instance();
        // The engine moves to the copy only if this view owned it. The copy's surface then gets
        // the picture through surfaceCreated, because the copy is now the listener.
        if (manager.listener() == this) {
            manager.setLastListener(this);
            manager.setListener(full);
        }
        // Gives the copy the same thumbnail and icon and, if playing, starts the copy's own
        // progress loop.
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * 退出全屏：移除全屏播放器，播放回到原来的播放器
     */
    public void clearFullscreenLayout() {
        // Works when called on either the fullscreen copy or its small player.
        StandardGSYVideoPlayer full = mIfCurrentIsFullscreen ? this : mFullPlayer;
        if (full == null) {
            return;
        }
        StandardGSYVideoPlayer small = full.mSmallPlayer;
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        // Full's loop is stopped here because removing a view does not cancel posts already queued
        // on its handler.
        full.handler.removeCallbacks(full.progressTask);
        // A fullscreen view with no small player is only removed.
        if (small == null) {
            return;
        }
        small.mFullPlayer = null;
        GSYVideoManager manager = GSYVideoManager.instance();
        // The engine goes back to the small player only if full still owns it; the picture moves
        // to the small surface if it is valid, otherwise surfaceCreated attaches it later.
        if (manager.listener() == full) {
            manager.setListener(small);
            if (small.mSurfaceView.getHolder().getSurface() != null && small.mSurfaceView.getHolder().getSurface().isValid()) {
                manager.getPlayer().setDisplay(small.mSurfaceView.getHolder());
            }
        }
        // Flow and confirmation flow back, so a confirmation given in fullscreen also holds for
        // the small player; confirmed stays true if either view had it.
        small.mFlow = full.mFlow;
        small.netConfirmed = small.netConfirmed || full.netConfirmed;
        // The small player takes over full's state, so a video paused in fullscreen stays paused.
        small.setStateAndUi(full.mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mUrl, small.mTitle, small);
        }
    }

    /**
     * Copies fields only; apart from the title text no UI is rebuilt, and the caller sets the lock
     * button's visibility separately.
     */
    protected void cloneParams(StandardGSYVideoPlayer from, StandardGSYVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mCacheWithPlay = from.mCacheWithPlay;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mFlow = from.mFlow;
        to.netConfirmed = from.netConfirmed;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mLockClickListener = from.mLockClickListener;
        to.mGoToExchangeClickListener = from.mGoToExchangeClickListener;
        to.mStartPlayVideoListener = from.mStartPlayVideoListener;
    }

    /**
     * 转屏时：横屏进入全屏，竖屏退出全屏
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape opens fullscreen only from an embedded player with no copy open, so
            // repeated configuration changes do nothing.
            if (!isIfCurrentIsFullscreen() && mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mFullPlayer != null || isIfCurrentIsFullscreen()) {
                clearFullscreenLayout();
            }
            if (orientationUtils != null) {
                // Resyncs isLand to portrait because the system rotated without OrientationUtils,
                // so the next click goes to landscape again.
                orientationUtils.setIsLand(0);
            }
        }
    }

    /**
     * Same lookup as in GSYVideoManager: unwraps ContextWrapper layers until an Activity is found,
     * or returns null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
