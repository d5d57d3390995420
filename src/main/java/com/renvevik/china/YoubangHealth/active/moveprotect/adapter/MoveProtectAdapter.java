/*
 * Binds each movement-protection task to a card in a RecyclerView list and handles the card's
 * three tap targets. convert sets the card's margins from its position, then chooses a display
 * state from the task's page status and, for a running task, from its finish flags and today's
 * step count. The view fields are reassigned at the start of every convert call, so getNowTime and
 * successAndfailUi act on the card being bound only when called from inside it. Tapping a status
 * button that is marked ready runs nowUpload, which submits today's steps and posts a refresh
 * event once the server replies.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.DataFragment;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.PunchBean;
import com.renvevik.china.YoubangHealth.active.moveprotect.bean.ProtectTaskBean;
import com.renvevik.china.YoubangHealth.active.moveprotect.view.CalendarActivity;
import com.renvevik.china.YoubangHealth.active.moveprotect.view.MoveProtectDetailsActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.NetUtils;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

public class MoveProtectAdapter extends BaseRecycleAdapter<ProtectTaskBean> {
    /**
     * Built anew for each card in convert and kept as a field only between its creation and
     * setLayoutParams.
     */
    LinearLayout.LayoutParams layoutParams1;
    /**
     * Holds the last count formatted by getNowTime, padded to at least two characters.
     */
    private String nowTime = "0";
    private boolean isRecord = true;
    private Context mContext;

    /**
     * The context must be an Activity, because nowUpload casts it to show its dialogs; it also
     * starts the calendar and detail screens.
     */
    public MoveProtectAdapter(Context context, int layoutId, BaseRecycleItemClick baseRecycleItemClick) {
        super(layoutId, baseRecycleItemClick);
        this.mContext = context;
    }

    /**
     * 设置数据源
     * @param mList
     */
    @Override
    public void setAdapterList(List<ProtectTaskBean> mList){
        super.setAdapterList(mList);
    }

    @Override
    protected void convert(BaseRecycleViewHolder helper, final ProtectTaskBean moveProtectBean, final List<ProtectTaskBean> mList, final int position) {
        // Several cards: the first has only a right margin, the last only a left margin, and the
        // middle ones both, so neighbours sit 10dp apart. With three cards the (left, right)
        // margins are (0, 5dp), (5dp, 5dp) and (5dp, 0).
        if (mList.size() > 1) {
            layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int px = DisplayUtils.dipToPx(mContext, 5);
            if (position == 0) {
                layoutParams1.leftMargin = 0;
                layoutParams1.rightMargin = px;
            } else if (position == mList.size() - 1) {
                layoutParams1.leftMargin = px;
                layoutParams1.rightMargin = 0;
            } else {
                layoutParams1.leftMargin = px;
                layoutParams1.rightMargin = px;
            }
        }else if(mList.size()==1){
            layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.leftMargin = 0;
                layoutParams1.rightMargin = 0;
        }
        layoutParams1.gravity=Gravity.CENTER_HORIZONTAL;
        RelativeLayout move_protect_cl = helper.getView(R.id.protectLayout);
        move_protect_cl.setLayoutParams(layoutParams1);
        // These fields now point at this card's views; the helper methods called below write
        // through them.
        move_protect_name =helper.getView(R.id.move_protect_name);
        move_protect_status =helper.getView(R.id.move_protect_status);
        move_protect_time1 =helper.getView(R.id.move_protect_time1);
        move_protect_time2 = helper.getView(R.id.move_protect_time2);
         move_protect_status_iv =helper.getView(R.id.move_protect_status_iv);
         move_protect_end_iv =helper.getView(R.id.move_protect_end_iv);
         move_protect_des_tv =helper.getView(R.id.move_protect_des_tv);
         move_protect_tv =helper.getView(R.id.move_protect_tv);
        // Holders are reused, so the status button goes back to red and visible before each state
        // can change it.
        move_protect_status.setSolidColor(mContext.getResources().getColor(R.color.color_D31045));
        move_protect_status.setVisibility(View.VISIBLE);
        helper.setText(R.id.move_protect_name, "" + moveProtectBean.getPolicyName());
        helper.setText(R.id.now_protect_num, "" + Utility.moveProtect("" + moveProtectBean.getCurrentlyPremium()));
        helper.setText(R.id.move_protect_target, "每日达标" + moveProtectBean.getStepTargetNum() + "步/" + "每月坚持" + moveProtectBean.getDayTargetNum() + "天");
        if (moveProtectBean.getTaskPageStatus() == 2) isRecord = false;
        // Page status 2: the task has not started yet, the card counts down the days until it
        // begins, and the status button cannot be tapped.
        if (moveProtectBean.getTaskPageStatus() == 2) {
            helper.getView(R.id.move_protect_status).setClickable(false);
            move_protect_status_iv.setVisibility(View.GONE);
            helper.setText(R.id.mouth_ok_day, "距离任务开启/天");
            getNowTime(Integer.parseInt("" + moveProtectBean.getDifferenceDay()));
            helper.getView(R.id.move_protect_going).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_jilu).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_des_lay).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_record_iv).setVisibility(View.GONE);
            helper.getView(R.id.move_protect_end).setVisibility(View.GONE);
            helper.getView(R.id.move_protect_tv).setVisibility(View.GONE);
            helper.setText(R.id.move_protect_record, "下月1日开启打卡");
            helper.setText(R.id.move_protect_status, "即将开启");
            move_protect_status.setSolidColor(mContext.getResources().getColor(R.color.color_F1B7C7));
        } else if (moveProtectBean.getTaskPageStatus() == 3) {
            isRecord = true;
            helper.getView(R.id.move_protect_going).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_jilu).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_des_lay).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_end).setVisibility(View.GONE);
            helper.getView(R.id.move_protect_tv).setVisibility(View.GONE);
            helper.getView(R.id.move_protect_status_iv).setVisibility(View.VISIBLE);
            move_protect_status_iv.setVisibility(View.VISIBLE);
            move_protect_status_iv.setImageResource(R.mipmap.icon_move_protect_up);
            helper.getView(R.id.move_protect_record_iv).setVisibility(View.VISIBLE);
            helper.setText(R.id.move_protect_record, "达标记录");
            helper.setText(R.id.mouth_ok_day, "本月已达标/天");
            getNowTime(Integer.parseInt("" + moveProtectBean.getFinishDayNum()));
            // isTaskFinish is 0 while the challenge is still going, 1 when it has succeeded and 2
            // when it has failed.
            if (moveProtectBean.getIsTaskFinish() == 0) {
                //未完成
                if (moveProtectBean.getIsMonthFinish() == 0) {//1 达标 0未达标
                    if (moveProtectBean.getIsDayFinish() == 0) {
                        // Today's target is unmet, so compare the live step count with the target
                        // before offering a check-in.
                        if (DataFragment.fstepnum < moveProtectBean.getStepTargetNum()) {
                            helper.setText(R.id.move_protect_status, "暂未达标");
                            move_protect_status.setSolidColor(mContext.getResources().getColor(R.color.color_F1B7C7));
                        } else {
                            // Sets the flag the status button's click handler checks, so only this
                            // branch can lead to nowUpload.
                            moveProtectBean.setStatus(true);
                            helper.setText(R.id.move_protect_status, "立即打卡");
                            move_protect_status.setSolidColor(mContext.getResources().getColor(R.color.color_D31045));
                        }
                    } else {
                        helper.setText(R.id.move_protect_status, "已打卡");
                        move_protect_status.setSolidColor(mContext.getResources().getColor(R.color.color_57DEB5));
                    }
                } else {
                    helper.setText(R.id.move_protect_status, "本月已达标");
                    move_protect_status.setSolidColor(mContext.getResources().getColor(R.color.color_57DEB5));
                }
            } else if (moveProtectBean.getIsTaskFinish() == 1) {//完成
                helper.getView(R.id.move_protect_status).setVisibility(View.GONE);
                helper.setText(R.id.move_protect_target, "累计达标" + moveProtectBean.getFinishMonthNum() + "个月");
                // The ultimate-goal message is shown only when the months reached equal the target
                // months.
                String finsh = moveProtectBean.getFinishMonthNum() == moveProtectBean.getMonthTargetNum() ? "恭喜您完成终极目标!" : "恭喜您完成挑战!";
                successAndfailUi(helper, R.mipmap.icon_move_protec_success, "挑战成功", finsh);
            } else if (moveProtectBean.getIsTaskFinish() == 2) {//失败
                helper.getView(R.id.move_protect_status).setVisibility(View.GONE);
                helper.setText(R.id.move_protect_target, "累计达标" + moveProtectBean.getFinishMonthNum() + "/" + moveProtectBean.getMonthTargetNum() + "个月");
                successAndfailUi(helper, R.mipmap.icon_move_protec_fail, "挑战失败", "工作再忙也要运动哦！");
                // A failed task gets dark grey end texts and hides the entry to the details
                // screen.
                move_protect_des_tv.setTextColor(Color.parseColor("#333D46"));
                helper.getView(R.id.move_protect_des_lay).setVisibility(View.GONE);
                move_protect_tv.setTextColor(Color.parseColor("#333D46"));
            }
        } else if (moveProtectBean.getTaskPageStatus() == 4) {
            helper.getView(R.id.move_protect_going).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_jilu).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_des_lay).setVisibility(View.VISIBLE);
            helper.getView(R.id.move_protect_end).setVisibility(View.GONE);
            helper.getView(R.id.move_protect_tv).setVisibility(View.GONE);
            helper.getView(R.id.move_protect_status_iv).setVisibility(View.VISIBLE);
            move_protect_status_iv.setVisibility(View.VISIBLE);
            move_protect_status_iv.setImageResource(R.mipmap.icon_move_error);
            helper.getView(R.id.move_protect_record_iv).setVisibility(View.VISIBLE);
            helper.setText(R.id.move_protect_record, "达标记录");
            helper.setText(R.id.mouth_ok_day, "本月已达标/天");
            getNowTime(Integer.parseInt("" + moveProtectBean.getFinishDayNum()));
            helper.setText(R.id.move_protect_status, "任务暂停");
            helper.getView(R.id.move_protect_status).setClickable(false);
            move_protect_status.setSolidColor(mContext.getResources().getColor(R.color.color_F1B7C7));
        }
        helper.getView(R.id.move_protect_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Reads the status from the list at the bound position, so tasks that have not
                // started open no calendar.
                if (mList.get(position).getTaskPageStatus() == 2)
                    return;
                Intent intent = new Intent(mContext, CalendarActivity.class);
                // The bean travels as an Intent extra, so it has to be Serializable or Parcelable.
                intent.putExtra("moveProtectBean", moveProtectBean);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.move_protect_des_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent(mContext, MoveProtectDetailsActivity.class);
                intent.putExtra("moveProtectBean", moveProtectBean);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.move_protect_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Uploads only when convert found today's steps at or above the target and marked
                // the bean ready.
                if (!moveProtectBean.isStatus())
                    return;
                nowUpload(moveProtectBean);
            }
        });
    }

    /**
     * 当日达标， 用户点击移动保障上传数据
     */
    private void nowUpload(ProtectTaskBean protectTaskBean) {
        // With no network, a two-button dialog appears: the first button only closes it, and the
        // second closes it and calls this method again to retry.
        if (!NetUtils.isNetAvailable()) {
            BaseDialogUtil.showDoubleButtonDialog((Activity) mContext, mContext, "温馨提示",
                    "网络连接不畅，步行数据无法上传", "知道了", "重新尝试", new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseDialog) {
                            baseDialog.dismiss();
                        }
                    }, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseDialog) {
                            baseDialog.dismiss();
                            nowUpload(protectTaskBean);
                        }
                    });
        } else {
            // Sends both the step count and the task id as strings.
            HashMap hashMap = new HashMap();
            hashMap.put("stepNum", "" + DataFragment.fstepnum);
            hashMap.put("taskId", "" + protectTaskBean.getTaskId());
            BaseHttpModel.getInstance().submitStepNumInfo(hashMap, new BaseObserver<BaseHttpResponse<JsonObject>>() {
                @Override
                protected void _onNext(BaseHttpResponse<JsonObject> data) {
                    // On the success code the list is told to refresh, then the reply is parsed to
                    // check whether this is the first upload.
                    if (data.code.equals("A0000")) {
                        RxEvent.singleton().post("REFETH_MOVE");
                        PunchBean decodedPunchBean = GsonUtil.getGson().fromJson(data.data.toString(), PunchBean.class);
                        // The hint appears only on a first upload and only when the cached
                        // initAuthorWeChat flag is false.
                        if (!MmkvCache.getInstance().getBoolean("initAuthorWeChat") && decodedPunchBean.isFirst()) {//首次上传数据
                            Toast.makeText(mContext, "您还可以关联“健康友行小程序”，计步更方便！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any other code shows the server's message, and the refresh event is
                        // posted when that dialog is dismissed.
                        BaseDialogUtil.showSingleButtonDialog((Activity) mContext, "温馨提示", data.msg, "知道了", new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog baseDialog) {
                                baseDialog.dismiss();
                                RxEvent.singleton().post("REFETH_MOVE");
                            }
                        });
                    }
                }

                @Override
                protected void _onError(Throwable ex) {

                }
            });
        }
    }


    /**
     * 挑战成功失败
     *
     * @param helper
     * @param resId
     * @param day
     * @param title
     */
    private void successAndfailUi(BaseRecycleViewHolder helper, int resId, String day, String title) {
        // Swaps the in-progress views for the end-of-challenge views; the image goes to
        // move_protect_end_iv, day to move_protect_des_tv and title to move_protect_tv.
        helper.getView(R.id.move_protect_going).setVisibility(View.GONE);
        helper.getView(R.id.move_protect_jilu).setVisibility(View.GONE);
        helper.getView(R.id.move_protect_end).setVisibility(View.VISIBLE);
        helper.getView(R.id.move_protect_tv).setVisibility(View.VISIBLE);
        helper.getView(R.id.move_protect_status_iv).setVisibility(View.GONE);
        move_protect_end_iv.setImageResource(resId);
        move_protect_des_tv.setText(day);
        move_protect_tv.setText(title);
    }

    private TextView move_protect_name;
    private ShapeTextView move_protect_status;
    private TextView move_protect_time1;
    private TextView move_protect_time2;
    private boolean isStatus;
    private ImageView move_protect_status_iv;
    private ImageView move_protect_end_iv;
    private TextView move_protect_des_tv;
    private TextView move_protect_tv;
    private TextView move_protect_target;

    //天数补足两位后分两格显示
    private void getNowTime(int time) {
        // Pads 0 to 9 to two digits and then splits off the first two characters: 7 gives "0" and
        // "7", 23 gives "2" and "3", 123 gives "1" and "2", and -5 gives "-" and "5".
        if (time >= 0 && time < 10) {
            nowTime = "0" + time;
        } else {
            nowTime = "" + time;
        }
        move_protect_time1.setText(nowTime.substring(0, 1));
        move_protect_time2.setText(nowTime.substring(1, 2));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }
}
