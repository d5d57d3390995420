/*
 * Shows the user's gift vouchers in two tabs (tab 0 received, tab 1 unclaimed), each split into an
 * upper collapsible section backed by notUsedPresents and MyPresentsAdapterOne and a lower one
 * backed by failPresents and MyPresentsAdapterTwo. Tab clicks, section header clicks, the filter
 * and sort popup, pull-to-refresh and onResume all set pageNum and the open flags, then call
 * getMyPresents, which derives presentListStatus from the first open flag and sends one request
 * tagged "getMyPresents". httpBack dispatches on the tag: a list response refills the lists and
 * counters (clearing them first when pageNum is 1) and sets visibility, arrows and section
 * weights, while a "receivepresents" response goes through dealGetTaskGiftResult to a dialog or
 * another screen and then reloads page 1. tab, the open flags, index, index1 and pageNum are
 * shared by every path and must be set before getMyPresents runs.
 */
package com.renvevik.china.YoubangHealth.my.present.act;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.TaskNowBean;
import com.renvevik.china.YoubangHealth.active.dialog.CardOverdueTipDialog;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.my.present.adapter.MyPresentsAdapterOne;
import com.renvevik.china.YoubangHealth.my.present.adapter.MyPresentsAdapterTwo;
import com.renvevik.china.YoubangHealth.my.present.adapter.PresentsSortAdapter;
import com.renvevik.china.YoubangHealth.my.present.bean.MyPresentBean;
import com.renvevik.china.YoubangHealth.my.present.bean.PresentInfoRequestParam;
import com.renvevik.china.YoubangHealth.my.present.bean.UpdatePresentRequestParam;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Handles clicks on the two tab labels and the two section headers itself; list rows, popup items
 * and dialogs use their own listeners, which call back into the same request and display methods.
 */
public class MyPresentsActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout left;
    private LinearLayout right;
    private TextView got, not_got;
    private LinearLayout not_used_ll,receiver_present_ll;
    private View log_view, register_view;
    private LinearLayout nothing, failNothing;
    private LinearLayout present_sort;
    private ImageView red;

    /**
     * Also pushed to both adapters through setTab and passed to jumpToPresentInfo, which opens a
     * details page only when it is 0.
     */
    private int tab = 0;//0:已领取，1:未领取
    private TextView presents_type, parent_icon, present_type, fail_presents_type, present_time;
    private RecyclerView notUsedPresentsLV;
    /**
     * Wrapped by MyPresentsAdapterOne, so it is cleared and refilled in place, never replaced. On
     * tab 0 it holds the selectAlreadyReceivedPresentsExpired rows first and the
     * receivedPresentsList rows after them; on tab 1 it holds the unclaimed rows.
     */
    private List<MyPresentBean> notUsedPresents;  // 未使用列表
    private MyPresentsAdapterOne myPresentsAdapterOne;
    private RecyclerView failPresentsLV;
    /**
     * Wrapped by MyPresentsAdapterTwo and refilled in place like notUsedPresents; holds
     * losePresentsList rows on tab 0 and loseUnclaimedPresentsList rows on tab 1.
     */
    private List<MyPresentBean> failPresents; // 已失效列表
    private MyPresentsAdapterTwo myPresentsAdapterTwo;
    private TextView fail_parent_icon;

    private ListView present_sort_lv;
    private View view;
    private TextView tv_nothing, fail_tv_nothing;
    private RelativeLayout presents_rl, fail_presents_rl;
    private PopupWindow popupWindow;
    private LinearLayout present_sort_rl;
    /**
     * Option labels for the filter and sort popups, rebuilt on each click of present_type or
     * present_time. postRequestGistList and the popup item listener look up the chosen filter
     * label here by index to detect 服务券.
     */
    private List<String> presentType = new ArrayList<>();
    private List<String> presentTime = new ArrayList<>();
    /**
     * Sizes of the JSON arrays in the latest list response, reset to 0 by every page-1 response.
     * clickNotUsed, clickFailPresentsRl and the response handler use them to choose between a list
     * and its empty view. On later pages a counter is overwritten only when that page's array is
     * non-empty.
     */
    private int selectAlreadyReceivedPresentsExpired = 0, receivedPresentsList = 0, losePresentsList = 0,
                unclaimedPresentsList = 0, loseUnclaimedPresentsList = 0;

    // 标识我的礼品列表是哪个状态的参数
    private int presentListStatus =0;

    /**
     * The four named flags keep each section's state (two per tab), and within a tab opening one
     * section closes the other. isOpenOne and isOpenTwo are copies of the current tab's pair and
     * are what clickNotUsed and clickFailPresentsRl read.
     */
    private boolean isOpenOne = true, isOpenTwo = false, isNotUsedOpen = true, isFailedOpen = false, isCanReceiveOpen = false, isExpiredOpen = false;//是否展开
    /**
     * index is the chosen filter position and index1 the chosen sort position, -1 meaning none
     * chosen; position and flag record the last claimed row for httpBack and
     * dealGetTaskGiftResult.
     */
    private int index = -1, position = 0, flag = 0, index1 = -1; //点击的位置
    /**
     * When true, the next successful tab-0 list response resets both selections to -1, restores
     * the 筛选 and 排序 labels in black, and clears this flag.
     */
    private boolean isClickTab = true;
    private int failNothingHeight = 0;
    /**
     * Assigned after showWindow returns; the popup's item listener reads it to decide whether the
     * picked row updates the filter (index) or the sort (index1).
     */
    private int sort = 0; // 控制showWindow显示不同的数据
    //领取id
    private String presentId = "";

    /**
     * Cleared by receivepresents and set back to true by onResume, by httpBack for
     * "receivepresents" and by httpError.
     */
    private boolean receiverPresentFlag = true;//防止多次快速点击，造成领取多张礼品

    private SmartRefreshLayout smartRefreshLayout;
    private  int counts;
    /**
     * 1 marks a fresh load, so the list response clears both lists before adding rows; onLoadMore
     * increments it and every other request path resets it to 1 first.
     */
    private  int pageNum=1;//初始化
    /**
     * Sent with every list request together with pageNum.
     */
    private  int pageSize=10;//每页多少条
    @Override
    protected void fillData() {

    }

    /**
     * initView has to run before initEvent because initEvent attaches listeners to views that
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        ali_Tag= PageActionConstants.MyGiftCard;
    }

    @Override
    protected void initView() {
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.activity_my_present);
        setTitle(R.string.myGift);

        // Both lists are created before the adapters that wrap them, which keep these same
        // instances.
        notUsedPresents = new ArrayList<>();
        failPresents = new ArrayList<>();

        notUsedPresentsLV = findViewById(R.id.notUsedPresentsLV);
        failPresentsLV = findViewById(R.id.failPresentsLV);

        log_view = findViewById(R.id.log_view);
        register_view = findViewById(R.id.register_view);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        present_sort = findViewById(R.id.present_sort);
        presents_rl = findViewById(R.id.presents_rl);
        fail_presents_rl = findViewById(R.id.fail_presents_rl);
        got = findViewById(R.id.got_present);
        not_got = findViewById(R.id.not_get_present);
            parent_icon = findViewById(R.id.parent_icon);
        fail_parent_icon = findViewById(R.id.fail_parent_icon);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        got.setOnClickListener(this);
        not_got.setOnClickListener(this);

        red = findViewById(R.id.red);
        // Tab 0 starts selected: log_view marks tab 0 and register_view marks tab 1, and every tab
        // switch swaps their visibility.
        log_view.setVisibility(View.VISIBLE);
        register_view.setVisibility(View.INVISIBLE);

        nothing = findViewById(R.id.nothing);
        failNothing = findViewById(R.id.fail_nothing);
        not_used_ll = findViewById(R.id.not_used_ll);
        receiver_present_ll = findViewById(R.id.receiver_present_ll);

        tv_nothing = findViewById(R.id.tv_nothing);
        fail_tv_nothing = findViewById(R.id.fail_tv_nothing);
        present_type = findViewById(R.id.present_type);
        presents_type = findViewById(R.id.presents_type);
        fail_presents_type = findViewById(R.id.fail_presents_type);
        present_time = findViewById(R.id.present_time);
        smartRefreshLayout = findViewById(R.id.gift_refresh_layout);

        notUsedPresentsLV.setLayoutManager(new LinearLayoutManager(this));
        notUsedPresentsLV.setNestedScrollingEnabled(false);
        myPresentsAdapterOne = new MyPresentsAdapterOne(this, notUsedPresents);
        failPresentsLV.setLayoutManager(new LinearLayoutManager(this));
        failPresentsLV.setNestedScrollingEnabled(false);
        myPresentsAdapterTwo = new MyPresentsAdapterTwo(this, failPresents);
        // Flag 0 opens the details page for the tapped row. Any other flag claims the row by id
        // and records flag and position; the position later picks the bean in httpBack and the row
        // that dealGetTaskGiftResult removes.
        myPresentsAdapterOne.setOnItemClickListener(new MyPresentsAdapterOne.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int flag, MyPresentBean presentBean) {
                if (flag == 0) {
                    jumpToPresentInfo(position, tab, notUsedPresents);
                } else {
                    presentId = presentBean.getId();
                    receivepresents(presentId);
                    MyPresentsActivity.this.flag = flag;
                    MyPresentsActivity.this.position = position;
                }
            }
        });


        // Flag 0 opens the details page using the failed or expired list.
        myPresentsAdapterTwo.setOnItemClickListener(new MyPresentsAdapterTwo.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int flag, MyPresentBean presentBean) {
                if (flag == 0) {
                    jumpToPresentInfo(position, tab, failPresents);
                } else {
                    dialog.showProgressDialog("receivepresents");
                    MyPresentsActivity.this.flag = flag;
                    MyPresentsActivity.this.position = position;
                }
            }
        });

        // Installs the refresh and load-more listeners and calls autoRefresh, which starts the
        // first page-1 load through onRefresh.
        initRefreshData();
    }

    // 领取礼包
    private void receivepresents(String id) {
        // The claim is sent only when no earlier claim is pending. The flag is cleared either way,
        // so a second tap before the response arrives sends nothing.
        if (receiverPresentFlag){
            dialog.showProgressDialog("receivepresents");
            httpHelper.sendRequest(HttpUrl.RECEIVE_PRESENTS, new PresentInfoRequestParam(id), "receivepresents");
        }
        receiverPresentFlag = false;
    }

    private CardOverdueTipDialog mCardOverdueTipDialog;
    /**
     * 判断是否需要显示礼包过期提示
     */
    private boolean needShowPresentOverdueTipDialog(MyPresentBean presentBean) {
        // Returns true only when the expiry date is present, is not the literal "null", parses to
        // a non-zero time and lies before now. Any other case returns false.
        if (StringUtils.isNotBlank(presentBean.getExpiryDate()) && !"null".equals(presentBean.getExpiryDate())) {

            // Dashes are removed before DateUtils.getThisDate24Time parses the value; a result of
            // 0 is answered with false below.
            long expiryDate = DateUtils.getThisDate24Time(presentBean.getExpiryDate().replace("-",""));

            if(expiryDate==0) {
                return false;
            }

            long nowTime = System.currentTimeMillis() ;
            // A positive difference means the current time is past expiry; exactly equal times
            // count as not overdue.
            long timePoor = nowTime - expiryDate; // 当前时间与礼包到期时间的差
            if(timePoor>0){
                return true;
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * 显示礼包过期提示对话框
     */
    private void showCardOverdueTipDialog(){
        // The dialog is built on first use and reused afterwards.
        if (mCardOverdueTipDialog == null) {
            mCardOverdueTipDialog = new CardOverdueTipDialog(this);
        }
        mCardOverdueTipDialog.show();
        // Its button switches to tab 1 the way the not_get_present click does, but keeps the
        // current open flags, so getMyPresents requests whichever section is already open.
        mCardOverdueTipDialog.setData(getResources().getString(R.string.present_overdue_tip), getResources().getString(R.string.iiKnow), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                mCardOverdueTipDialog.dismiss();

                // 点击后，切换到未领取标签，并更新列表项
                red.setVisibility(View.INVISIBLE);
                tab = 1;

                log_view.setVisibility(View.INVISIBLE);
                register_view.setVisibility(View.VISIBLE);
                pageNum=1;
                getMyPresents("0", "0");
                myPresentsAdapterOne.setTab(tab);
                myPresentsAdapterTwo.setTab(tab);
                clearRedPoint();
            }
        });
    }

    private void initEvent() {
        presents_rl.setOnClickListener(this);//未使用或可领取详情
        fail_presents_rl.setOnClickListener(this);//已失效或已过期详情

        // 筛选
        present_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                presentType.clear();
                presentType.add("全部");
                presentType.add("代金券");
                presentType.add("礼品");
                presentType.add("赠险");
                presentType.add("服务券");
                if((popupWindow!=null && !popupWindow.isShowing())||popupWindow==null){
                    setArrowDirection(R.drawable.btn_up,present_type);
                    showWindow(v, presentType,index);
                    sort = 0;
                }
            }
        });


        // 排序
        present_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                presentTime.clear();
                presentTime.add("领取时间");
                presentTime.add("到期时间");
                if((popupWindow!=null && !popupWindow.isShowing())||popupWindow==null){
                    setArrowDirection(R.drawable.btn_up,present_time);
                    showWindow(v, presentTime, index1);
                    sort = 1;
                }
            }
        });
    }

    //设置TextView在右侧显示的图片和方向
    public void setArrowDirection(int drawableId, View textView){
        // setBounds is required because setCompoundDrawables draws a drawable only within its own
        // bounds; here they come from the drawable's minimum size. The view passed in must be a
        // TextView or the cast throws.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView)textView).setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        // Every case resets pageNum to 1 before requesting, so the response replaces the lists
        // instead of appending to them.
        switch (v.getId()){
            // 已领取
            case R.id.got_present:
                // The open flags must be reset before getMyPresents so the request goes out for
                // the not-used section (status 0). isClickTab makes the response clear the filter
                // and sort selections.
                setReceivedViewStatus();
                tab = 0;
                isClickTab = true;
                log_view.setVisibility(View.VISIBLE);
                register_view.setVisibility(View.INVISIBLE);
                pageNum=1;
                getMyPresents("0", "0");
                myPresentsAdapterOne.setTab(tab);
                myPresentsAdapterTwo.setTab(tab);

                MANPageHitHleper.burialPointFragOn("已领取","我的礼品","MyPage:HaveToReceive");
                break;
            // 未领取
            case R.id.not_get_present:
                // Opens only the can-receive section, so the request uses status 2. clearRedPoint
                // sends a separate "disp" request whose success hides the red dot.
                setNotReceivedViewStatus();
                red.setVisibility(View.INVISIBLE);
                tab = 1;
                log_view.setVisibility(View.INVISIBLE);
                register_view.setVisibility(View.VISIBLE);
                pageNum=1;
                getMyPresents("0", "0");
                myPresentsAdapterOne.setTab(tab);
                myPresentsAdapterTwo.setTab(tab);
                clearRedPoint();

                MANPageHitHleper.burialPointFragOn("未领取","我的礼品","MyPage:DidNotReceive");
                break;
            // 未使用 或 可领取
            case R.id.presents_rl:
                pageNum=1;
                presents_rl.setFocusable(true);
                presents_rl.setFocusableInTouchMode(true);
                presents_rl.requestLayout();
                if(tab==0){
                    MANPageHitHleper.burialPointFragOn(PageActionConstants.MyGiftCardUnUse,"我的礼品","MyPage:DidNotReceive");
                }else if(tab==1){
                    MANPageHitHleper.burialPointFragOn(PageActionConstants.MyGiftCardUse,"我的礼品","MyPage:DidNotReceive");
                }
                if(tab==0){
                    isNotUsedOpen = !isNotUsedOpen;
                    if(isNotUsedOpen){
                        isFailedOpen = false;
                    }
                    isOpenOne = isNotUsedOpen;
                    isOpenTwo = isFailedOpen;
                }else{
                    isCanReceiveOpen = !isCanReceiveOpen;
                    if(isCanReceiveOpen){
                        isExpiredOpen = false;
                    }
                    isOpenOne = isCanReceiveOpen;
                    isOpenTwo = isExpiredOpen;
                }
                // clickFailPresentsRl runs last and sets the final section weights, so swapping
                // these two calls changes the layout.
                clickNotUsed();
                clickFailPresentsRl();

                // Reloads with the current filter and sort. When both sections are now closed,
                // getMyPresents sends nothing and only stops the refresh indicator.
                postRequestGistList();
                break;

            // 已失效 或 已过期
            case R.id.fail_presents_rl:
                pageNum=1;
                if(tab==0){
                    MANPageHitHleper.burialPointFragOn(PageActionConstants.MyGiftCardEnable,"我的礼品","MyPage:DidNotReceive");
                }else if(tab==1){
                    MANPageHitHleper.burialPointFragOn(PageActionConstants.MyBankCardDisable,"我的礼品","MyPage:DidNotReceive");
                }
                if(tab==0){
                    isFailedOpen = !isFailedOpen;
                    if(isFailedOpen){
                        isNotUsedOpen = false;
                    }
                    isOpenOne = isNotUsedOpen;
                    isOpenTwo = isFailedOpen;
                }else{
                    isExpiredOpen = !isExpiredOpen;
                    if(isExpiredOpen){
                        isCanReceiveOpen = false;
                    }
                    isOpenOne = isCanReceiveOpen;
                    isOpenTwo = isExpiredOpen;
                }
                clickNotUsed();
                clickFailPresentsRl();
                postRequestGistList();
                break;
        }
    }

    /**
     * Tab 0 default: only the not-used section open.
     */
    private void setReceivedViewStatus(){
        isNotUsedOpen = true;
        isFailedOpen = false;
        isCanReceiveOpen = false;
        isExpiredOpen = false;
    }

    /**
     * Tab 1 default: only the can-receive section open.
     */
    private void setNotReceivedViewStatus(){
        isNotUsedOpen = false;
        isFailedOpen = false;
        isCanReceiveOpen = true;
        isExpiredOpen = false;
    }

    /**
     * 已失效或已过期   是否已经展开
     */
    private void clickFailPresentsRl(){
        //未使用或可领取
        setWeight(0,LinearLayout.LayoutParams.WRAP_CONTENT);

        //已失效或已过期
        if(!isOpenTwo){
            // Lower section closed: both its views are hidden. The upper section gets the flexible
            // weight only if it is open; otherwise the wrap-content sizing applied above remains.
            failPresentsLV.setVisibility(View.GONE);
            failNothing.setVisibility(View.GONE);
            if(isOpenOne){
                setWeight(1,0);
            }
            fail_parent_icon.setBackgroundResource(R.drawable.btn_down);
        }else{
            // Lower section open: the upper section stays at wrap-content and the list or its
            // empty message is shown according to the current tab's counter.
            fail_parent_icon.setBackgroundResource(R.drawable.btn_up);
            if(tab==0){
                if(losePresentsList>0){ // 是否有已失效的礼包，数量
                    failPresentsLV.setVisibility(View.VISIBLE);
                    failNothing.setVisibility(View.GONE);
                }else{
                    failPresentsLV.setVisibility(View.GONE);
                    failNothing.setVisibility(View.VISIBLE);
                    fail_tv_nothing.setText(getResources().getString(R.string.notHaveFailPresent));
                }
            }else{
                if(loseUnclaimedPresentsList>0){
                    failPresentsLV.setVisibility(View.VISIBLE);
                    failNothing.setVisibility(View.GONE);
                }else{
                    failPresentsLV.setVisibility(View.GONE);
                    failNothing.setVisibility(View.VISIBLE);
                    fail_tv_nothing.setText(getResources().getString(R.string.notHaveOverduePresent));
                }
            }
        }
    }


    /**
     * 未使用或可领取   是否已经展开
     */
    private void clickNotUsed() {
        // Upper section closed: its list, filter bar and empty view are hidden and the section
        // wraps its header.
        if (!isOpenOne) {
            notUsedPresentsLV.setVisibility(View.GONE);
            present_sort.setVisibility(View.GONE);
            nothing.setVisibility(View.GONE);

            setWeight(0,LinearLayout.LayoutParams.WRAP_CONTENT);

            parent_icon.setBackgroundResource(R.drawable.btn_down);
        } else {
            // Upper section open: weight 1 lets it fill the leftover height. On tab 0 the filter
            // bar is shown only with a non-empty list; on tab 1 it stays hidden in both cases.
            setWeight(1,0);

            parent_icon.setBackgroundResource(R.drawable.btn_up);

            // 已领取-未使用
            if(tab==0){
                // The two received arrays share one list, so their combined count decides.
                // Example: 0 expired-selected rows and 3 received rows give 3, and the list is
                // shown.
                if(receivedPresentsList + selectAlreadyReceivedPresentsExpired>0){ // 未使用
                    notUsedPresentsLV.setVisibility(View.VISIBLE);
                    present_sort.setVisibility(View.VISIBLE);
                    nothing.setVisibility(View.GONE);
                }else{
                    present_sort.setVisibility(View.GONE);
                    notUsedPresentsLV.setVisibility(View.GONE);
                    nothing.setVisibility(View.VISIBLE);
                }
            }else{ // 可领取
                if(unclaimedPresentsList>0){
                    notUsedPresentsLV.setVisibility(View.VISIBLE);
                    present_sort.setVisibility(View.GONE);
                    nothing.setVisibility(View.GONE);

                }else{
                    present_sort.setVisibility(View.GONE);
                    notUsedPresentsLV.setVisibility(View.GONE);
                    nothing.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * one is the weight and two the height of not_used_ll: (1, 0) makes it share leftover space,
     * (0, WRAP_CONTENT) sizes it to content. Fresh LayoutParams replace whatever margins the views
     * had before; the 15dp side margins are always applied.
     */
    public void setWeight(int one, int two) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                two);
        lp.weight = one;
        lp.setMargins(ScreenUtils.dp2px(this,15), 0, ScreenUtils.dp2px(this,15), 0);
        not_used_ll.setLayoutParams(lp);

        LinearLayout.LayoutParams fail = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams nothingParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // With a flexible upper section the lower header also gets a 15dp bottom margin and the
        // empty view loses its 10dp top margin.
        if(one==1){
            fail.setMargins(0,ScreenUtils.dp2px(this,10),0,ScreenUtils.dp2px(this,15));
            nothingParams.setMargins(0,0,0,0);

        }else{
            fail.setMargins(0,ScreenUtils.dp2px(this,10),0,0);
            nothingParams.setMargins(0,ScreenUtils.dp2px(this,10),0,0);
        }
        fail_presents_rl.setLayoutParams(fail);
        nothing.setLayoutParams(nothingParams);
    }

    /**
     * 弹出筛选popup
     * @param parent
     */
    private void showWindow(View parent, final List<String> group, final int index) {
        // The popup is placed relative to present_sort's position on screen, not the tapped
        // label's.
        final int[] location = new int[2];
        present_sort.getLocationOnScreen(location);

        // The popup, its view and its height are made only on the first call and reused after.
        // Height is screen height minus present_sort's top minus (anchor height + 10); example:
        // 2000 - 600 - (40 + 10) = 1350 px.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.presents_sort_popup, null);
            present_sort_lv = view.findViewById(R.id.present_sort_lv);
            present_sort_rl = view.findViewById(R.id.present_sort_rl);
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenH(this)-location[1]-(parent.getHeight()+10));
        }

        // A new adapter is built for each opening with the current option list and the selected
        // position to mark.
        PresentsSortAdapter presentsSortAdapter = new PresentsSortAdapter(this, group, index);
        present_sort_lv.setAdapter(presentsSortAdapter);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable together with setOutsideTouchable lets a touch outside the
        // window dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        // x is present_sort's left edge plus the anchor's width, and y sits 10 px below the
        // anchor's height measured from present_sort's top.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]+parent.getWidth(), location[1]+parent.getHeight()+10);

        // Tapping the popup's root layout closes it without changing any selection.
        present_sort_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        // Replaced on each opening, so group is always the list passed to the latest showWindow
        // call.
        present_sort_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoTrackHelper.trackListView(parent, view, position);
                if (popupWindow != null) {
                    if (sort == 0) {
                        MyPresentsActivity.this.index = position;
                        present_type.setText(group.get(position));
                        present_type.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        index1 = position;
                        present_time.setText(group.get(position));
                        present_time.setTextColor(getResources().getColor(R.color.red));
                    }
                    // Type 0 means no filter. Filter positions 1–3 send 2–4, and 服务券 at position 4
                    // sends 6 instead of 5. The sort position is sent as is, or 0 when none is
                    // chosen. Example: 礼品 (index 2) with 到期时间 (index1 1) sends ("3", "1").
                    int requestType = 0,requestTime = 0;

                    if(MyPresentsActivity.this.index==0){
                        if(index1==-1){
                            pageNum=1;
                        }else{
                            requestTime = index1;
                        }
                    }else{
                        // With only a sort chosen, index is still -1 here, so requestType becomes
                        // 0 and the label lookup is skipped.
                        requestType = MyPresentsActivity.this.index + 1;
                        if(MyPresentsActivity.this.index!=-1 && "服务券".equals(presentType.get(MyPresentsActivity.this.index))){
                            //服务券
                            requestType = 6;
                        }

                        if(index1!=-1){
                            requestTime = index1;
                        }
                    }

                    // pageNum is reset on every branch so the filtered response replaces the lists
                    // rather than appending to them.
                    pageNum = 1;
                    getMyPresents(requestType+"",requestTime+"");
                    popupWindow.dismiss();
                }
            }
        });

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both arrows are reset whichever label opened the popup.
                setArrowDirection(R.drawable.btn_down,present_type);
                setArrowDirection(R.drawable.btn_down,present_time);
            }
        });
    }

    /**
     * 礼包详情
     * @param position  第几项被点击了
     * @param flag  哪个标签
     * @param presentBeans   哪个列表的数据
     */
    private void jumpToPresentInfo(int position, int flag, List<MyPresentBean> presentBeans){
        // flag is the tab here: rows of tab 1 open nothing.
        if(flag ==1){
            return;
        }
        // onResume reloads page 1 when the user comes back, and this flag makes that response
        // clear the filter and sort selections.
        isClickTab = true;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The tapped bean is passed serialized under "presentBean", and the tab as the string "0".
        bundle.putSerializable("presentBean", presentBeans.get(position));
        bundle.putString("tab", flag+"");
        intent.putExtras(bundle);
        intent.setClass(this, MyPresentInfoActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs after onCreate too, so a first opening issues a page-1 request here besides the one
        // from autoRefresh. Re-arms the claim guard as well.
        super.onResume();
        receiverPresentFlag = true;
        pageNum = 1;
        getMyPresents("0", "0");
    }

    @Override
    public void httpBack(JSONObject data, String tag) {
        // Tags match those given to sendRequest: "receivepresents" by receivepresents, "disp" by
        // clearRedPoint, "getMyPresents" by getMyPresents.
        switch (tag){
            case "receivepresents":
                receiverPresentFlag = true;
                dialog.cancelProgressDialog("receivepresents");
                // The bean at the tapped position is read before dealGetTaskGiftResult removes
                // that row. With the position past the list's end, null is passed, and the luck-draw
                // fallback in that method is then skipped.
                dealGetTaskGiftResult(data,notUsedPresents !=null && position < notUsedPresents.size() ? notUsedPresents.get(position):null);
                // After every claim result, whatever its code, page 1 is reloaded with no filter.
                pageNum = 1;
                getMyPresents("0","0");
                break;
            case "disp":
                dialog.cancelProgressDialog("disp");
                if (data != null) {
                    // The red dot is hidden only when the code is A0000; other codes leave it as
                    // it is.
                    if("A0000".equals(data.optString("code"))){
                        red.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "getMyPresents":
                dialog.cancelProgressDialog("getMyPresents");
                // Page 1 clears both lists and every counter before new rows arrive; both branches
                // stop the matching SmartRefreshLayout indicator.
                if(pageNum==1){
                    notUsedPresents.clear();
                    failPresents.clear();
                    receivedPresentsList = 0;
                    selectAlreadyReceivedPresentsExpired = 0;
                    losePresentsList = 0;
                    unclaimedPresentsList = 0;
                    loseUnclaimedPresentsList = 0;
                    smartRefreshLayout.finishRefresh();
                }else{
                    smartRefreshLayout.finishLoadMore();
                }


                // Only code A0000 with a data object fills the lists; a missing data object and
                // any other code end in the empty-view branches below.
                if("A0000".equals(data.optString("code"))){
                    JSONObject jsonObject = data.optJSONObject("data");
                    //根据已领取和未领取显示数据
                    if(jsonObject!=null){
                        // redIsShow can only hide the dot, never show it.
                        redIsShow(jsonObject);
                        if(tab ==0){
                            // The display code below reads the named flags directly; this copy
                            // keeps isOpenOne and isOpenTwo in step for later header clicks.
                            isOpenOne = isNotUsedOpen;
                            isOpenTwo = isFailedOpen;
                            presents_type.setText("未使用");
                            fail_presents_type.setText("已失效");
                            if(isClickTab){
                                index = -1;
                                index1 = -1;
                                present_type.setText("筛选");
                                present_time.setText("排序");
                                present_type.setTextColor(getResources().getColor(R.color.black));
                                present_time.setTextColor(getResources().getColor(R.color.black));
                                isClickTab = false;
                            }

                            // 已领取，状态未使用的，的礼品列表
                            if(!jsonObject.isNull("selectAlreadyReceivedPresentsExpired") &&jsonObject.optJSONArray("selectAlreadyReceivedPresentsExpired").length()>0){
                                selectAlreadyReceivedPresentsExpired = jsonObject.optJSONArray("selectAlreadyReceivedPresentsExpired").length();
                                for(int i = 0;i<jsonObject.optJSONArray("selectAlreadyReceivedPresentsExpired").length();i++){
                                    // Each element is parsed separately and passed through
                                    // setNotNull so that blank fields become "" or "0".
                                    Gson gson = new Gson();
                                    MyPresentBean gist = gson.fromJson(jsonObject.optJSONArray("selectAlreadyReceivedPresentsExpired").
                                            optJSONObject(i).toString(), MyPresentBean.class);

                                    gist = setNotNull(gist);
                                    notUsedPresents.add(gist);
                                }
                            }

                            //已领取，状态未使用的，的礼品列表
                            if(!jsonObject.isNull("receivedPresentsList") && jsonObject.optJSONArray("receivedPresentsList").length()>0){
                                receivedPresentsList = jsonObject.optJSONArray("receivedPresentsList").length();
                                for(int i = 0;i<jsonObject.optJSONArray("receivedPresentsList").length();i++){
                                    Gson gson = new Gson();
                                    MyPresentBean gist = gson.fromJson(jsonObject.optJSONArray("receivedPresentsList").optJSONObject(i).toString(), MyPresentBean.class);
                                    gist = setNotNull(gist);
                                    notUsedPresents.add(gist);
                                }
                            }

                            //已经失效的礼品列表
                            if(!jsonObject.isNull("losePresentsList") && jsonObject.optJSONArray("losePresentsList").length()>0){
                                losePresentsList = jsonObject.optJSONArray("losePresentsList").length();
                                for(int i =0; i<losePresentsList;i++){
                                    Gson gson = new Gson();
                                    MyPresentBean gist = gson.fromJson(jsonObject.optJSONArray("losePresentsList").optJSONObject(i).toString(), MyPresentBean.class);
                                    gist = setNotNull(gist);
                                    failPresents.add(gist);
                                }
                            }

                            // Combined count of both received arrays in this response; the adapter
                            // is attached only when it is above 0.
                            int size = receivedPresentsList + selectAlreadyReceivedPresentsExpired;

                            if(size>0){
                                myPresentsAdapterOne.setExpiredCount(selectAlreadyReceivedPresentsExpired);
                                notUsedPresentsLV.setAdapter(myPresentsAdapterOne);
                            }
                            if(losePresentsList>0){
                                failPresentsLV.setAdapter(myPresentsAdapterTwo);
                            }
                            // Upper section open: the lower section is hidden and collapsed first.
                            if(isNotUsedOpen){
                                Logger.e("礼券","未使用");
                                SendAliActionData.sendActionData(PageActionConstants.MyGiftCardUnUse);
                                parent_icon.setBackgroundResource(R.drawable.btn_up);
                                fail_parent_icon.setBackgroundResource(R.drawable.btn_down);
                                failPresentsLV.setVisibility(View.GONE);
                                failNothing.setVisibility(View.GONE);
                                if(size>0){
                                    notUsedPresentsLV.setVisibility(View.VISIBLE);
                                    present_sort.setVisibility(View.VISIBLE);
                                    nothing.setVisibility(View.GONE);
                                    // Compares the header and filter heights plus 80 with the
                                    // container height. Example: 50 + 80 + 60 + 60 = 250 against
                                    // 1200 gives weight 1. Heights read before layout are 0, which
                                    // also gives weight 1.
                                    int listH = present_sort.getHeight()+80 + presents_rl.getHeight() + fail_presents_rl.getHeight();
                                    if(listH>receiver_present_ll.getHeight()){
                                        setWeight(0,LinearLayout.LayoutParams.WRAP_CONTENT);
                                    }else{
                                        setWeight(1,0);
                                    }

                                }else{
                                    notUsedPresentsLV.setVisibility(View.GONE);
                                    present_sort.setVisibility(View.GONE);
                                    nothing.setVisibility(View.VISIBLE);
                                    // With no filter or sort chosen a generic empty text is shown;
                                    // otherwise the filter bar stays visible so the choice can be
                                    // changed, with a no-match text.
                                    if(index1==-1 && index==-1){
                                        tv_nothing.setText(getResources().getString(R.string.notHavePresent));
                                    }else{
                                        present_sort.setVisibility(View.VISIBLE);
                                        tv_nothing.setText("暂时没有符合条件的礼品！");
                                    }
                                    setWeight(1,0);
                                }
                            }else{
                                // Upper section closed: both arrows point down and the upper views
                                // are hidden, then the lower section is set up if open.
                                parent_icon.setBackgroundResource(R.drawable.btn_down);
                                fail_parent_icon.setBackgroundResource(R.drawable.btn_down);
                                setWeight(0,LinearLayout.LayoutParams.WRAP_CONTENT);
                                notUsedPresentsLV.setVisibility(View.GONE);
                                present_sort.setVisibility(View.GONE);
                                nothing.setVisibility(View.GONE);
                                if(isFailedOpen){
                                    Logger.e("礼券","已失效");
                                    SendAliActionData.sendActionData(PageActionConstants.MyGiftCardUse);
                                    fail_parent_icon.setBackgroundResource(R.drawable.btn_up);

                                    if(losePresentsList>0){
                                        failPresentsLV.setVisibility(View.VISIBLE);
                                        failNothing.setVisibility(View.GONE);
                                    }else{
                                        fail_tv_nothing.setText(getResources().getString(R.string.notHaveFailPresent));
                                        failPresentsLV.setVisibility(View.GONE);
                                        failNothing.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    failPresentsLV.setVisibility(View.GONE);
                                    failNothing.setVisibility(View.GONE);
                                }

                            }

                        }else{
                            // Tab 1 uses the can-receive and expired flags and fills the same two
                            // lists from the unclaimed arrays.
                            isOpenOne = isCanReceiveOpen;
                            isOpenTwo = isExpiredOpen;
                            presents_type.setText("可领取礼券");
                            fail_presents_type.setText("已过期礼券");
                            if(!jsonObject.isNull("unclaimedPresentsList") && jsonObject.optJSONArray("unclaimedPresentsList").length()>0){
                                unclaimedPresentsList = jsonObject.optJSONArray("unclaimedPresentsList").length();
                                for(int i = 0; i<unclaimedPresentsList; i++){
                                    Gson gson = new Gson();
                                    MyPresentBean gist = gson.fromJson(jsonObject.optJSONArray("unclaimedPresentsList").optJSONObject(i).toString(), MyPresentBean.class);
                                    gist = setNotNull(gist);
                                    notUsedPresents.add(gist);
                                }
                            }
                            if(!jsonObject.isNull("loseUnclaimedPresentsList") && jsonObject.optJSONArray("loseUnclaimedPresentsList").length()>0){
                                loseUnclaimedPresentsList = jsonObject.optJSONArray("loseUnclaimedPresentsList").length();
                                for(int i = 0; i < loseUnclaimedPresentsList; i++){
                                    Gson gson = new Gson();
                                    MyPresentBean gist = gson.fromJson(jsonObject.optJSONArray("loseUnclaimedPresentsList").optJSONObject(i).toString(), MyPresentBean.class);
                                    gist = setNotNull(gist);
                                    failPresents.add(gist);
                                }
                            }
                            if(unclaimedPresentsList>0){
                                notUsedPresentsLV.setAdapter(myPresentsAdapterOne);
                            }
                            if(loseUnclaimedPresentsList>0){
                                failPresentsLV.setAdapter(myPresentsAdapterTwo);
                            }
                            if(isCanReceiveOpen){
                                Logger.e("礼券","可领取");
                                SendAliActionData.sendActionData(PageActionConstants.MyGiftCardUse);
                                parent_icon.setBackgroundResource(R.drawable.btn_up);
                                fail_parent_icon.setBackgroundResource(R.drawable.btn_down);
                                failPresentsLV.setVisibility(View.GONE);
                                failNothing.setVisibility(View.GONE);
                                if(unclaimedPresentsList>0){
                                    notUsedPresentsLV.setVisibility(View.VISIBLE);
                                    present_sort.setVisibility(View.GONE);
                                    nothing.setVisibility(View.GONE);
                                    notUsedPresentsLV.setAdapter(myPresentsAdapterOne);
                                    // Same height comparison as on tab 0 but with 130 added
                                    // instead of 80.
                                    if(present_sort.getHeight()+130 + presents_rl.getHeight() + fail_presents_rl.getHeight()>receiver_present_ll.getHeight()){
                                        setWeight(0,LinearLayout.LayoutParams.WRAP_CONTENT);
                                    }else{
                                        setWeight(1,0);
                                    }

                                }else{
                                    notUsedPresentsLV.setVisibility(View.GONE);
                                    present_sort.setVisibility(View.GONE);
                                    nothing.setVisibility(View.VISIBLE);
                                    tv_nothing.setText("您暂时没有可领取的礼券！");
                                    setWeight(1,0);
                                }
                            }else{
                                setWeight(0,LinearLayout.LayoutParams.WRAP_CONTENT);
                                notUsedPresentsLV.setVisibility(View.GONE);
                                present_sort.setVisibility(View.GONE);
                                nothing.setVisibility(View.GONE);
                                parent_icon.setBackgroundResource(R.drawable.btn_down);
                                fail_parent_icon.setBackgroundResource(R.drawable.btn_down);
                                if(isExpiredOpen){
                                    Logger.e("礼券","已过期");
                                    SendAliActionData.sendActionData(PageActionConstants.MyBankCardDisable);
                                    fail_parent_icon.setBackgroundResource(R.drawable.btn_up);
                                    if(loseUnclaimedPresentsList>0){
                                        failPresentsLV.setAdapter(myPresentsAdapterTwo);
                                        failPresentsLV.setVisibility(View.VISIBLE);
                                        failNothing.setVisibility(View.GONE);
                                    }else{
                                        fail_tv_nothing.setText("您暂时没有已过期的礼券！");
                                        failPresentsLV.setVisibility(View.GONE);
                                        failNothing.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    failPresentsLV.setVisibility(View.GONE);
                                    failNothing.setVisibility(View.GONE);
                                }
                            }
                        }

                    }else{
                        // Success code without a data object: all views are hidden, then only the
                        // empty view of the open section is shown.
                        notUsedPresentsLV.setVisibility(View.GONE);
                        present_sort.setVisibility(View.GONE);
                        failPresentsLV.setVisibility(View.GONE);
                        failNothing.setVisibility(View.GONE);
                        nothing.setVisibility(View.GONE);
                        if(tab ==0){
                            if(isNotUsedOpen){
                                nothing.setVisibility(View.VISIBLE);
                            }else if(isFailedOpen){
                                failNothing.setVisibility(View.VISIBLE);
                            }
                            // The filter bar is kept visible when a filter or sort is active so it
                            // can be changed.
                            if(index1==-1 && index==-1){
                                tv_nothing.setText(getResources().getString(R.string.notHavePresent));
                            }else{
                                present_sort.setVisibility(View.VISIBLE);
                                tv_nothing.setText("暂时没有符合条件的礼品！");
                            }
                            fail_tv_nothing.setText(getResources().getString(R.string.notHaveFailPresent));
                        }else{
                            if(isCanReceiveOpen){
                                nothing.setVisibility(View.VISIBLE);
                            }else if(isExpiredOpen){
                                failNothing.setVisibility(View.VISIBLE);
                            }
                            tv_nothing.setText("您暂时没有可领取的礼券！");
                            fail_tv_nothing.setText("您暂时没有已过期的礼券！");
                        }
                    }
                }else{
                    // Any non-A0000 code takes this branch, with the same layout as a missing data
                    // object but always the generic empty text.
                    notUsedPresentsLV.setVisibility(View.GONE);
                    present_sort.setVisibility(View.GONE);
                    failPresentsLV.setVisibility(View.GONE);
                    failNothing.setVisibility(View.GONE);
                    nothing.setVisibility(View.GONE);
                    if(tab ==0){
                        if(isNotUsedOpen){
                            nothing.setVisibility(View.VISIBLE);
                        }else if(isFailedOpen){
                            failNothing.setVisibility(View.VISIBLE);
                        }
                        tv_nothing.setText(getResources().getString(R.string.notHavePresent));
                        fail_tv_nothing.setText(getResources().getString(R.string.notHaveFailPresent));
                    }else{
                        if(isCanReceiveOpen){
                            nothing.setVisibility(View.VISIBLE);
                        }else if(isExpiredOpen){
                            failNothing.setVisibility(View.VISIBLE);
                        }
                        tv_nothing.setText("您暂时没有可领取的礼券！");
                        fail_tv_nothing.setText("您暂时没有已过期的礼券！");
                    }
                }
                break;
        }
    }

    /**
     * 对领取礼品的状态进行处理
     * @param response
     */
    private void dealGetTaskGiftResult(JSONObject response, MyPresentBean presentBean){

        // On A0000 the row at the recorded position is removed from adapter one's data before any
        // dialog is chosen.
        if ("A0000".equals(response.optString("code"))) {
            myPresentsAdapterOne.removeData(position);
            JSONObject data = response.optJSONObject("data");

            if(data!=null){
                JSONObject getPresent = data.optJSONObject("getPresentDto");
            // 领取任务礼品具体数据处理
            if(getPresent!=null){
                // Reward type "2" opens the luck draw when receiveFlag is "2" and the random-gift
                // success dialog otherwise; any other reward type opens the luck draw.
                TaskNowBean taskBean = new Gson().fromJson(getPresent.toString(),TaskNowBean.class);


                if("2".equals(taskBean.rewardType)){
                    if("2".equals(taskBean.receiveFlag)){
                        showLuckDrawDialog(taskBean,presentBean);
                    }else{
                        showReceiveRandomGiftDialog();
                    }
                }else{
                    showLuckDrawDialog(taskBean,presentBean);
                }
            }else{
                // Without getPresentDto, the luck draw is shown with the tapped bean only when its
                // reward type is not 2; with no bean nothing is shown.
                if(presentBean!=null && presentBean.getRewardType() != 2){
                    showLuckDrawDialog(null,presentBean);
                }
            }
        }else{
                if(presentBean!=null && presentBean.getRewardType() != 2){
                    showLuckDrawDialog(null,presentBean);
                }
            }
        }else if ("A1042".equals(response.optString("code"))) {
            showCardOverdueTipDialog();
        }else if("A1181".equals(response.optString("code"))){//没有四要素
            Intent intent = new Intent();
            intent.setClass(this, PerfectIdCardActivity.class);
            startActivity(intent);
        }else if("A1420".equals(response.optString("code"))){
            showgiftDialog(response.optString("msg"));
        }else if("A1163".equals(response.optString("code"))){
            BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.sorry), "" + response.optString("msg"), getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    pageNum = 1;
                    getMyPresents("0","0");
                    dialog.dismiss();

                }
            });
        } else  {
            // Any other code shows the server's message in the shared HTTP tip dialog.
            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), "" + response.optString("msg"));
        }
    }

    /**
     * Closing the success dialog switches to tab 0. Only isNotUsedOpen is set, which is enough
     * because getMyPresents checks that flag first and so requests status 0.
     */
    private void showReceiveRandomGiftDialog(){
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this,this,R.style.dialog) {
            @Override
            public void close() {
                tab = 0;
                pageNum = 1;
                isClickTab = true;
                isNotUsedOpen=true;
                log_view.setVisibility(View.VISIBLE);
                register_view.setVisibility(View.INVISIBLE);
                getMyPresents("0","0");
                myPresentsAdapterOne.setTab(tab);
                myPresentsAdapterTwo.setTab(tab);
                dismiss();
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.getSuccessfully));
        baseTipsDialog.setText(getString(R.string.gift_acceptance_success));
        baseTipsDialog.changeFontSize(15);
        baseTipsDialog.setVisibility_Linear_Big_Red(false);
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose(getString(R.string.iiKnow));
    }


    /**
     * Warning dialog with the server's message; close icon hidden and the bottom row shown with
     * the 取消 and 立即完善 buttons.
     */
    private void showgiftDialog(String message){
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this,this,R.style.dialog) {
            @Override
            public void close() {

            }

            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                // The bottom buttons act here: onLeftButtonClick cancels, and onRightButtonClick opens FourElementsActivity with
                // jump set to MGM.
                Intent intent = new Intent();
                intent.putExtra("jump","MGM");
                intent.setClass(activity, FourElementsActivity.class);
                MyPresentsActivity.this.startActivity(intent);
                dismiss();
            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(message);
        baseTipsDialog.setVisibility_Linear_Big_Red(false);
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setVisibilityLinear_Close(false);
        // The bottom row is hidden and then shown again, so it ends visible.
        baseTipsDialog.setVisibility_Linear_Bottom(true);
        baseTipsDialog.setBottom("取消","立即完善");
    }

    private LuckDrawDialog mLuckDrawDialog;
    private TaskNowBean luckDrawTaskBean;

    private void showLuckDrawDialog(TaskNowBean taskBean,MyPresentBean presentBean) {
        // Kept in a field because the listener created on the first call reads this value on later
        // calls.
        luckDrawTaskBean = taskBean;
        if(mLuckDrawDialog==null){
            // The dialog and this listener are built only on the first call. The listener reads
            // the taskBean of the latest call.
            mLuckDrawDialog = new LuckDrawDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mLuckDrawDialog.dismiss();
                    // When LuckDrawDialog passes a null view, page 1 is reloaded with no filter.
                    if(null==v){
                        pageNum=1;
                        getMyPresents("0", "0");
                    }else{
                        if(luckDrawTaskBean!=null && "2".equals(luckDrawTaskBean.rewardType)){
                            // Reward content 5 routes to the friend-star screen by path instead of
                            // claiming again.
                            if(luckDrawTaskBean.rewardContent==5){
                                ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                            }else{
                                // Sends the claim for presentId again. It only goes out if the previous
                                // response or error has already reset receiverPresentFlag.
                                receivepresents(presentId);
                            }
                        }else{
                            // Any non-"2" reward, or a missing task bean, returns to tab 0 with
                            // its default sections open and reloads it.
                            tab = 0;
                            pageNum = 1;
                            setReceivedViewStatus();
                            isClickTab = true;
                            log_view.setVisibility(View.VISIBLE);
                            register_view.setVisibility(View.INVISIBLE);
                            getMyPresents("0", "0");
                            myPresentsAdapterOne.setTab(tab);
                            myPresentsAdapterTwo.setTab(tab);
                        }
                    }

                }
            }, R.style.dialog);
        }

        mLuckDrawDialog.show();

        // The end date has dots replaced by slashes; it stays "" when blank or the literal "null".
        String time ="";
        if(presentBean!=null && StringUtils.isNotBlank(presentBean.getEndDate()) && !"null".equals(presentBean.getEndDate())){
            time = presentBean.getEndDate().replace(".","/");
        }

        // With no task bean, type 1 and the present's own fields are used; with neither bean no
        // data is set, yet the draw still starts. A non-numeric taskBean.rewardType makes
        // Integer.parseInt throw.
        if(taskBean==null){
            if(presentBean!=null){
                mLuckDrawDialog.setGfitType(Integer.parseInt("1"),presentBean.getName(),true,time,presentBean.getLogo(),presentBean.getRewardContent());
            }
        }else{
            mLuckDrawDialog.setGfitType(Integer.parseInt(taskBean.rewardType),taskBean.presentName,taskBean.receive,taskBean.presentEndDate,taskBean.presentLogo,taskBean.rewardContent);
        }
        // showLuckDraw is cleared before startLuckDraw is called.
        mLuckDrawDialog.showLuckDraw = false;
        mLuckDrawDialog.startLuckDraw();
    }

    /**
     * Fills null or empty fields on the same bean and returns it: money and used become "0", the
     * rest "". StringUtils.isEmpty is true for both null and "".
     */
    public MyPresentBean setNotNull(MyPresentBean gist){
        if(StringUtils.isEmpty(gist.getId())){
            gist.setId("");
        }
        if(StringUtils.isEmpty(gist.getMoney())){
            gist.setMoney("0");
        }
        if(StringUtils.isEmpty(gist.getName())){
            gist.setName("");
        }
        if(StringUtils.isEmpty(gist.getExpiryDate())){
            gist.setExpiryDate("");
        }
        if(StringUtils.isEmpty(gist.getCreateDate())){
            gist.setCreateDate("");
        }
        if(StringUtils.isEmpty(gist.getEndDate())){
            gist.setEndDate("");
        }
        if(StringUtils.isEmpty(gist.getPressentsId())){
            gist.setPressentsId("");
        }
        if(StringUtils.isEmpty(gist.getExpired())){
            gist.setExpired("");
        }
        if(StringUtils.isEmpty(gist.getEnabled())){
            gist.setEnabled("");
        }
        if(StringUtils.isEmpty(gist.getUsed())){
            gist.setUsed("0");
        }
        return gist;
    }

    public void redIsShow(JSONObject jsonObject){
        // size stays 0 when the unclaimed array is absent or JSON null.
        int size = 0;
        if(!jsonObject.isNull("unclaimedPresentsList")){
            size = jsonObject.optJSONArray("unclaimedPresentsList").length();
        }
        // Hides the dot when there are no unclaimed rows or when tab 1 is showing; otherwise its
        // visibility is left unchanged.
        if(size==0 || tab !=0 ){
            red.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void httpError(String tag) {
        // The claim guard is re-armed and all three progress dialogs are cancelled whatever the
        // tag.
        receiverPresentFlag = true;
        dialog.cancelProgressDialog("getMyPresents");
        dialog.cancelProgressDialog("disp");
        dialog.cancelProgressDialog("receivepresents");
        if("receivepresents".equals(tag)){

        }else if("getMyPresents".equals(tag)){
            // Stops whichever indicator started the request, then shows the empty view of the open
            // section with the current tab's texts.
            if(pageNum==1){
                smartRefreshLayout.finishRefresh();
            }else{
                smartRefreshLayout.finishLoadMore();
            }

            notUsedPresentsLV.setVisibility(View.GONE);
            present_sort.setVisibility(View.GONE);
            failPresentsLV.setVisibility(View.GONE);
            failNothing.setVisibility(View.GONE);
            nothing.setVisibility(View.GONE);
            if(tab ==0){
                if(isNotUsedOpen){
                    nothing.setVisibility(View.VISIBLE);
                }else if(isFailedOpen){
                    failNothing.setVisibility(View.VISIBLE);
                }
                presents_type.setText("未使用");
                fail_presents_type.setText("已失效");
                tv_nothing.setText(getResources().getString(R.string.notHavePresent));
                fail_tv_nothing.setText(getResources().getString(R.string.notHaveFailPresent));
            }else{
                if(isCanReceiveOpen){
                    nothing.setVisibility(View.VISIBLE);
                }else if(isExpiredOpen){
                    failNothing.setVisibility(View.VISIBLE);
                }
                presents_type.setText("可领取礼券");
                fail_presents_type.setText("已过期礼券");
                tv_nothing.setText("您暂时没有可领取的礼券！");
                fail_tv_nothing.setText("您暂时没有已过期的礼券！");
            }
        }
    }

    /**
     * 获取礼包列表，根据筛选框的选择提交
     * @param gistType  筛选项
     * @param time  排序项
     */


    private void getMyPresents(String gistType,String time){
        // The first open flag wins, in the order not-used, failed, can-receive, expired. Example:
        // isFailedOpen alone gives status 1.
        boolean bl = false;//true:请求数据，false:不做请求
        if(isNotUsedOpen){
            presentListStatus = 0;
            bl = true;
        }else if(isFailedOpen){
            presentListStatus = 1;
            bl = true;
        }else if(isCanReceiveOpen){
            presentListStatus = 2;
            bl = true;
        }else if(isExpiredOpen){
            presentListStatus = 3;
            bl = true;
        }
        // The progress dialog is shown only when one exists.
        if(bl){
            if(dialog!=null){
                dialog.showProgressDialog("getMyPresents");
            }
            httpHelper.sendRequest(HttpUrl.GET_MY_GIFT_LIST,new UpdatePresentRequestParam(gistType, time,presentListStatus,pageNum,pageSize), "getMyPresents",60*1000);
        }else{
            // With no section open nothing is sent, but the refresh or load-more indicator still
            // has to be stopped.
            if(pageNum==1){
                smartRefreshLayout.finishRefresh();
            }else{
                smartRefreshLayout.finishLoadMore();
            }
        }

    }

    //请求SET_PRESENTS_RED，成功后隐藏红点
    public void clearRedPoint() {
        // Its "disp" response hides the red dot in httpBack when the code is A0000.
        dialog.showProgressDialog("disp");
        httpHelper.sendRequest(HttpUrl.SET_PRESENTS_RED, new NotValueRequestParam(), "disp");
    }



        /**
         * Pull-to-refresh reloads page 1 and load-more asks for the next page, both using the
         * current filter and sort.
         */
        private void initRefreshData(){
        //下拉刷新，上拉加载
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, and the response then appends rows
                // instead of clearing the lists.
                pageNum=pageNum+1;//翻到下一页
                postRequestGistList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum =1;
                postRequestGistList();
            }
        });
        // Starts a refresh at once, which calls onRefresh and so loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    /*按当前筛选和排序条件请求列表**/
    private void postRequestGistList(){
        // Same type mapping as the popup listener, without touching pageNum, which callers set.
        // Example: index -1 with index1 1 gives ("0", "1"); index 4 (服务券) with no sort gives ("6",
        // "0").
        if(index!=0) {
            int requestType = index + 1;
            if(index!=-1 && "服务券".equals(presentType.get(index))){
                //服务券
                requestType = 6;
            }
            if(index1==-1) {
                getMyPresents(requestType+"",0+"");
            }else {
                getMyPresents(requestType+"",index1+"");
            }
        }else {
            if(index1==-1){
                getMyPresents(0+"",0+"");
            }else{
                getMyPresents(0+"",index1+"");
            }
        }
    }

}
