/*
 * Binds each exclusive-task row in a RecyclerView list and turns a tap on its status button into
 * an action. convert reads the bean's status (1 = to do, 2 = claimable, anything else = done) and
 * its type (1 to 10). From these it sets the button label, the progress text, the icon, colors and
 * a one-shot gift animation. A tap on a status-1 row goes to gocompleteTask, which picks a screen,
 * a broadcast or a mini-program from the type. A tap on a status-2 row goes back to the item-click
 * listener given to the constructor.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.ExclusiveTaskUserDtoListBean;
import com.renvevik.china.YoubangHealth.aia.activity.InformationDetailsActivity;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.act.TrainingCourseDetailActivity;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.List;

/**
 * Row views, label text and the analytics prefix are kept in instance fields that each convert
 * call overwrites, so they only hold values for the row bound most recently. The click listener
 * captures the bean and position rather than these fields.
 */
public class DayTaskAdapter extends BaseRecycleAdapter<ExclusiveTaskUserDtoListBean> {
    private Context mContext;
    /**
     * These references are reassigned to the current holder's views at the start of every bind.
     */
    TextView day_task_progress, day_task_status_num, day_task_reward;
    ImageView day_task_icon;
    ShapeTextView day_task_status;
    /**
     * Starts as "(1/1)", but convert always replaces it with one of its three progress strings
     * before it is displayed.
     */
    String daytaskprogress = "(1/1)";
    private ImageView gift_star_gif;
    String dayTaskStr;
    /**
     * Prefix for the analytics event names built in the click handler, for example "每日任务_去完成" when
     * isDay is true.
     */
    private String ExclusiveStr="每日任务";
    /**
     * Chooses between the daily ("每日任务") and exclusive ("专属任务") event prefix; it is fixed at
     * construction and re-applied in every convert call.
     */
    private boolean isDay=false;

    /**
     * viewRes and the click listener go to the base adapter; the listener is the one called when a
     * claimable (status 2) row is tapped.
     */
    public DayTaskAdapter(Context context, int viewRes, BaseRecycleItemClick onItemClickListener, boolean isDay) {
        super(viewRes, onItemClickListener);
        mContext = context;
        this.isDay=isDay;
    }

    /**
     * Delegates to the base adapter without extra work; rows are refreshed through convert.
     */
    @Override
    public void setAdapterList(List<ExclusiveTaskUserDtoListBean> adapterList) {
        super.setAdapterList(adapterList);

    }

    /**
     * Called for each visible row. Status 1 gives "  (0/1)" with the go-complete label, status 2
     * gives "  (1/1)" with the claim label, and any other value gives "  (1/1)" with the completed
     * label. The button's look comes from showTaskBgAndIcon, using both status and type.
     */
    @Override
    protected void convert(BaseRecycleViewHolder holder, final ExclusiveTaskUserDtoListBean todayTaskUserDtoListBean, List<ExclusiveTaskUserDtoListBean> toDayList, int position) {
        // The prefix is set again on every bind from the constructor flag, so all rows of one
        // adapter share the same event prefix.
        if (isDay){
            ExclusiveStr="每日任务";
        }else {
            ExclusiveStr="专属任务";
        }
        // The holder supplies the views by id, so the row layout passed as viewRes must contain
        // all six of these ids.
        day_task_status = holder.getView(R.id.day_task_status);
        day_task_icon = holder.getView(R.id.day_task_icon);
        day_task_progress = holder.getView(R.id.day_task_progress);
        day_task_status_num = holder.getView(R.id.day_task_status_num);
        gift_star_gif = holder.getView(R.id.gift_star_gif);
        day_task_reward = holder.getView(R.id.day_task_reward);
        // Any status other than 1 or 2, including 0 or negative values, is shown as completed.
        if (todayTaskUserDtoListBean.getTaskDetailStatus() == 1) {
            daytaskprogress = "  (0/1)";
            dayTaskStr = "去完成";
        } else if (todayTaskUserDtoListBean.getTaskDetailStatus() == 2) {
            daytaskprogress = "  (1/1)";
            dayTaskStr = "领取友星";
        } else {
            daytaskprogress = "  (1/1)";
            dayTaskStr = "已完成";

        }
        day_task_status.setText(dayTaskStr);
        showTaskBgAndIcon(day_task_status, day_task_icon, todayTaskUserDtoListBean.getTaskDetailStatus(), todayTaskUserDtoListBean.getTaskDetailType());
        // Concatenating with "" makes a null description show as the text "null" rather than
        // failing.
        day_task_reward.setText("" + todayTaskUserDtoListBean.getTaskDetailDescribe());
        day_task_progress.setText(todayTaskUserDtoListBean.getTaskDetailName());
        day_task_status_num.setText(daytaskprogress);
        // The gift animation plays once per flagged bean: clearing the flag right after starting
        // it means a later rebind of the same bean, for example after scrolling, takes the else
        // branch and clears the image.
        if (todayTaskUserDtoListBean.isIsshowgift()) {
            GlideImageLoaderUtil.showGifImg(mContext, R.mipmap.icon_dayreceive_star, gift_star_gif);
            todayTaskUserDtoListBean.setIsshowgift(false);
        } else {
            // Clearing the image and loading an empty source stops a recycled view from still
            // showing the animation started for an earlier bean.
            gift_star_gif.setImageResource(0);
            GlideImageLoaderUtil.showGifImg(mContext, "", gift_star_gif);
        }
        // A new listener is attached on every bind, replacing the one left by the previous bean on
        // a recycled view. Status and position are read through the captured bean and position, so
        // they refer to the row as it was when bound.
        day_task_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Completed rows, with any status other than 1 or 2, fall through both branches,
                // so the tap is tracked but does nothing else.
                if (todayTaskUserDtoListBean.getTaskDetailStatus() == 1) {
                    MANPageHitHleper.burialPointEvent(ExclusiveStr + "_去完成", "友任务");
                    gocompleteTask(todayTaskUserDtoListBean);
                } else if (todayTaskUserDtoListBean.getTaskDetailStatus() == 2) {
                    // The claim itself is left to the listener from the base adapter. It gets the
                    // tapped view and the position this row had when it was bound.
                    weakReference.get().onItemClick(view, position);
                    MANPageHitHleper.burialPointEvent(ExclusiveStr + "_领取友星", "友任务");
                }
            }
        });
    }

    /**
     * Sends the user to the place where a to-do task can be done, chosen by task type. Types 1, 2
     * and 5 set a jump code in SaveManager and send local broadcasts for another component to act
     * on. Types 3, 4 and 6 to 10 start an activity. Any other type does nothing.
     */
    private void gocompleteTask(ExclusiveTaskUserDtoListBean todayTaskBean) {
        Intent intent;
        switch (todayTaskBean.getTaskDetailType()) {
            case 1:
                // The bind time is only checked when the "initAuthorWeChat" flag is set. In every
                // other case the upload path is taken: jump code 3 plus the THINK and UPLOAD
                // broadcasts.
                if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                    // The stored "bindTime" must be a numeric millisecond string, since
                    // Long.parseLong throws NumberFormatException on any other text. Only a bind
                    // time on the same day as now takes the broadcast path; otherwise the
                    // mini-program is opened with argument 1.
                    boolean isTaskNow = Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")), System.currentTimeMillis());
                    if (isTaskNow) {
                        // The jump code is stored before the broadcasts are sent, so whatever
                        // handles THINK_ACTION can already read it.
                        SaveManager.getInstance().setJump(3);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.archie.action.UPLOAD_ACTION"));
                    } else {
                        OpenProgramUntils.getInstance().openProgram(mContext, 1);
                    }
                } else {
                    SaveManager.getInstance().setJump(3);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.archie.action.UPLOAD_ACTION"));
                }
                break;
            case 2://答题
                // The answer task uses jump code 1 and sends only the THINK broadcast, with no
                // UPLOAD.
                SaveManager.getInstance().setJump(1);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                break;
            // Browsing and sharing information both open the same detail screen through
            // goInformation.
            case 3://浏览资讯
            case 4://分享资讯
                goInformation(todayTaskBean);
                break;
            // Type 5 uses jump code 3 like the upload task, but sends only the THINK broadcast.
            case 5:
                SaveManager.getInstance().setJump(3);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                break;
            case 6://观看视频
                intent = new Intent(mContext, TrainingCourseDetailActivity.class);
                intent.putExtra("courseId", todayTaskBean.getCourseId());
                mContext.startActivity(intent);
                break;
            case 7://健康评估
                intent = new Intent();
                intent.putExtra("come_type", "1");
                intent.setClass(mContext, ActivityHealthSurvey.class);
                mContext.startActivity(intent);
                break;
            case 8://产品链接
                intent = new Intent(mContext, MyWebViewActivity.class);
                // The URL is the product link followed by "?id=" and the product id, so a link
                // ending in "/p" with id 42 becomes "/p?id=42".
                intent.putExtra("myUrl", todayTaskBean.getProductLink() + "?id=" + todayTaskBean.getProductId());
                mContext.startActivity(intent);
                break;
            case 9://保险保单
                intent = new Intent(mContext, FourElementsActivity.class);
                // The extra "jump" is set to "MGM" for the screen being opened.
                intent.putExtra("jump", "MGM");
                mContext.startActivity(intent);
                break;
            case 10://其他(自定义跳转连接)
                intent = new Intent(mContext, MyWebViewActivity.class);
                // The custom link is passed as given, with no id appended, unlike the product link
                // of type 8.
                intent.putExtra("myUrl", todayTaskBean.getOtherTaskLink());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * The information id is turned into a String by concatenation, so the detail screen receives
     * it as text together with the information URL.
     */
    private void goInformation(ExclusiveTaskUserDtoListBean todayTaskBean) {
        Intent intent = new Intent(mContext, InformationDetailsActivity.class);
        intent.putExtra("informationid", todayTaskBean.getInformationId() + "");
        intent.putExtra("InformationUrl", todayTaskBean.getInformationUrl());
        mContext.startActivity(intent);
    }


    /**
     * Finds the icon and the button colors from type and status, then applies them in one go at
     * the end. Status 1 fills the button with the type's color, status 2 draws a 2-px white stroke
     * and sets the text to the type color, and other statuses use the finish icon and finish
     * color. A type outside 1 to 10 keeps the defaults: upload icon and upload color, white text,
     * no stroke.
     */
    private void showTaskBgAndIcon(ShapeTextView daytasktext, ImageView imageView, int taskDetailStatus, int taskDetailType) {
        // These four values and the stroke width are resource ids (stroke width excepted),
        // resolved to real colors only at the end. Cases that change nothing leave them at these
        // defaults.
        int textColor = R.color.white;
        int strokeColor = R.color.day_task_upload_color;
        int resid = R.mipmap.icon_daytask_upload;
        int colorId = R.color.day_task_upload_color;
        int strokWidth = 0;
        switch (taskDetailType) {
            case 1://上传
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_upload;
                    colorId = R.color.day_task_upload_color;
                    strokeColor = R.color.day_task_upload_color;
                    // The last resetShape after the switch runs on every path and is given the
                    // resolved colors, so it sets the final shape for this button.
                    daytasktext.resetShape(R.color.day_task_upload_color, 0, R.color.day_task_upload_color);
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_upload;
                    strokWidth = 2;
                    colorId = R.color.day_task_upload_color;
                    textColor = R.color.day_task_upload_color;
                    strokeColor = R.color.white;
                } else {
                    resid = R.mipmap.icon_daytask_upload_finish;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                    daytasktext.resetShape(R.color.day_task_finish_color, 0, R.color.day_task_finish_color);
                }
                break;
            case 2: //答题
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_answer;
                    colorId = R.color.day_task_anwer_color;
                    strokeColor = R.color.day_task_anwer_color;
                    daytasktext.resetShape(R.color.day_task_anwer_color, 0, R.color.day_task_anwer_color);
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_answer;
                    colorId = R.color.day_task_anwer_color;
                    textColor = R.color.day_task_anwer_color;
                    strokeColor = R.color.white;
                    daytasktext.resetShape(R.color.day_task_anwer_color, 2, R.color.white);
                    strokWidth = 2;


                } else {
                    resid = R.mipmap.icon_daytask_answer_finish;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;

                }
                break;
            case 3://阅读
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_news;
                    colorId = R.color.day_task_news_color;
                    strokeColor = R.color.day_task_news_color;
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_news;
                    colorId = R.color.day_task_news_color;
                    textColor = R.color.day_task_news_color;
                    strokeColor = R.color.white;
                    strokWidth = 2;
                } else {
                    resid = R.mipmap.icon_daytask_news_finish;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                }
                break;
            case 4://分享
            // Type 5 has the same look as sharing (type 4), even though its tap action follows the
            // upload path.
            case 5:
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_share;
                    colorId = R.color.day_task_share_color;
                    strokeColor = R.color.day_task_share_color;
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_share;
                    colorId = R.color.day_task_share_color;
                    textColor = R.color.day_task_share_color;
                    strokeColor = R.color.white;
                    strokWidth = 2;
                } else {
                    resid = R.mipmap.icon_daytask_share_finish;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                }
                break;
            case 6://观看
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_video;
                    colorId = R.color.day_task_video_color;
                    strokeColor = R.color.day_task_video_color;
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_video;
                    colorId = R.color.day_task_video_color;
                    textColor = R.color.day_task_video_color;
                    strokeColor = R.color.white;
                    strokWidth = 2;
                } else {
                    resid = R.mipmap.icon_daytask_video_fisinh;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                }
                break;
            case 7://健康评估
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_health;
                    colorId = R.color.day_task_health_color;
                    strokeColor = R.color.day_task_health_color;
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_health;
                    colorId = R.color.day_task_health_color;
                    textColor = R.color.day_task_health_color;
                    strokeColor = R.color.white;
                    strokWidth = 2;
                } else {
                    resid = R.mipmap.icon_daytask_video_fisinh;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                }
                break;
            case 8://新产品
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_newproduct;
                    colorId = R.color.day_task_newproduct_color;
                    strokeColor = R.color.day_task_newproduct_color;
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_newproduct;
                    colorId = R.color.day_task_newproduct_color;
                    textColor = R.color.day_task_newproduct_color;
                    strokeColor = R.color.white;
                    strokWidth = 2;
                } else {
                    resid = R.mipmap.icon_daytask_newproduct_finish;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                }
                break;
            case 9:
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_insurance;
                    colorId = R.color.day_task_insurance_color;
                    strokeColor = R.color.day_task_insurance_color;
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_insurance;
                    colorId = R.color.day_task_insurance_color;
                    textColor = R.color.day_task_insurance_color;
                    strokeColor = R.color.white;
                    strokWidth = 2;
                } else {
                    resid = R.mipmap.icon_daytask_insurance_fisinh;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                }
                break;
            // Type 10 has its own icons but reuses the news color.
            case 10:
                if (taskDetailStatus == 1) {
                    resid = R.mipmap.icon_daytask_other;
                    colorId = R.color.day_task_news_color;
                    strokeColor = R.color.day_task_news_color;
                } else if (taskDetailStatus == 2) {
                    resid = R.mipmap.icon_daytask_other;
                    colorId = R.color.day_task_news_color;
                    textColor = R.color.day_task_news_color;
                    strokeColor = R.color.white;
                    strokWidth = 2;
                } else {
                    resid = R.mipmap.icon_daytask_other_finish;
                    colorId = R.color.day_task_finish_color;
                    strokeColor = R.color.day_task_finish_color;
                }

                break;
        }
        // The icon is loaded through the app's image helper, and the three resolved values then go
        // to the ShapeTextView.
        GlideImageLoaderUtil.display(imageView, resid);
        daytasktext.setTextColor(mContext.getResources().getColor(textColor));
        daytasktext.resetShape(mContext.getResources().getColor(colorId), strokWidth, mContext.getResources().getColor(strokeColor));

    }

    /**
     * A plain holder that adds nothing to RecyclerView.ViewHolder; binding goes through
     * BaseRecycleViewHolder in convert.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
