/*
 * Shows one group of activity task cards in a swipeable panel and handles taps on them: it
 * receives tasks, claims gifts, shares results or opens the health survey screens. initData picks
 * the group from ActiveFragment.groupTaskDtoArrayList by the index passed as an argument, hands it
 * to the slide panel and installs a listener whose callbacks all branch on whether the group is a
 * health group. Requests go to the presenter, and results come back through the
 * NewActiveFragmentCallback methods. Those methods read fields that the click handlers filled in
 * before asking, such as the tapped card index, its view and the bean being shared. Successful
 * task and gift results send a local refresh broadcast rather than reloading the cards here.
 */
package com.renvevik.china.YoubangHealth.active.newativeview;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.renvevik.china.YoubangHealth.active.act.SurveyClientDetailActivity;
import com.renvevik.china.YoubangHealth.active.act.TaskActy;
import com.renvevik.china.YoubangHealth.active.bean.ActiveBean;
import com.renvevik.china.YoubangHealth.active.bean.HealthSurveyNewBean;
import com.renvevik.china.YoubangHealth.active.bean.RuleBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskNowBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskTableBean;
import com.renvevik.china.YoubangHealth.active.card.BlurBitmapUtil;
import com.renvevik.china.YoubangHealth.active.card.CardItemView;
import com.renvevik.china.YoubangHealth.active.card.CardSwitchListener;
import com.renvevik.china.YoubangHealth.active.card.ImageFilter;
import com.renvevik.china.YoubangHealth.active.card.NowCardSlidePanel;
import com.renvevik.china.YoubangHealth.active.dialog.CardOverdueTipDialog;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.dialog.WaringBirthdayDialog;
import com.renvevik.china.YoubangHealth.active.exam.act.AnswerResultActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.StartAnswerActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.SurveyAgentDetailActivity;
import com.renvevik.china.YoubangHealth.active.mvpcallback.NewActiveFragmentCallback;
import com.renvevik.china.YoubangHealth.active.mvppresenter.NewActiveFragmentPresenter;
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
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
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
 * Serves both as the view callback the presenter reports to and as a click listener; onClick only
 * records the click for tracking.
 */
public class NewCardFragment extends MvpBaseFragment<NewActiveFragmentPresenter, NewActiveFragmentCallback>
        implements NewActiveFragmentCallback, View.OnClickListener {
    /**
     * Card panel; its show, tap, retry and share events all arrive through the listener set in
     * changeUi.
     */
    @BindView(R.id.slidePanel)
    NowCardSlidePanel slidePanel;
    /**
     * Background behind the cards; it receives the blurred image of the card on show and is also
     * the view handed to the share sheet.
     */
    @BindView(R.id.card_fragment_iv)
    MaskImageView card_fragment_iv;
    /**
     * Group currently shown, chosen in initData; it stays null when the tab index is out of range,
     * and onShow then returns early. receiveGift swaps entries of its aiaTaskNewDetailList in
     * place.
     */
    TaskTableBean taskTableBean;
    /**
     * Background URL of the card last shown; showCardBg loads whatever this holds at call time.
     */
    String imgUrl = "";

    /**
     * Created in initData on the thread that runs it, and used to bring the blurred fallback
     * bitmap back from the worker thread.
     */
    private Handler handler;
    private MyLoader myLoader;
    private String tabId;
    /**
     * Must be set before ShareData runs, including the delayed run that follows a nickname update.
     */
    private TaskNowBean shareBean;    //存储点击分销的item
    private LuckDrawDialog mLuckDrawDialog;                     //抽奖弹框
    /**
     * The dialog listener is built only once, so it reads the task and id from these fields, which
     * showLuckDrawDialog refreshes before each show.
     */
    private TaskNowBean luckDrawTask;         // 抽奖弹框当前的任务
    private String luckDrawId;
    /**
     * Bundle key for the tab argument; its value is parsed as a decimal index into
     * ActiveFragment.groupTaskDtoArrayList.
     */
    public static String TAB_ID = "groupId";
    /**
     * True when the group's taskType is "3"; every card callback checks it to choose between the
     * health survey flow and the ordinary task flow.
     */
    private boolean isHealth = false;
    private CardOverdueTipDialog mCardOverdueTipDialog;
    /**
     * Set together with onShowCardItemView before a receive or gift request, so that receiveGift
     * knows which list entry and which view to update.
     */
    private int itemindex = 0;                // 点击item的下标
    private CardItemView onShowCardItemView;
    private int[] mColor = new int[2];

    /**
     * 使用静态方法new一个实例对象，传入数据
     *
     * @param tabId
     * @return
     */
    public static NewCardFragment newInstance(String tabId) {
        // The tab index travels in the arguments Bundle, so it is still there when the system
        // recreates the fragment.
        NewCardFragment cardFragment = new NewCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_ID, tabId);
        cardFragment.setArguments(bundle);
        return cardFragment;
    }

    @Override
    protected NewActiveFragmentPresenter getPresenter() {
        return new NewActiveFragmentPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_new_card;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The no-argument Handler binds to the looper of the calling thread, which is where the
        // blurred fallback image is later posted.
        handler = new Handler();
        myLoader = new MyLoader(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getString(TAB_ID);
            Log.e("groupId", "groupId= " + tabId);
        }
        card_fragment_iv.showMask();
        // The tab id is used as a position in the shared group list: with three groups tabSize is
        // 2, so "2" selects the last group and "3" selects none, leaving taskTableBean null. A
        // non-numeric id makes Integer.parseInt throw NumberFormatException.
        if (tabId != null && ActiveFragment.groupTaskDtoArrayList.size() > 0) {
            int groupInt = Integer.parseInt(tabId);
            int tabSize = ActiveFragment.groupTaskDtoArrayList.size() - 1;
            if (groupInt >= 0 && groupInt <= tabSize) {
                slidePanel.upTaskGroup(ActiveFragment.groupTaskDtoArrayList.get(groupInt));
                taskTableBean = ActiveFragment.groupTaskDtoArrayList.get(groupInt);
                // taskType "3" marks the monthly health survey group, whose cards all lead into
                // the survey instead of task pages.
                if (taskTableBean.taskType.equals("3")) {
                    isHealth = true;
                } else {
                    isHealth = false;
                }
            }
        }
        // The listener is installed even when no group was found; its onShow then returns at the
        // null check.
        changeUi();
    }

    /**
     * Asks the panel to lay out again, then installs the single listener through which it reports
     * card display and taps.
     */
    private void changeUi() {
        Log.e("tsskCard", "onshow  index =onResume ");
        slidePanel.childAskParentRequestLayout();
        slidePanel.setCardSwitchListener(new CardSwitchListener() {
            @Override
            public void onShow(int index) {
                Log.e("tsskCard", "onshow  index = " + index);
                // onShow can fire before a group exists; returning here leaves the current
                // background as it is.
                if (null == taskTableBean) {
                    return;
                }
                // Health groups use one banner for all cards, so the index is ignored; other
                // groups use logo3 of the card now on top, e.g. index 2 takes the third entry of
                // aiaTaskNewDetailList.
                if (isHealth) {
                    imgUrl = taskTableBean.healthMonthlyExamination.meDes.bgImgBander;
                } else {
                    imgUrl = taskTableBean.aiaTaskNewDetailList.get(index).logo3;
                }
                // A blank URL skips loading, so the previous blurred background stays in place.
                if (StringUtils.isNotBlank(imgUrl)) {
                    showCardBg();
                }
            }

            @Override
            public void onTopImageClick(View view, int position, CardItemView cardItemView) {
                // For task cards the image and the body lead to different places: the image opens
                // the task page, while the body runs the receive, retry or claim logic in
                // taskOnItemClick.
                if (isHealth) {
                    startActOfHealth();
                } else {
                    startToTaskAct(position);
                }
            }

            @Override
            public void onItemClick(View view, int position, CardItemView cardItemView) {
                if (isHealth) {
                    startActOfHealth();
                } else {
                    taskOnItemClick(position, cardItemView);
                }
            }

            @Override
            public void onItemClickBirthday(int position, CardItemView cardItemView) {
                // The birthday notice appears only for non-health groups.
                if (!isHealth) { //生日移除预留位
                    WaringBirthdayDialog dialog = new WaringBirthdayDialog(getContext(), R.style.dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }

            @Override
            public void onRefresh(int index) {
                // After a card refresh the background view updates its drawable state and the VM
                // is asked for a garbage collection.
                card_fragment_iv.refreshDrawableState();
                System.gc();
            }

            @Override
            public void onAgainAnswerClick() {
                getActivity().startActivity(new Intent(getActivity(), StartAnswerActivity.class));
            }

            @Override
            public void againUpload(View view, int position) {

                OpenProgramUntils.getInstance().openProgram(getContext(), 1);

            }

            @Override
            public void shareChallenge(View view, int position) {
                // Only cards with isComplete "1" in non-health groups can be shared. The card is
                // kept in shareBean because ShareData may run later, once a nickname has been set.
                if ("1".equals(taskTableBean.aiaTaskNewDetailList.get(position).isComplete) && !taskTableBean.taskType.equals("3")) {
                    shareBean = taskTableBean.aiaTaskNewDetailList.get(position);
                    checkNickName(view);
                }
            }
        });
    }

    private void checkNickName(View view) {
        // A saved nickname starts the share at once. Otherwise the dialog collects one and
        // upDateNickName sends it; the updatePetName callback then saves the name and calls
        // ShareData.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            ShareData();
        } else {
            new UpdateNickNameDialog(getActivity(), getActivity(), R.style.dialog) {
                @Override
                public void sure(String nickName) {
                    upDateNickName(nickName);
                    dismiss();
                }
            }.show();
        }
    }

    private void startToTaskAct(int index) {
        Intent intent = new Intent();
        intent.setClass(getContext(), TaskActy.class);
        // TaskActy gets its data through a static setter rather than through the intent, so
        // setData has to run before the launch.
        TaskActy.setData(taskTableBean.aiaTaskNewDetailList.get(index), taskTableBean.dayNum, taskTableBean.aiaTaskNewDetailList.get(index).taskTagetType, taskTableBean.taskType);
        // The launch goes through the host activity, so the 8888 result reaches that activity's
        // onActivityResult and not this fragment.
        getActivity().startActivityForResult(intent, 8888);
    }

    /**
     * 任务点击
     */
    private void taskOnItemClick(final int position, CardItemView cardItemView) {
        // Chooses the action for a tap on an ordinary task card from its isComplete status. "3"
        // does nothing, "1" asks for the gift, and "2" may offer a retry. Blank, null or "0" tries
        // to receive the task under the card's distributeType rules. Each check tests a different
        // status value, so at most one of them acts for a given card.
        Logger.i("whichCardClick", "position=" + position);
        if ("3".equals(taskTableBean.aiaTaskNewDetailList.get(position).isComplete)) {
            return;
        }
        // The view and index are stored before the request because receiveGift uses them to
        // replace and redraw this card.
        if ("1".equals(taskTableBean.aiaTaskNewDetailList.get(position).isComplete)) {
            this.onShowCardItemView = cardItemView;
            this.itemindex = position;
            postPresentsData(taskTableBean.aiaTaskNewDetailList.get(position).id);
        }
        // A blank endDate is read as 0 before DateUtils.getThisDate24Time converts it. The result
        // is compared with ActiveFragment.activeServerTime, not with the device clock.
        long endDateTime = DateUtils.getThisDate24Time(Long.parseLong((StringUtils.isBlank(taskTableBean.aiaTaskNewDetailList.get(position).endDate)) ? "0" : taskTableBean.aiaTaskNewDetailList.get(position).endDate));
        //挑战失败且未过截止日期、挑战次数不足2次时可重新挑战
        if (ActiveFragment.activeServerTime < endDateTime && "2".equals(taskTableBean.aiaTaskNewDetailList.get(position).isComplete) && taskTableBean.aiaTaskNewDetailList.get(position).challengeNum < 2) {
            // Retry example: a failed card ("2") with challengeNum 1 and a deadline after the
            // server time gets the dialog; with challengeNum 2 the tap does nothing.
            onShowCardItemView = cardItemView;
            itemindex = position;
            BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "重新挑战", "是否重新开始挑战?", "确定", "取消", R.drawable.againchallenge, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    // The position captured as final picks the card, so the retry targets the card
                    // that was tapped even if later taps changed itemindex.
                    getTask(taskTableBean.aiaTaskNewDetailList.get(position).id);
                    dialog.dismiss();
                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        //领取任务
        if ("".equals(taskTableBean.aiaTaskNewDetailList.get(position).isComplete) || null == taskTableBean.aiaTaskNewDetailList.get(position).isComplete || "0".equals(taskTableBean.aiaTaskNewDetailList.get(position).isComplete)) { //待接受
            // Both counts default to 0, and distributeCount is parsed only when userCount is not
            // blank. A card with a blank userCount therefore keeps a limit of 0 and is never
            // received under types "2" and "3".
            int userCount =0, distributeCount=0;
            if(StringUtils.isNotBlank(taskTableBean.aiaTaskNewDetailList.get(position).userCount)){
                userCount = Integer.parseInt(taskTableBean.aiaTaskNewDetailList.get(position).userCount);
                distributeCount = Integer.parseInt(taskTableBean.aiaTaskNewDetailList.get(position).distributeCount);
            }
            if ("1".equals(taskTableBean.aiaTaskNewDetailList.get(position).distributeType)) { //不限制
                onShowCardItemView = cardItemView;
                itemindex = position;
                getTask(taskTableBean.aiaTaskNewDetailList.get(position).id);
            } else if ("2".equals(taskTableBean.aiaTaskNewDetailList.get(position).distributeType)) { //到期分发
                // Example for type "2": userCount "4", distributeCount "5" and a server time
                // before the end date send the request; userCount "5" or a passed date sends
                // nothing.
                long realEndTime = DateUtils.getThisDate24Time(Long.parseLong((StringUtils.isBlank(taskTableBean.aiaTaskNewDetailList.get(position).endDate)) ? "0" : taskTableBean.aiaTaskNewDetailList.get(position).endDate)); //确定截止日期
                // A limit of 0 sends nothing for this type.
                if (distributeCount != 0) {//有上限
                    if (userCount < distributeCount && ActiveFragment.activeServerTime < realEndTime) {
                        onShowCardItemView = cardItemView;
                        itemindex = position;
                        getTask(taskTableBean.aiaTaskNewDetailList.get(position).id);
                    }
                }
            } else if ("3".equals(taskTableBean.aiaTaskNewDetailList.get(position).distributeType)) {    //限时开展
                Long.parseLong((StringUtils.isBlank(taskTableBean.aiaTaskNewDetailList.get(position).endDate)) ? "0" : taskTableBean.aiaTaskNewDetailList.get(position).endDate);
                // Type "3" is bounded by limitTimeTaskDetailEndTime, which is compared raw with
                // the server time, without the getThisDate24Time conversion. A blank value reads
                // as 0, so the check fails whenever the server time is positive.
                long limitEndTime = Long.parseLong((StringUtils.isBlank(taskTableBean.aiaTaskNewDetailList.get(position).limitTimeTaskDetailEndTime)) ? "0" : taskTableBean.aiaTaskNewDetailList.get(position).limitTimeTaskDetailEndTime); //取限时任务结束期
                if (ActiveFragment.activeServerTime < limitEndTime) { //在限时期限内
                    if (distributeCount != 0) {//有上限
                        if (userCount < distributeCount) {
                            onShowCardItemView = cardItemView;
                            itemindex = position;
                            getTask(taskTableBean.aiaTaskNewDetailList.get(position).id);
                        }
                    }
                }
            } else {
                // Any other distributeType, including null, receives the task without a count or
                // date check.
                onShowCardItemView = cardItemView;
                itemindex = position;
                getTask(taskTableBean.aiaTaskNewDetailList.get(position).id);
            }
        }
    }

    /**
     * Shared by every receive path. The loading shown here is ended by endLoading, which both
     * receiveTask and fail call first.
     */
    private void getTask(String taskDetailId) {
        Map<String, String> arg = new HashMap<>();
        arg.put("taskDetailId", taskDetailId);
        presenter.receiveTask(arg);
        showLoading();
    }

    /**
     * The account key carries the saved phone. The reply goes to updatePetName, which resumes the
     * pending share on success.
     */
    private void upDateNickName(String nickName) {
        Map<String, String> arg = new HashMap<>();
        arg.put("petName", nickName);
        arg.put("account", SaveManager.getInstance().getPhone());
        presenter.updatePetName(arg);
    }

    /**
     * Called from a tap on a card with isComplete "1" and again from the luck draw dialog button.
     * Both times itemindex and onShowCardItemView already point at the card being claimed.
     */
    private void postPresentsData(String taskDetailId) {
        Map<String, String> arg = new HashMap<>();
        arg.put("taskDetailId", taskDetailId);
        presenter.getNewPresents(arg);
        showLoading();
    }

    /**
     * Builds the share request from shareBean. The status decides whether the presenter is asked
     * for a status picture or a result picture, and what todayStepNum carries.
     */
    private void ShareData() {
        Map<String, String> map = new HashMap<>();
        map.put("todayStepNum", "");
        map.put("taskDetailId", shareBean.id);       //任务ID
        // String concatenation turns a null status into the text "null"; the null branch below
        // overwrites it with "0".
        map.put("taskStatus", "" + shareBean.isComplete);      //接受任务的状态
        if (shareBean.isComplete != null) {
            switch (shareBean.isComplete) {
                case "1":        //进行中
                case "2":       //挑战失败
                    presenter.shareTaskStatusPic(map);
                    break;
                case "3":       //任务成功
                case "4":
                    // Result pictures for step targets carry a step count. taskTagetType "2" sums
                    // stepList, e.g. entries 3000 and 4500 give 7500, while "1" takes only the
                    // last entry, 4500. Types "3", "4" and "5" send -1.
                    if ("1".equals(shareBean.taskTagetType) || "2".equals(shareBean.taskTagetType)) {
                        int stepNum;
                        if ("2".equals(shareBean.taskTagetType)) {
                            //累计步数
                            stepNum = 0;
                            for (int i = 0; i < shareBean.stepList.size(); i++) {
                                stepNum += shareBean.stepList.get(i).stepNum;
                            }
                        } else {
                            stepNum = shareBean.stepList.get(shareBean.stepList.size() - 1).stepNum;
                        }
                        map.put("todayStepNum", "" + stepNum);
                        presenter.shareTaskPic(map);
                    } else if ("3".equals(shareBean.taskTagetType)) {
                        // Type "3" asks for both the result picture and the status picture with
                        // the same map.
                        map.put("todayStepNum", "-1");
                        presenter.shareTaskPic(map);
                        map.put("todayStepNum", "-1");
                        presenter.shareTaskStatusPic(map);
                    } else if ("5".equals(shareBean.taskTagetType) || "4".equals(shareBean.taskTagetType)) {
                        map.put("todayStepNum", "-1");
                        presenter.shareTaskPic(map);
                    }
                    break;
                // Any unlisted status is shared as status "0" through the status picture request.
                default:
                    map.put("taskStatus", "0");
                    presenter.shareTaskStatusPic(map);
                    break;
            }
        } else {
            map.put("taskStatus", "0");
            presenter.shareTaskStatusPic(map);
        }
        showLoading();
    }

    /**
     * Client or staff members see the stored result page when answerResult is not "0"; otherwise
     * the survey rules are fetched. Agents always fetch them, and a member matching neither check
     * gets no action. getMouthsTask then opens the matching detail screen.
     */
    private void startActOfHealth() {
        HealthSurveyNewBean healthSurveyNewBean = taskTableBean.healthMonthlyExamination;
        if (SaveManager.getInstance().memberWithClientOrStaff()) {    //普通用户
            if ("0".equals(healthSurveyNewBean.answerResult)) {  //无结果
                HashMap<String, String> mapClient = new HashMap<>();
                presenter.getMouthsTask(mapClient);
            } else {
                getActivity().startActivity(new Intent(getContext(), AnswerResultActivity.class));
            }
        } else if (SaveManager.getInstance().memberWithAgent()) { //代理人
            HashMap<String, String> mapClient = new HashMap<>();
            presenter.getMouthsTask(mapClient);
        }
    }

    /**
     * Has no body; the cards here come from ActiveFragment.groupTaskDtoArrayList.
     */
    @Override
    public void getTaskList(ActiveBean activeBean) {

    }

    /**
     * 加载卡片背景图
     */
    private void showCardBg() {
        // Loads imgUrl with disk and memory caching and shows a blurred copy with strength 20.
        // When loading fails, the bundled banner drawable is blurred on a worker thread instead.
        myLoader.loadImage().loadImage(imgUrl, new DisplayImageOptions.Builder()
                .cacheOnDisk(true)  //开启硬盘缓存
                .cacheInMemory(true).build(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    //简单高斯模糊：(20是模糊程度)
                    Bitmap blurBitmap = ImageFilter.blurBitmap(getContext(), loadedImage, 20);
                    // A null blur result leaves the previous background in place.
                    if (blurBitmap != null) {
                        card_fragment_iv.setImageBitmap(blurBitmap);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                setBitmapToBackgroundHealth(null);
            }
        });
    }

    /**
     * 设置健康卡片的背景
     *
     * @param loadedImage
     */
    private void setBitmapToBackgroundHealth(final Bitmap loadedImage) {
        // Decoding and blurring run on a new thread. Only the view update is posted back through
        // handler, because Android views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = loadedImage;
                if (bitmap == null) {
                    // With no image passed in, the bundled banner drawable is decoded as the
                    // fallback.
                    bitmap = BitmapUtil.getDiskBitmap(R.drawable.banner_7daymisson_large, 4, getActivity());
                }

                final Bitmap finalBitmap = bitmap;
                final Bitmap blurBitmap = BlurBitmapUtil.blurBitmap(getContext(), finalBitmap, 20f);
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

    /**
     * type 0 picks the text by status. "0" or "1" gets the serven_day reminder, whose button also
     * sends the refresh broadcast; "2" gets the special task reminder; any other status shows
     * nothing. type 1 shows the gift reminder whatever the status. The dialog is created once and
     * reused.
     */
    private void showCardOverdueTipDialog(int type, String status) {
        if (type == 0) {
            if ("1".equals(status) || "0".equals(status)) {
                if (mCardOverdueTipDialog == null) {
                    mCardOverdueTipDialog = new CardOverdueTipDialog(getActivity());
                }
                mCardOverdueTipDialog.show();
                mCardOverdueTipDialog.setTitle(R.string.kindly_reminder_tip);
                mCardOverdueTipDialog.setData(getResources().getString(R.string.serven_day_overdue_tip),
                        getResources().getString(R.string.serven_day_overdue_btn), 0, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoTrackHelper.trackViewOnClick(view);
                                // The broadcast goes through the top activity tracked by
                                // BaseActivityManager and is skipped when there is none.
                                if (BaseActivityManager.getInstance().getTopActivity() != null) {
                                    Intent intent = new Intent();
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("com.archie.action.RESFER_ACTION");
                                    LocalBroadcastManager.getInstance(BaseActivityManager.getInstance().getTopActivity()).sendBroadcast(intent);
                                }
                                mCardOverdueTipDialog.dismiss();
                            }
                        });
            } else if ("2".equals(status)) {
                if (mCardOverdueTipDialog == null) {
                    mCardOverdueTipDialog = new CardOverdueTipDialog(getActivity());
                }
                mCardOverdueTipDialog.show();
                mCardOverdueTipDialog.setData(getResources().getString(R.string.specil_task_overdue_tip),
                        getResources().getString(R.string.specil_task_overdue_btn), 0, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoTrackHelper.trackViewOnClick(view);
                                mCardOverdueTipDialog.dismiss();
                            }
                        });
            }
        } else if (type == 1) {
            if (mCardOverdueTipDialog == null) {
                mCardOverdueTipDialog = new CardOverdueTipDialog(getActivity());
            }
            mCardOverdueTipDialog.show();
            mCardOverdueTipDialog.setData(getResources().getString(R.string.get_gift_overdue_tip),
                    getResources().getString(R.string.get_gift_overdue_btn), 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AutoTrackHelper.trackViewOnClick(view);
                            mCardOverdueTipDialog.dismiss();
                        }
                    });
        }
    }

    private void changeMaskingLayer(ImageView cardView) {
    }

    /**
     * Ends loading for any failed request and shows the url text in a toast. The activity check
     * avoids a toast once the fragment is detached and getActivity returns null.
     */
    @Override
    public void fail(String url, String errorInfo) {
        Logger.e("接口错误", url + errorInfo);
        endLoading();
        if (getActivity() != null) {
            Toast.makeText(getActivity(), url, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every result first ends the loading begun in getTask. "A0000" refreshes at once. "A1620"
     * offers the member benefits page and refreshes only from the first button. Any other code
     * shows msg and refreshes when the dialog is dismissed.
     */
    @Override
    public void receiveTask(String t, String msg, String code) {
        endLoading();
        if (code.equals("A0000")) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
        } else if (code.equals("A1620")) {
            //领取任务失败 此处为会员权益
            BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "无法领取任务", msg,
                    "知道了", "了解会员权益", R.drawable.tip_wrong,
                    new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
                        }
                    }, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(getActivity());
                            dialog.dismiss();
                        }
                    });
        } else {
            BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "温馨提示", msg, "知道了",
                    R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));

                        }
                    });
        }
    }

    @Override
    public void receiveGift(String t, String msg, String code) {
        endLoading();
        if (code.equals("A0000")) {
            if (null != t && !t.equals("")) {
                try {
                    JSONObject object = new JSONObject(t);
                    JSONObject taskObject = object.optJSONObject("taskTimeDto");
                    // The reply's taskTimeDto becomes a fresh TaskNowBean. The local name hides
                    // the taskTableBean field, so this. is needed to reach the group.
                    TaskNowBean taskTableBean = GsonUtil.getGson().fromJson(taskObject.toString(), TaskNowBean.class);
                    // Removing and re-adding at the same index swaps the card without moving the
                    // others; oldBean is kept for its presentName.
                    TaskNowBean oldBean = this.taskTableBean.aiaTaskNewDetailList.remove(itemindex);
                    this.taskTableBean.aiaTaskNewDetailList.add(itemindex, taskTableBean);

                    // && binds tighter than ||, so this reads as (receiveFlag not blank and "2")
                    // or desType "1". desType "1" with receiveFlag "1" opens the luck draw, while
                    // desType "2" with receiveFlag "1" gets the plain success dialog.
                    if (StringUtils.isNotBlank(taskTableBean.receiveFlag) && "2".equals(taskTableBean.receiveFlag) || "1".equals(taskTableBean.desType)) {
                        //不为空 &&  receiveFlag == 2 可以领奖
                        //desType =1 直接弹框
                        showLuckDrawDialog(taskTableBean, taskTableBean.presentName, this.taskTableBean.aiaTaskNewDetailList.get(itemindex).id);
                    } else if ("2".equals(taskTableBean.desType) && "1".equals(taskTableBean.receiveFlag)) {
                        BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "领取成功", "您的礼品已领取成功，\n您可进入【看我的-我的礼品】查看更多\n礼品信息。", "知道了",
                                R.drawable.tip_success, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                    // Set after the dialogs, so the luck draw shows the reply's presentName, while
                    // the redrawn card keeps the old name and shows the reward as received.
                    taskTableBean.isReceiveReward = "1";
                    taskTableBean.presentName = oldBean.presentName;
                    // onShowCardItemView was stored by taskOnItemClick before the request and is
                    // redrawn in place, without rebuilding the panel.
                    onShowCardItemView.fillData(taskTableBean, taskTableBean.isComplete, this.taskTableBean.dayNum, taskTableBean.taskTagetType, this.taskTableBean.taskType, true);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // On failure, "A1181" opens the ID card page, "A1420" offers FourElementsActivity with
            // jump "MGM", and other codes show msg and refresh on dismiss.
            if ("A1181".equals(code)) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PerfectIdCardActivity.class);
                getActivity().startActivity(intent);
            } else if ("A1420".equals(code)) {    //未完善mgm
                BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", msg, "取消", "立即完善",
                        R.drawable.tip_wrong, new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog dialog) {
                                Intent intent = new Intent();
                                intent.putExtra("jump", "MGM");
                                intent.setClass(getActivity(), FourElementsActivity.class);
                                getActivity().startActivity(intent);
                                dialog.dismiss();
                            }
                        });
            } else {
                BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "很抱歉", msg, "知道了",
                        R.drawable.tip_wrong, new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog dialog) {
                                dialog.dismiss();
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
                            }
                        });
            }

        }
    }

    /**
     * 显示完成的提示
     */
    private void showLuckDrawDialog(final TaskNowBean taskBean, String presentName, final String id) {
        // The dialog and its listener are built once, so the task and id go into fields that the
        // listener reads at click time; a reused dialog therefore acts on the latest task.
        luckDrawTask = taskBean;
        luckDrawId = id;
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    mLuckDrawDialog.dismiss();
                    if (null != view) {
                        // desType "2" with any rewardContent other than 5 claims the gift by
                        // calling postPresentsData again. rewardContent 5 opens the route
                        // /wellness/MyFriendStarActivity whatever the desType. Other desType
                        // values open MyPresentsActivity.
                        if ("2".equals(luckDrawTask.desType)) {
                            if (luckDrawTask.rewardContent == 5) {
                                ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                            } else {
                                postPresentsData(luckDrawId);
                            }
                        } else {
                            if (luckDrawTask.rewardContent == 5) {
                                ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                            } else {
                                getActivity().startActivity(new Intent(getActivity(), MyPresentsActivity.class));//跳到 我的礼品页面
                            }
                        }
                    }

                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();
        // desType is parsed as an int here, and setGfitType runs after show().
        mLuckDrawDialog.setGfitType(Integer.parseInt(taskBean.desType), presentName, taskBean.receive, taskBean.presentEndDate, taskBean.presentlogo, taskBean.rewardContent);
        mLuckDrawDialog.startLuckDraw();
    }

    @Override
    public void shareTaskPic(String t, String msg, String code) {
        endLoading();
        // The share sheet opens only when code is "A0000", t is not blank and its success entry is
        // non-null. That entry is passed on as the base64 image; a reply lacking it shows nothing.
        if ("A0000".equals(code) && StringUtils.isNotBlank(t)) {
            try {
                JSONObject jsonObject = new JSONObject(t);
                if (!jsonObject.isNull("success")) {
                    BaseShareConfig baseShareConfig = new BaseShareConfig();
                    List<String> list = new ArrayList<>();
                    list.add("sina");
                    list.add("wechatSession");
                    list.add("wechatTimeLine");
                    baseShareConfig.platforms = list;
                    baseShareConfig.imgBase64 = jsonObject.optString("success");
                    // card_fragment_iv is given to RxShare as the view the share sheet works from.
                    RxShare.with(getActivity(), card_fragment_iv, baseShareConfig).showShare();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            BaseDialogUtil.showSingleButtonDialog(getActivity(), getContext(), "温馨提示", msg, "知道了",
                    R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();

                        }
                    });
        }
    }

    @Override
    public void updatePetName(String t, String msg, String code) {
        // On success the returned petName is saved before ShareData runs, so a later share skips
        // the nickname dialog. A reply without a user object counts as a failure.
        if ("A0000".equals(code)) {
            try {
                JSONObject jsonObject = new JSONObject(t);
                JSONObject userObject = jsonObject.optJSONObject("user");
                if (userObject != null) {
                    String petName = userObject.optString("petName");
                    SaveManager.getInstance().setPetName(petName);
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

    @Override
    public void getMouthsTask(String t, String msg, String code) {
        // Replies other than "A0000", or with a blank body, are dropped without any message.
        if (code.equals("A0000") && StringUtils.isNotBlank(t)) {
            RuleBean ruleBean = new Gson().fromJson(t, RuleBean.class);
            Intent intent = new Intent();
            // Agents get the agent detail page with request code 555 and everyone else the client
            // page with 888. Both start from the host activity, so the results are delivered
            // there.
            if (SaveManager.getInstance().memberWithAgent()) {    //代理人
                intent.setClass(getContext(), SurveyAgentDetailActivity.class);
                intent.putExtra("ruleBean", ruleBean);
                getActivity().startActivityForResult(intent, 555);
            } else {
                intent.setClass(getContext(), SurveyClientDetailActivity.class);
                intent.putExtra("ruleBean", ruleBean);
                getActivity().startActivityForResult(intent, 888);
            }
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the current group back to the panel on every resume, so the panel gets the list as
        // it now stands, including cards replaced in receiveGift. Before initData has found a
        // group, nothing is passed.
        if (taskTableBean != null) {
            slidePanel.upTaskGroup(taskTableBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
