/*
 * A RecyclerView adapter that turns one AIAHealthInformation object into up to three rows: a
 * header with the training-course carousel and one health article, a health-assessment card, and a
 * footer list of entries that are either images or inline videos. getItemCount and getItemViewType
 * decide which rows exist from the same null and empty checks, and onBindViewHolder sends each row
 * to the matching bind method. Every click is forwarded to a weakly held BaseRecycleItemClick with
 * a position or an index. Video rows share the adapter's player fields and flags through GSY
 * callbacks, and the host is expected to forward configuration changes, back presses and destroy
 * to the public methods.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.YoubangHealth.gsy.GSYVideoManager;
import com.renvevik.YoubangHealth.gsy.listener.GSYSampleCallBack;
import com.renvevik.YoubangHealth.gsy.listener.GSYVideoProgressListener;
import com.renvevik.YoubangHealth.gsy.utils.GSYVideoType;
import com.renvevik.YoubangHealth.gsy.utils.OrientationUtils;
import com.renvevik.YoubangHealth.gsy.video.StandardGSYVideoPlayer;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.AIAVideoManager;
import com.renvevik.china.YoubangHealth.aia.bean.AIAHealthInformation;
import com.renvevik.china.YoubangHealth.aia.bean.HealthAssess;
import com.renvevik.china.YoubangHealth.aia.view.SampleCoverVideo;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.NetUtils;
import com.renvevik.china.common.utils.ViewCrop;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.tagcontainer.TagContainerLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Row types are 0 (header), 1 (assessment card) and 2 (footer); getItemViewType only ever returns
 * these three, so the default branch of onCreateViewHolder is never taken through it.
 */
public class AIAHomeInformationAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    public static final String TAG = "AIAHomeInformationAdapter";
    /**
     * The listener is held weakly so the adapter does not keep it alive, and every click handler
     * checks get() for null before forwarding.
     */
    private WeakReference<BaseRecycleItemClick> weakReference;
    private AIAHealthInformation information;
    /**
     * True between the enter-fullscreen and quit-fullscreen callbacks, and reset when playback
     * completes; read through isFull().
     */
    private boolean isFull;
    private Activity context;
    /**
     * The player reported by onPrepared (objects[1]); onDestroy releases it while isPlay is set,
     * and onAutoComplete clears it.
     */
    private SampleCoverVideo curPlayer;
    /**
     * The footer video whose description is currently hidden; starting a different video shows
     * this one's description again before replacing it, and onConfigurationChanged forwards
     * rotation to it.
     */
    private SampleCoverVideo itemPlayer;
    /**
     * Set when a video is prepared and cleared on completion, so onDestroy and
     * onConfigurationChanged act only while something has played.
     */
    private boolean isPlay;
    /**
     * Stays null unless initOrientationUtils runs, which happens only when getListNeedAutoLand
     * returns true, or a subclass sets the field itself.
     */
    protected OrientationUtils orientationUtils;

    /**
     * The data object is kept by reference and read again on every count, type and bind, so
     * changes to it show after a notify call.
     */
    public AIAHomeInformationAdapter(AIAHealthInformation information, BaseRecycleItemClick baseRecycleItemClick, Activity activity) {
        this.context = activity;
        this.information = information;
        weakReference = new WeakReference<>(baseRecycleItemClick);
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aia_information_header, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_chat, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_under_stand_fotter, parent, false);
                break;
            default:
                break;
        }
        return new BaseRecycleViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 or 1, and position 1 without an assessment, falls back to the
        // footer type. With all three sections present, positions 0, 1 and 2 give 0, 1 and 2; with
        // only the header and footer, position 1 gives 2.
        int typeRet = 2;
        if (0 == position) {
            // The header exists when there is at least one course or a health article, which is
            // the same test getItemCount uses for its first row.
            if ((information.getTrainingCourses() != null && information.getTrainingCourses().getCourses() != null && information.getTrainingCourses().getCourses().size() > 0) || information.getHealthInformation() != null) {//显示课程或者广告
                typeRet = 0;
            } else if (information.getUnderstandAIA() != null && information.getUnderstandAIA().size() > 0) {//万能的footer
                typeRet = 2;
            } else if (information.getHealthAssess() != null) {
                typeRet = 1;
            }
        } else if (1 == position) {
            // Position 1 is the assessment card only when an assessment exists; otherwise typeRet
            // keeps its default of 2.
            if (information.getHealthAssess() != null) {
                typeRet = 1;

            } else if (information.getUnderstandAIA() != null && information.getUnderstandAIA().size() > 0) {//万能的footer

            }
        }
        return typeRet;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {

        // Binding follows the row's view type, so a home without the footer list (or without the
        // header) binds each row with the layout it was created from.
        int type = getItemViewType(position);
        if (0 == type) {
            setHealthInfoAndCoursePosition(holder, position);
        } else if (2 == type) {//最后一个
            setUnderstandPosition(holder, position);
        } else {
            setHealthChatPosition(holder, position);
        }


    }

    private void setUnderstandPosition(@NonNull BaseRecycleViewHolder holder, int position) {
        LinearLayout view = holder.getView(R.id.aia_footer);
        // The footer holder can be rebound, so old entries are removed before one view per bean is
        // inflated.
        view.removeAllViews();
        List<AIAHealthInformation.UnderstandAIABean> understandAIA = information.getUnderstandAIA();
        int i = 0;
        for (AIAHealthInformation.UnderstandAIABean understandAIABean : understandAIA) {

            View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_aia_understand, null, false);
            String title = understandAIABean.getTitle();
            String videoDescription = understandAIABean.getVideoDescription();

            // A heading is shown for the first entry and for each entry whose title differs from
            // the one before, so consecutive entries with the same title share one heading; titles
            // A, A, B give visible, gone, visible.
            if (i == 0) {
                itemView.findViewById(R.id.information_title).setVisibility(View.VISIBLE);
            } else {
                if (title.equals(understandAIA.get(i - 1).getTitle())) {
                    itemView.findViewById(R.id.information_title).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.information_title).setVisibility(View.VISIBLE);
                }
            }
            GlideImageLoaderUtil.displayUnNormalImage(itemView.findViewById(R.id.information_pic), understandAIABean.getShowImage(), DisplayUtils.dipToPx(context, 11));
            // Content type 1 is a video: the picture is made INVISIBLE rather than GONE, so it
            // keeps its space, and the player is shown instead. Any other type shows the picture,
            // tags it with the URL and forwards clicks with the footer's position.
            if (understandAIABean.getContentType() == 1) {//视频
                itemView.findViewById(R.id.information_pic).setVisibility(View.INVISIBLE);
            } else {
                itemView.findViewById(R.id.information_pic).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.information_pic).setTag(understandAIABean.getUrl());
                itemView.findViewById(R.id.information_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        if (weakReference.get() != null)
                            weakReference.get().onItemClick(v, position);
                    }
                });
            }
            TextView description = itemView.findViewById(R.id.description);
            if (understandAIABean.getContentType() == 1) {//视频
                SampleCoverVideo player;

                player = itemView.findViewById(R.id.play_video);
                player.setVisibility(View.VISIBLE);
                // The global GSYVideoType show type is set before the cover loads and set again to
                // another value once the player is configured.
                GSYVideoType.setShowType(1);
                player.loadCoverImage(context, understandAIABean.getShowImage(), R.drawable.rectangle_seize_pic);
                player.setUpLazy(understandAIABean.getUrl(), true, null, null, videoDescription);
                //隐藏title
                player.getTitleTextView().setVisibility(View.GONE);
                //隐藏返回键
                player.getBackButton().setVisibility(View.GONE);

                GSYVideoProgressListener progressListener;
                // Progress goes into the static AIAVideoManager.progress, so the last reporting
                // player overwrites it for every reader.
                progressListener = new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        AIAVideoManager.progress = progress;
                    }
                };

                // getListNeedAutoLand returns false here, so the next calls turn auto rotation,
                // landscape lock and the fullscreen animation on.
                player.setGSYVideoProgressListener(progressListener);
                //设置旋转
                player.setRotateViewAuto(!getListNeedAutoLand());

                //是否开启自动旋转
                player.setLockLand(!getListNeedAutoLand());

                // All footer players share TAG and carry the footer's adapter position.
                player.setPlayTag(TAG);
                player.setAutoFullWithSize(true);
                //音频焦点冲突时是否释放
                player.setReleaseWhenLossAudio(false);
                //全屏动画
                player.setShowFullAnimation(!getListNeedAutoLand());

                player.setIsTouchWiget(false);
                player.setNeedLockFull(true);
                player.setPlayPosition(position);
                ViewCrop.clipViewCornerByDp(player, DisplayUtils.dipToPx(context, 11));

                player.setVideoRadius(DisplayUtils.dipToPx(context, 11));
                // The row's description TextView is stored as the player's tag, so the callbacks
                // below can hide it while the video plays and show it again when playback stops.
                player.setTag(description);
                GSYVideoType.setShowType(-4);
                //全屏按钮
                player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        resolveFullBtn(player);
                    }
                });

                // The callbacks update the shared fields curPlayer, itemPlayer, isPlay and isFull,
                // and read objects[1] as the SampleCoverVideo that raised the event.
                player.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        //_友健康_了解健康友行_点击播放按钮
                        MANPageHitHleper.burialPointEvent("友健康_了解健康友行", "友健康");
                        // When the network state is 2, playback starts at once. For any other
                        // state a two-button dialog quotes the entry's video size in MB, and
                        // playback starts only from its continue button.
                        if (NetUtils.getNetworkState(context) == 2) {
                            player.getCurrentPlayer().startPlayLogic();
                            ((TextView) player.getTag()).setVisibility(View.GONE);
                            // The first video started is remembered. Starting a different one
                            // restores the previous row's description before that player replaces
                            // it, so at most one description is hidden by this logic.
                            if (itemPlayer == null) {
                                itemPlayer = (SampleCoverVideo) objects[1];
                            } else if (itemPlayer != objects[1]) {

                                ((TextView) itemPlayer.getTag()).setVisibility(View.VISIBLE);
                                itemPlayer = (SampleCoverVideo) objects[1];
                            }
                        } else {
                            BaseDialogUtil.showDoubleButtonDialog(context, context, "温馨提示", "当前非WI-Fi环境，播放将消耗" + understandAIABean.getVideoSize() + "MB流量，是否继续？", "继续播放", "取消",
                                    new DialogClick() {
                                        @Override
                                        public void click(BaseTipsDialog baseTipsDialog) {
                                            baseTipsDialog.dismiss();
                                            player.getCurrentPlayer().startPlayLogic();
                                            // This path reads the description from the player in
                                            // objects[1] and skips it when the tag is null,
                                            // whereas the direct path casts this row's player tag
                                            // without a check.
                                            TextView tag = (TextView) ((SampleCoverVideo) objects[1]).getTag();
                                            if (tag != null)
                                                tag.setVisibility(View.GONE);
                                            if (itemPlayer == null) {
                                                itemPlayer = (SampleCoverVideo) objects[1];
                                            } else if (itemPlayer != objects[1]) {

                                                ((TextView) itemPlayer.getTag()).setVisibility(View.VISIBLE);
                                                itemPlayer = (SampleCoverVideo) objects[1];
                                            }
                                        }
                                    }, new DialogClick() {
                                        @Override
                                        public void click(BaseTipsDialog dialog) {
                                            dialog.dismiss();

                                        }
                                    }
                            );
                        }

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Fullscreen is read before any other work, because initOrientationUtils
                        // needs to know whether the video was prepared in landscape.
                        boolean ifFullscreen = player.getCurrentPlayer().isIfCurrentIsFullscreen();
                        AIAVideoManager.video_url = url;
                        AIAVideoManager.video_cover = player.mCoverOriginUrl;
                        // The video URL and cover are published through static AIAVideoManager
                        // fields. A player prepared outside fullscreen is unmuted, and one
                        // prepared in fullscreen becomes the manager's last listener.
                        if (!player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                        if (player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setLastListener(player);
                        }
                        // curPlayer comes from the callback arguments while itemPlayer is this
                        // row's player; both are cleared again in onAutoComplete.
                        curPlayer = (SampleCoverVideo) objects[1];
                        itemPlayer = player;
                        isPlay = true;
                        if (getListNeedAutoLand()) {
                            initOrientationUtils(player, ifFullscreen);
                            AIAHomeInformationAdapter.this.onPrepared();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Only the flag and mute are reset here, because the orientation handling
                        // is gated on getListNeedAutoLand.
                        isFull = false;
                        if (getListNeedAutoLand()) {
                            AIAHomeInformationAdapter.this.onQuitFullscreen();
                        }
                        GSYVideoManager.instance().setNeedMute(false);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        // This override does not call super; it unmutes, sets the flag and shows
                        // objects[0] as the fullscreen title, which is hidden in the inline
                        // player.
                        GSYVideoManager.instance().setNeedMute(false);
                        isFull = true;
                        player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Clearing both players and isPlay means onDestroy has nothing to release
                        // and configuration changes are no longer forwarded after the video ends.
                        curPlayer = null;
                        itemPlayer = null;
                        isPlay = false;

                        isFull = false;
                        if (getListNeedAutoLand()) {
                            AIAHomeInformationAdapter.this.onAutoComplete();
                        }

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        // Resuming hides the row's description again and stopping shows it,
                        // mirroring the start-icon handling.
                        super.onClickResume(url, objects);
                        ((TextView) player.getTag()).setVisibility(View.GONE);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        ((TextView) player.getTag()).setVisibility(View.VISIBLE);
                    }

                });

            } else {
                itemView.findViewById(R.id.play_video).setVisibility(View.GONE);
            }
            ((TextView) itemView.findViewById(R.id.information_title)).setText(title);
            description.setText(videoDescription);
            // The picture view is stored on the description's tag, which links the two views of
            // one entry.
            description.setTag(itemView.findViewById(R.id.information_pic));
            view.addView(itemView);
            i++;
        }
    }

    private void setHealthChatPosition(BaseRecycleViewHolder holder, int position) {
        HealthAssess healthAssess = information.getHealthAssess();
        String videoDescription = healthAssess.getVideoDescription();
        if (!TextUtils.isEmpty(videoDescription)) {
            // The text is split on ';': part 0 is the title and part 1 the description, with a
            // literal backslash-n turned into a line break. For example "Report;Line1\nLine2"
            // gives title "Report" and a two-line description, and parts after the second are
            // ignored.
            String[] split = videoDescription.split(";");//把后台的数据分开
            holder.setText(R.id.title, split[0]);
            // With no ';' the description is set to empty rather than left from an earlier bind.
            holder.setText(R.id.description, split.length > 1 ? split[1].replace("\\n", "\n") : "");
        } else {
            holder.setText(R.id.title, "专属健康报告");
            holder.setText(R.id.description, "参与健康评测，获得专属报告\n了解你的健康状态");
        }
        holder.getView(R.id.health_estimate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (weakReference.get() != null)
                    weakReference.get().onItemClick(v, position);
            }
        });
        holder.getView(R.id.go_estimate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (weakReference.get() != null)
                    weakReference.get().onItemClick(v, position);
            }
        });
        holder.setText(R.id.estimate_title, healthAssess.getTitle());
        GlideImageLoaderUtil.displayUnNormalImage(holder.getView(R.id.health_chat_information_pic), healthAssess.getShowImage(), DisplayUtils.dipToPx(context, 11));
        View healthRightTip = holder.getView(R.id.health_right_tip);
        // The tip is hidden, but keeps its space, whenever healthFinished is non-zero.
        if (information.getHealthFinished() != 0) {
            healthRightTip.setVisibility(View.INVISIBLE);
        } else {
            healthRightTip.setVisibility(View.VISIBLE);
        }
    }

    private void setHealthInfoAndCoursePosition(@NonNull BaseRecycleViewHolder holder, int position) {
        ShapeTextView course_tips = holder.getView(R.id.course_tips);
        ShapeTextView information_tips = holder.getView(R.id.information_tips);
        // Counts above 99 show as "99+", so 150 becomes "99+" and 7 stays "7"; a count of 0 hides
        // the badge in the checks below.
        course_tips.setText((information.getTrainingCoursesNum() > 99) ? "99+" : information.getTrainingCoursesNum() + "");
        information_tips.setText((information.getHealthInformationNum() > 99) ? "99+" : information.getHealthInformationNum() + "");
        if (information.getHealthInformationNum() == 0) {
            information_tips.setVisibility(View.GONE);
        } else {
            information_tips.setVisibility(View.VISIBLE);
        }
        if (information.getTrainingCoursesNum() == 0) {
            course_tips.setVisibility(View.GONE);
        } else {
            course_tips.setVisibility(View.VISIBLE);
        }
        if (information.getHealthInformation() != null) {
            holder.setText(R.id.information_title, information.getHealthInformation().getTitle());
            holder.setText(R.id.description, information.getHealthInformation().getDescription());
            holder.setText(R.id.watch_count, information.getHealthInformation().getWatchCount() + "");
            GlideImageLoaderUtil.displayUnNormalImage(holder.getView(R.id.information_pic), information.getHealthInformation().getInformationImg(), DisplayUtils.dipToPx(context, 11));
        }
        if (information.getHealthInformation() == null) {
            // 8 is the value of View.GONE, so the article block disappears when there is no
            // article.
            holder.setVisibility(R.id.health_info, 8);
        } else {
            holder.setVisibility(R.id.health_info, View.VISIBLE);
        }
        // A header bound again starts from no tags, so the article's tags aren't added twice.
        TagContainerLayout linearLayout = holder.getView(R.id.tag_liner);
        linearLayout.removeAllTags();
        if (information.getHealthInformation() != null && information.getHealthInformation().getTags() != null) {
            List<AIAHealthInformation.HealthInformationBean.TagsBean> tags = information.getHealthInformation().getTags();
            for (AIAHealthInformation.HealthInformationBean.TagsBean tagsBean : tags) {
                // A colour without '#' gets one prepended, so "FF6600" becomes "#FF6600". The bean
                // itself is changed, so later binds already see the prefix; Color.parseColor
                // throws IllegalArgumentException for a value it cannot parse.
                if (!tagsBean.getTagColor().contains("#")) {
                    tagsBean.setTagColor("#" + tagsBean.getTagColor());
                }
                // A name without '#' is shown as "# " plus the name, while a name already
                // containing '#' is shown as it is.
                linearLayout.addTag(tagsBean.getTagName().contains("#") ? tagsBean.getTagName() : "# " + tagsBean.getTagName(), Color.parseColor(tagsBean.getTagColor()));//设置TagView上的文字和边框的颜色

            }

        }
        // With no courses the course block is hidden; otherwise the carousel is cleared and
        // rebuilt with one card per course.
        if (information.getTrainingCourses() == null || information.getTrainingCourses().getCourses() == null || information.getTrainingCourses().getCourses().size() == 0) {
            holder.setVisibility(R.id.course_layout, View.GONE);
        } else {
            holder.setText(R.id.cursor_title, information.getTrainingCourses().getTitle());
            LinearLayout cursor_liner = holder.getView(R.id.cursor_liner);
            cursor_liner.removeAllViews();
            int j = 0;
            for (AIAHealthInformation.TrainingCoursesBean.CoursesBean coursesBean : information.getTrainingCourses().getCourses()) {
                final View itemView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_aia_course, null, false);

                int widthPixels = DisplayUtils.getScreenWidthPixels(context);
                ViewGroup.LayoutParams layoutParams;
                // A single course card is the screen width minus 16dp, and with several cards each
                // is the screen width minus 46dp. On a 1080px screen at density 3 that is 1032px
                // or 942px.
                if (information.getTrainingCourses().getCourses().size() == 1) {
                    layoutParams = new LinearLayout.LayoutParams(widthPixels - DisplayUtils.dipToPx(context, 16), ViewGroup.LayoutParams.WRAP_CONTENT);

                } else {
                    layoutParams = new LinearLayout.LayoutParams(widthPixels - DisplayUtils.dipToPx(context, 46), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                itemView.setTag(j);
                itemView.setLayoutParams(layoutParams);
                // The layout params object is already attached to the card, so changing its end
                // margin here still applies. Only the last card gets 16dp, which leaves space
                // after the final card.
                if (j == information.getTrainingCourses().getCourses().size() - 1) {
                    ((LinearLayout.LayoutParams) layoutParams).setMarginEnd(DisplayUtils.dipToPx(context, 16));
                } else {
                    ((LinearLayout.LayoutParams) layoutParams).setMarginEnd(0);
                }
                cursor_liner.addView(itemView);
                ((TextView) itemView.findViewById(R.id.description)).setText(coursesBean.getTitle());
                ((ImageView) itemView.findViewById(R.id.play_state)).setImageResource(coursesBean.getState() == 1 ? R.mipmap.cursor_lock : R.drawable.info_play_course);
                ((TextView) itemView.findViewById(R.id.cursor_tip)).setText(coursesBean.getDescription());
                ((TextView) itemView.findViewById(R.id.see_tip)).setText(coursesBean.getTime());
                ((TextView) itemView.findViewById(R.id.watch_count)).setText(coursesBean.getEnergy());
                ((TextView) itemView.findViewById(R.id.right)).setText(coursesBean.getLevel());

                GlideImageLoaderUtil.displayUnNormalImage(itemView.findViewById(R.id.information_pic), coursesBean.getCourseImg(), DisplayUtils.dipToPx(context, 11));

                j++;
                // The card's index j is stored as the inflated card's tag, and the click handler
                // casts the clicked view's tag to int and passes it to the listener as the
                // position.
                itemView.findViewById(R.id.cursor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        if (weakReference.get() != null)
                            weakReference.get().onItemClick(v, (int) v.getTag());

                    }
                });
            }
        }


        holder.getView(R.id.information_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (weakReference.get() != null)
                    weakReference.get().onItemClick(v, position);
            }
        });
        holder.getView(R.id.health_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (weakReference.get() != null)
                    weakReference.get().onItemClick(v, position);
            }
        });
        holder.getView(R.id.cursor_title_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (weakReference.get() != null)
                    weakReference.get().onItemClick(v, position);
            }
        });
    }

    /**
     * Always false here, so every orientation branch in this adapter stays inactive unless a
     * subclass overrides this method.
     */
    public boolean getListNeedAutoLand() {
        return false;
    }

    /**
     * 旋转屏幕时
     *
     * @param activity
     * @param newConfig
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        // Rotation is forwarded only while a video has been prepared and not completed, a footer
        // player is tracked and orientation utils exist.
        if (isPlay && itemPlayer != null && orientationUtils != null) {
            itemPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    /**
     * 返回键
     */
    public void onBackPressed() {
        // Does nothing while orientationUtils is null, which it is unless auto landscape is
        // enabled or a subclass sets it.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();

        }
    }

    public void onPrepared() {
        if (orientationUtils == null) {
            return;
        }
        orientationUtils.setEnable(true);
    }

    public void onDestroy() {
        // Releases the player recorded at preparation, then drops the orientation listener so it
        // is not released twice.
        if (isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    public boolean isFull() {
        return isFull;
    }

    @Override
    public int getItemCount() {
        // One row for the header (courses or an article), one for the assessment and one for a
        // non-empty footer list, giving 0 to 3 rows; these checks must stay in step with
        // getItemViewType.
        int count = 0;
        if ((information.getTrainingCourses() != null && information.getTrainingCourses().getCourses() != null && information.getTrainingCourses().getCourses().size() > 0) || information.getHealthInformation() != null) {//显示课程或者广告
            count++;
        }
        if (information.getHealthAssess() != null) {
            count++;
        }
        if (information.getUnderstandAIA() != null && information.getUnderstandAIA().size() > 0) {//万能的footer
            count++;
        }
        return count;
    }

    private void initOrientationUtils(StandardGSYVideoPlayer player, boolean isFullscreen) {
        // A new OrientationUtils is created for each prepared video, and it starts in landscape
        // (1) when the video was prepared in fullscreen.
        orientationUtils = new OrientationUtils(context, player);
        orientationUtils.setEnable(true);
        orientationUtils.setIsLand(isFullscreen ? 1 : 0);

    }

    /**
     * 横竖屏切换功能
     *
     * @param player 正在播放的
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer player) {
        if (getListNeedAutoLand() && orientationUtils != null) {
            resolveFull();
        }
        // The orientation step runs only when auto landscape is enabled, but the window fullscreen
        // call is made on every click of the fullscreen button.
        player.startWindowFullscreen(context, false, true);
    }

    //执行全屏
    private void resolveFull() {
        // Repeats the caller's guard, so calling this method directly is a no-op without auto
        // landscape or orientation utils.
        if (!getListNeedAutoLand() || orientationUtils == null) {
            return;
        }
        orientationUtils.resolveByClick();
    }

    //退出全屏
    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 自动播放结束回来，清除旋转角度数据
     */
    public void onAutoComplete() {
        // Re-enables and then releases the orientation listener and drops the instance, so the
        // next prepared video creates a fresh one; isPlay is cleared in every case.
        if (orientationUtils != null) {
            orientationUtils.setEnable(true);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isPlay = false;
    }
}
