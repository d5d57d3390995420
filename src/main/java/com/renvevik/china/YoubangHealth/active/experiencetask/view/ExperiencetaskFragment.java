/*
 * Shows one group of experience-task cards in a swipeable panel, with a blurred copy of the
 * showing card's logo as the page background, and turns card taps into presenter requests.
 * initData picks the group from ActiveFragment.groupTaskDtoArrayList by the index passed in the
 * arguments, gives it to the slide panel and keeps it in taskTableBean, which most later handlers
 * read by card position. A tap saves that position in itemindex before a request goes out; the
 * presenter's reply callbacks then end the loading state begun by the request, show dialogs and
 * may overwrite the card at itemindex. Sharing can first pass through a nickname dialog, whose
 * successful update reply starts the share request.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.bean.TaskTableBean;
import com.renvevik.china.YoubangHealth.active.card.BlurBitmapUtil;
import com.renvevik.china.YoubangHealth.active.card.ImageFilter;
import com.renvevik.china.YoubangHealth.active.dialog.CardOverdueTipDialog;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.dialog.WaringBirthdayDialog;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.StartAnswerActivity;
import com.renvevik.china.YoubangHealth.active.experiencetask.bean.ExperienceTaskDetailUserListBean;
import com.renvevik.china.YoubangHealth.active.experiencetask.callback.ExperienceCallback;
import com.renvevik.china.YoubangHealth.active.experiencetask.presenter.ExperiencePresenter;
import com.renvevik.china.YoubangHealth.active.newativeview.MaskImageView;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseFragment;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体验任务
 */
public class ExperiencetaskFragment extends MvpBaseFragment<ExperiencePresenter, ExperienceCallback> implements ExperienceCallback, View.OnClickListener {

    /**
     * Logo URL of the card last reported by onShow; showCardBg loads this field rather than taking
     * a parameter.
     */
    String imgUrl = "";
    /**
     * Group index as received in the arguments; initData parses it with Integer.parseInt.
     */
    private String tabId;
    /**
     * Bundle key under which newInstance stores the group index and initData reads it back.
     */
    public static String TAB_ID = "groupId";
    /**
     * Created in initData on the thread that runs it; setBitmapToBackgroundHealth posts through it
     * so the blurred bitmap is set on that thread, not on its worker thread.
     */
    private Handler handler;
    /**
     * Group chosen in initData; it stays null when the arguments hold no index or the index is out
     * of range.
     */
    TaskTableBean taskTableBean;
    private MyLoader myLoader;
    @BindView(R.id.slidePanel)
    ExperienceCardSlidePanel slidePanel;
    @BindView(R.id.card_fragment_iv)
    MaskImageView card_fragment_iv;
    /**
     * Card chosen by shareChallenge; ShareData reads it, possibly later from updatePetName after a
     * nickname change, so it must be set before either path runs.
     */
    private ExperienceTaskDetailUserListBean shareBean;
    /**
     * Created on the first showLuckDrawDialog call and reused for every later one.
     */
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * Card the lucky-draw dialog currently shows. The dialog's click listener is built only once,
     * so it reads this field instead of the first call's parameter, which would be stale on later
     * calls.
     */
    private ExperienceTaskDetailUserListBean mLuckDrawBean;
    /**
     * Created on first need and reused by every branch of showCardOverdueTipDialog.
     */
    private CardOverdueTipDialog mCardOverdueTipDialog;
    /**
     * Position of the card last tapped for a claim or reward request; experienceTaskPresents
     * writes the parsed reply into this slot of the group's card list.
     */
    private int itemindex = 0;
    private int[] mColor = {Color.TRANSPARENT, 0};

    /**
     * View of the last tapped card, saved together with itemindex.
     */
    private ExperienceCardItemView onShowCardItemView;

    /**
     * Stores the group index string under TAB_ID. initData parses it as a decimal int, so for
     * example "0" selects the first group and a non-numeric value makes Integer.parseInt throw.
     */
    public static ExperiencetaskFragment newInstance(String groupId) {
        ExperiencetaskFragment experiencetaskFragment = new ExperiencetaskFragment();
        Bundle args = new Bundle();
        args.putString(TAB_ID, groupId);
        experiencetaskFragment.setArguments(args);
        return experiencetaskFragment;
    }

    @Override
    protected ExperiencePresenter getPresenter() {
        return new ExperiencePresenter();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_experience_card;
    }

    @Override
    protected void initData() {
        // The handler and loader must exist before any card callback can fire, since showCardBg
        // and setBitmapToBackgroundHealth use them.
        handler = new Handler();
        myLoader = new MyLoader(getContext());
        Bundle bundle = getArguments();
        if (null != bundle) {
            tabId = bundle.getString(TAB_ID);
            Log.e("groupId", "groupId= " + tabId);
        }
        // The mask goes on before any bitmap is set, so the blurred background always shows under
        // the colour layer.
        card_fragment_iv.showMask();
        card_fragment_iv.setMaskColor(Color.parseColor("#95FFFFFF"));
        // The index must lie between 0 and size - 1. With three groups, maxRefreshIndex is 2, so
        // "3" or "-1" leaves taskTableBean null and the panel without a group.
        if (tabId != null && ActiveFragment.groupTaskDtoArrayList.size() > 0) {
            int wantRefreshIndex = Integer.parseInt(tabId);
            int maxRefreshIndex = ActiveFragment.groupTaskDtoArrayList.size() - 1;
            if (wantRefreshIndex >= 0 && wantRefreshIndex <= maxRefreshIndex) {
                slidePanel.upTaskGroup(ActiveFragment.groupTaskDtoArrayList.get(wantRefreshIndex));
                taskTableBean = ActiveFragment.groupTaskDtoArrayList.get(wantRefreshIndex);
            }
        }
        // The listener is registered whether or not a group was found.
        changeUi();
    }

    private void changeUi() {
        // Every callback's index is a position in taskTableBean.experienceTaskViewDto's detail
        // user list.
        slidePanel.setCardSwitchListener(new CardExperienceListener() {
            @Override
            public void onShow(int index) {
                // The background changes only when the shown card's logo3 is not blank; otherwise
                // the previous background stays.
                imgUrl = taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(index).getLogo3();
                if (StringUtils.isNotBlank(imgUrl)) {
                    showCardBg();
                }
            }

            @Override
            public void onTopImageClick(View view, int index, ExperienceCardItemView onShowView) {
                // The top image opens the card detail screen rather than claiming or collecting.
                startToTaskAct(index);
            }

            @Override
            public void onItemClick(View view, int index, ExperienceCardItemView onShowView) {
                Logger.i("tsskCard", "onItemClick  index = " + index);
                taskOnItemClick(index, onShowView);
            }

            @Override
            public void onItemClickBirthday(int index, ExperienceCardItemView onShowView) {
                WaringBirthdayDialog waringBirthdayDialog = new WaringBirthdayDialog(getContext(), R.style.dialog);
                waringBirthdayDialog.setCanceledOnTouchOutside(true);
                waringBirthdayDialog.show();
            }

            @Override
            public void onRefresh(int landingPos) {
                // Redraws the background view's state after the panel lands on a card and asks the
                // VM to collect garbage.
                card_fragment_iv.refreshDrawableState();
                System.gc();
            }

            @Override
            public void onAgainAnswerClick() {
                getActivity().startActivity(new Intent(getActivity(), StartAnswerActivity.class));
            }

            @Override
            public void againUpload(View view, int index) {
                // Opens the external program through OpenProgramUntils, passing 1, with no card
                // data.
                OpenProgramUntils.getInstance().openProgram(getContext(), 1);
            }

            @Override
            public void shareChallenge(View view, int index) {
                // Only cards whose status is "2" can be shared from here; for any other status the
                // tap does nothing.
                if ("2".equals(taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(index).getStatus())) {
                    shareBean = taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(index);
                    checkNickName(view);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the group to the panel again so it redraws from the current bean, which
        // experienceTaskPresents may have changed in place while another screen was on top.
        if (null != taskTableBean)
            slidePanel.upTaskGroup(taskTableBean);
    }

    //判断昵称并修改昵称
    private void checkNickName(View view) {
        // With a saved nickname the share request goes out at once. Otherwise the dialog's sure()
        // sends the new name, and ShareData runs only when updatePetName gets code A0000 and a
        // "user" object back.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            ShareData();
        } else {
            new UpdateNickNameDialog(getActivity(), getActivity(), R.style.dialog) {
                @Override
                public void sure(String nickName) {
                    //修改昵称
                    upDateNickName(nickName);
                    dismiss();
                }
            }.show();
        }
    }

    private void startToTaskAct(int index) {
        Intent intent = new Intent();
        intent.setClass(getContext(), ExperienceTaskActy.class);
        // Card data, day number, target type and task type go to the activity through its static
        // setData, not through intent extras, so this call must come before the activity starts.
        ExperienceTaskActy.setData(taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(index), taskTableBean.dayNum, taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(index).getTaskTargetType(), taskTableBean.taskType);
        // Started from the host activity, so the result for request code 8888 goes to that
        // activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 8888);
    }

    private void taskOnItemClick(int position, ExperienceCardItemView experienceCardItemView) {
        Logger.i("whichCardClick", "position=" + position);
        // Status "3" does nothing; "2" sends a reward request after the expiry check with state 1;
        // blank, null or "0" sends a claim request with state 0; any other status, such as "1",
        // does nothing.
        String status = taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(position).getStatus();
        ExperienceTaskDetailUserListBean taskNowBean = taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(position);
        if ("3".equals(status)) {

        } else if ("2".equals(status)) {
            // An expired reward shows the overdue dialog and no request is sent.
            if (needShowCardOverdueTipDialog(taskNowBean, taskTableBean.taskType, 1))
                return;
            onShowCardItemView = experienceCardItemView;
            itemindex = position;
            // rewardType 2 goes to experienceTaskPresents and any other type to appExperienceTask;
            // both record the tapped view and position first.
            if (taskNowBean.getRewardDto().getRewardType() == 2) {
                postPresentsData(taskNowBean.getTaskId(), taskNowBean.getTaskDetailId(),2);
            } else {
                postPresentsData(taskNowBean.getTaskId(), taskNowBean.getTaskDetailId(),1);
            }
        }
        // "".equals and "0".equals are null-safe, so a null status reaches this branch without
        // throwing.
        if ("".equals(status) || status == null || "0".equals(status)) {
            // needShowCardOverdueTipDialog returns false for state 0, so this claim request is
            // always sent.
            if (needShowCardOverdueTipDialog(taskNowBean, taskTableBean.taskType, 0))
                return;
            onShowCardItemView = experienceCardItemView;
            itemindex = position;
            getTask(taskNowBean.getTaskId(), taskNowBean.getTaskDetailId());
        }
    }

    private void getTask(String taskId, String taskDetailId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("taskDetailId", taskDetailId);
        // The reply arrives at experienceTask, which ends the loading state started below.
        presenter.experienceTask(map);
        showLoading();
    }

    private void upDateNickName(String petName) {
        Map<String, String> map = new HashMap<>();
        map.put("petName", petName);
        // The saved phone number is sent as the account whose nickname is updated.
        map.put("account", SaveManager.getInstance().getPhone());
        presenter.updatePetName(map);
    }

    private void postPresentsData(String taskId, String taskDetailId,int rewardType) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("taskDetailId", taskDetailId);
        // rewardType 2 sends experienceTaskPresents, whose reply lands in experienceTaskPresents;
        // any other value sends appExperienceTask.
        if (rewardType==2){
            presenter.experienceTaskPresents(map);
        }else{
            presenter.appExperienceTask(map);
        }

        showLoading();
    }

    private void ShareData() {
        Map<String, String> map = new HashMap<>();
        // todayStepNum starts empty and is replaced only when the status is "1" with a matching
        // target type.
        map.put("todayStepNum", "");
        map.put("taskDetailId", shareBean.getTaskDetailId());
        // A null status becomes the text "null" here; both branches that hit null or an unknown
        // status then overwrite it with "0".
        map.put("taskStatus", shareBean.getStatus() + "");
        if (shareBean.getStatus() != null) {
            // Status "2" or "3" asks for the status picture; "1" asks for the step picture; any
            // other non-null status asks for the status picture with taskStatus "0".
            switch (shareBean.getStatus()){
                case "3":
                case "2":
                    presenter.shareExperienceTaskStatusPic(map);
                    break;
                case "1":
                    if ("1".equals(shareBean.getTaskTargetType()) || "2".equals(shareBean.getTaskTargetType())) {
                        int todayStepNum = 0;
                        // Target type "2" sums the whole step list, so steps [3000, 5000, 2000]
                        // give 10000; type "1" takes only the last entry, 2000, and needs a
                        // non-empty list.
                        if ("2".equals(shareBean.getTaskTargetType())) {
                            for (int i = 0; i < shareBean.getStepList().size(); i++) {
                                todayStepNum += shareBean.getStepList().get(i).getStepNum();
                            }
                        } else {
                            todayStepNum = shareBean.getStepList().get(shareBean.getStepList().size() - 1).getStepNum();
                        }
                        map.put("todayStepNum", todayStepNum + "");
                        presenter.shareExperienceTaskPic(map);
                    } else if ("3".equals(shareBean.getTaskTargetType()) || "5".equals(shareBean.getTaskTargetType()) || "4".equals(shareBean.getTaskTargetType())) {
                        // Target types "3", "4" and "5" send -1 steps; under status "1" any other
                        // target type sends no request at all.
                        map.put("todayStepNum", "-1");
                        presenter.shareExperienceTaskPic(map);
                    }
                    break;
                default:
                    map.put("taskStatus", 0 + "");
                    presenter.shareExperienceTaskStatusPic(map);
                    break;
            }
        } else {
            map.put("taskStatus", 0 + "");
            presenter.shareExperienceTaskStatusPic(map);
        }
        // Loading starts on every path, including the status "1" path that sends no request.
        showLoading();
    }

    private void showCardBg() {
        ImageLoader imageLoader = myLoader.loadImage();
        // Caching on disk and in memory lets a card's background load again without another
        // download when the user swipes back to it.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .build();

        imageLoader.loadImage(imgUrl, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    // The downloaded bitmap is blurred with radius 20 on the loader's callback
                    // before it is set.
                    Bitmap bitmap = ImageFilter.blurBitmap(getContext(), loadedImage, 20f);
                    if (bitmap != null) {
                        card_fragment_iv.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the default banner drawable is blurred instead, on a worker thread.
                setBitmapToBackgroundHealth(null);
            }

        });
    }

    /**
     * A null bitmap is replaced by the packaged banner drawable. Blurring runs on a new thread and
     * the result is posted through handler, so only the view update runs on the thread that
     * created handler.
     */
    private void setBitmapToBackgroundHealth(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap imageBitmap = bitmap;
                if (imageBitmap == null)
                    imageBitmap = BitmapUtil.getDiskBitmap(R.drawable.banner_7daymisson_large, 4, getActivity());

                final Bitmap blurBitmap = BlurBitmapUtil.blurBitmap(getContext(), imageBitmap, 20f);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        card_fragment_iv.setImageBitmap(blurBitmap);
                        card_fragment_iv.clearAnimation();
                        changeMaskingLayer(card_fragment_iv);
                    }
                });
            }
        }).start();
    }

    private void changeMaskingLayer(ImageView imageView) {
    }


    // 判断是否已经过期，过期就不能点击卡片
    private boolean needShowCardOverdueTipDialog(ExperienceTaskDetailUserListBean taskNowBean, String taskType, int state) {
        // Only state 1 is checked. The reward's desExpiryDate is compared with the later of the
        // server time and the device clock, so with a server time of 1,000 ms and a device clock
        // of 1,500 ms the check uses 1,500.
        if (state == 1) {
            long timeLong = ActiveFragment.activeServerTime;
            if (System.currentTimeMillis() > timeLong) {
                timeLong = System.currentTimeMillis();
            }
            if (DateUtils.checkOutDate(taskNowBean.getRewardDto().getDesExpiryDate(), timeLong)) {
                showCardOverdueTipDialog(state, taskType);
                return true;
            }
        }
        return false;
    }

    private void showCardOverdueTipDialog(int state, String taskType) {
        // With state 0, task types "0" and "1" get a titled tip whose button sends the refresh
        // broadcast, and "2" gets a plain tip; any other type shows nothing. State 1 gets the
        // gift-overdue tip.
        if (state == 0) {
            if ("1".equals(taskType) || "0".equals(taskType)) {
                if (mCardOverdueTipDialog == null) {
                    mCardOverdueTipDialog = new CardOverdueTipDialog(getActivity());
                }
                // The dialog is shown before setTitle and setData, so its text is set while it is
                // already on screen.
                mCardOverdueTipDialog.show();
                mCardOverdueTipDialog.setTitle(R.string.kindly_reminder_tip);
                mCardOverdueTipDialog.setData(getResources().getString(R.string.serven_day_overdue_tip), getResources().getString(R.string.serven_day_overdue_btn), 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        // The refresh broadcast goes through the top activity's
                        // LocalBroadcastManager and is skipped when no activity is on top; the
                        // dialog is dismissed either way.
                        if (BaseActivityManager.getInstance().getTopActivity() != null) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("com.archie.action.RESFER_ACTION");
                            LocalBroadcastManager.getInstance(BaseActivityManager.getInstance().getTopActivity()).sendBroadcast(intent);
                        }
                        mCardOverdueTipDialog.dismiss();
                    }
                });
            } else if ("2".equals(taskType)) {
                if (mCardOverdueTipDialog == null) {
                    mCardOverdueTipDialog = new CardOverdueTipDialog(getActivity());
                }
                mCardOverdueTipDialog.show();
                mCardOverdueTipDialog.setData(getResources().getString(R.string.specil_task_overdue_tip), getResources().getString(R.string.specil_task_overdue_btn), 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        mCardOverdueTipDialog.dismiss();
                    }
                });
            }
        } else if (state == 1) {
            if (mCardOverdueTipDialog == null) {
                mCardOverdueTipDialog = new CardOverdueTipDialog(getActivity());
            }
            mCardOverdueTipDialog.show();
            mCardOverdueTipDialog.setData(getResources().getString(R.string.get_gift_overdue_tip), getResources().getString(R.string.get_gift_overdue_btn), 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mCardOverdueTipDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void fail(String code, String msg) {
        // Only logs the code and message; no dialog is shown.
        Logger.e("接口错误", code + msg);
    }

    @Override
    public void experienceTask(String result, String msg, String code) {
        endLoading();
        // A0000 sends the local refresh broadcast; A1620 shows a two-button dialog whose second
        // button opens the member benefits page; any other code shows the server message in a
        // one-button dialog.
        if (code.equals("A0000")) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
        } else if (code.equals("A1620")) {
            BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "无法领取任务", msg, "知道了", "了解会员权益", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(getActivity());
                }
            });
        } else {
            BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "很抱歉", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void experienceTaskPresents(String result, String msg, String code) {
        endLoading();
        // With A0000 and an empty result nothing beyond ending the loading state happens.
        if (code.equals("A0000")) {
            if (result != null && !result.equals("")) {
                // The card parsed from the response replaces the card at itemindex, the
                // position saved in taskOnItemClick. The get(itemindex) calls below therefore
                // return this new bean.
                ExperienceTaskDetailUserListBean taskNowBean = GsonUtil.getGson().fromJson(result,ExperienceTaskDetailUserListBean.class);
                taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().set(itemindex,taskNowBean);
                // For rewardType 2, a card with isReceiveReward "1" and isReceive() true gets the
                // success dialog and every other card gets the lucky-draw dialog; other reward
                // types always get the lucky-draw dialog.
                if (taskNowBean.getRewardDto().getRewardType() == 2){
                    if (taskNowBean.getRewardDto().getIsReceiveReward()!=null&&taskNowBean.getRewardDto().getIsReceiveReward().equals("1")&&taskNowBean.getRewardDto().isReceive()){
                        BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "领取成功", "您的礼品已领取成功，\n您可进入【看我的-我的礼品】查看更多\n礼品信息。", "知道了", R.drawable.tip_success, new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }else{
                        showLuckDrawDialog(taskNowBean, taskNowBean.getRewardDto().getPresentName(), taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(itemindex).getTaskId());
                    }
                }else{
                    showLuckDrawDialog(taskNowBean, taskNowBean.getRewardDto().getPresentName(), taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(itemindex).getTaskId());
                }
            }

        } else if ("A1181".equals(code)) {
            // A1181 opens the ID card screen directly, with no dialog.
            Intent intentPerfect = new Intent();
            intentPerfect.setClass(getContext(), PerfectIdCardActivity.class);
            getActivity().startActivity(intentPerfect);

        } else if ("A1420".equals(code)) {
            // A1420 asks first; only the second button opens FourElementsActivity, with extra
            // "jump" set to "MGM".
            BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", msg, "知道了", "立即完善", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    Intent intentPerfect = new Intent();
                    intentPerfect.putExtra("jump", "MGM");
                    intentPerfect.setClass(getActivity(), FourElementsActivity.class);
                    getActivity().startActivity(intentPerfect);
                    dialog.dismiss();
                }
            });


        } else {
            BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "很抱歉", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }


    @Override
    public void shareExperienceTaskPic(String result, String msg, String code) {
        endLoading();
        // Needs code A0000 and a non-blank result; the "success" field holds the base64 image
        // passed to the share sheet. A missing field does nothing, and parse errors are only
        // printed.
        if ("A0000".equals(code) && StringUtils.isNotBlank(result)) {
            try {
                JSONObject object = new JSONObject(result);
                if (!object.isNull("success")) {
                    BaseShareConfig config = new BaseShareConfig();
                    List<String> platforms = new ArrayList<>();
                    platforms.add("sina");
                    platforms.add("wechatSession");
                    platforms.add("wechatTimeLine");
                    config.platforms = platforms;
                    config.imgBase64 = object.optString("success");
                    RxShare.with(getActivity(), card_fragment_iv, config).showShare();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "很抱歉", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void updatePetName(String result, String msg, String code) {
        // Loading is not ended here because upDateNickName never started it; ShareData starts its
        // own loading state after a successful update.
        if ("A0000".equals(code)) {
            try {
                JSONObject object = new JSONObject(result);
                JSONObject petName;
                // The saved nickname is the one the server returns in "user", not the one typed
                // into the dialog.
                if (null != (petName = object.optJSONObject("user"))) {
                    SaveManager.getInstance().setPetName(petName.optString("petName"));
                    Toast.makeText(getActivity(), getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                    ShareData();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
        }
    }

    private void showLuckDrawDialog(ExperienceTaskDetailUserListBean taskNowBean, String giftName, String taskId) {
        //领取成功后修改弹出框
        mLuckDrawBean = taskNowBean;
        // The listener reads mLuckDrawBean when clicked. rewardContent 5 opens the friend-star
        // route through ARouter; otherwise rewardType 2 sends appExperienceTask and any other type
        // opens MyPresentsActivity.
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mLuckDrawDialog.dismiss();
                    ExperienceTaskDetailUserListBean taskNowBean = mLuckDrawBean;
                    if (v != null) {
                        if (taskNowBean.getRewardDto().getRewardType() == 2) {
                            if (taskNowBean.getRewardDto().getRewardContent() == 5){
                                ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                            }else{
                                Map<String, String> map = new HashMap<>();
                                map.put("taskId", taskNowBean.getTaskId());
                                map.put("taskDetailId", taskNowBean.getTaskDetailId());
                                presenter.appExperienceTask(map);
                            }
                        } else {
                            if (taskNowBean.getRewardDto().getRewardContent() == 5){
                                ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                            }else{
                                getActivity().startActivity(new Intent(getActivity(), MyPresentsActivity.class));

                            }
                        }

                    }
                }
            }, R.style.dialog);
        }

        mLuckDrawDialog.show();
        // rewardType 1 shows presentName; any other type shows presentDrawnName.
        String showGiftName = taskNowBean.getRewardDto().getRewardType()==1?taskNowBean.getRewardDto().getPresentName():taskNowBean.getRewardDto().getPresentDrawnName();
        mLuckDrawDialog.setGfitType(taskNowBean.getRewardDto().getRewardType(), showGiftName, taskNowBean.getRewardDto().isReceive(), taskNowBean.getRewardDto().getDesExpiryDate(), taskNowBean.getRewardDto().getPresentLogo(), taskNowBean.getRewardDto().getRewardContent());
        mLuckDrawDialog.startLuckDraw();
        // The refresh broadcast goes out after the dialog starts its draw, so listeners reload
        // while the dialog is showing.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
    }

    @Override
    public void onClick(View v) {
        // Only records the click for tracking; no view is handled here.
        AutoTrackHelper.trackViewOnClick(v);
    }
}
