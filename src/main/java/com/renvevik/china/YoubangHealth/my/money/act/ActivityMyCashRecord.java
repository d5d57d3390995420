/*
 * Shows the user's cash detail records in a paged list, filtered as all, income or expense, with
 * pull-to-refresh and load-more. A filter popup under the header picks the type. Each choice
 * resets paging and sends a first-page request. In httpBack that request's answer clears and
 * refills the shared list, attaches the adapter and advances page. Load-more requests ask for page
 * with the same type and append to the list; isDone gates them, and the counters moreInFlight and
 * moreToDrop discard load-more answers that arrive after a newer first-page request has replaced
 * the list. Request tags route each answer in httpBack and also serve as the progress dialog keys.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.money.adapter.ActivityCashRecordAdapter;
import com.renvevik.china.YoubangHealth.my.money.bean.CashDetailInfoRequestParam;
import com.renvevik.china.YoubangHealth.my.money.bean.CashRecordBean;
import com.renvevik.china.YoubangHealth.my.money.dialog.FixedPopupWindow;
import com.renvevik.china.YoubangHealth.view.MyListViewFull;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMyCashRecord extends BaseActivity {

    /**
     * Built once in onCreate over list, but only attached to myList when a first-page answer has
     * at least one row.
     */
    private ActivityCashRecordAdapter activityCashRecordAdapter;
    /**
     * The one list shared with the adapter: first-page answers clear and refill it, load-more
     * answers append to it, and changes reach the screen through notifyDataSetChanged.
     */
    private List<CashRecordBean> list;
    private FixedPopupWindow popupWindow;
    /**
     * Page number the next load-more asks for. A filter choice or a refresh resets it to 1, and
     * each answer with rows adds one, so after page 1 arrives the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * tab chooses the load-more method and w chooses the refresh method; every filter handler sets
     * both to the same value: 0 all, 1 income, 2 expense.
     */
    private int tab = 0;// 当前选中的tab
    private int w = 0;// 当前查询的类型
    /**
     * all, come_in and come_out live in the popup view; tv_nothing is in the activity layout and
     * carries the empty-state message.
     */
    private TextView all, come_in, come_out, tv_nothing;
    private RelativeLayout header;
    private MyListViewFull myList;
    /**
     * linear_no holds the empty state and linear_list the list; each first-page answer that sets
     * them makes one visible and the other gone.
     */
    private LinearLayout linear_no, linear_list;

    /**
     * True only after an answer that added rows, and load-more sends nothing while it is false. So
     * an empty page or a code other than "A0000" stops paging until a later first-page answer has
     * rows. A failed load-more leaves it unchanged, so the next load-more retries the same page.
     */
    private boolean isDone;

    /**
     * Load-more requests sent and not yet answered, and how many of those were sent before the
     * latest first-page request and so belong to an earlier list.
     */
    private int moreInFlight, moreToDrop;

    /**
     * initView and fillData from BaseActivity stay empty; all setup happens in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_record);
        setTitle(R.string.cashRecord);
        // The title-bar button is reused as the filter button: made visible, given the filter
        // icon, and wired below to open the popup.
        Button btn_share = findViewById(R.id.btn_share);
        btn_share.setVisibility(View.VISIBLE);
        btn_share.setBackgroundResource(R.drawable.icon_filter);

        header = findViewById(R.id.header);
        linear_no = findViewById(R.id.linear_no);
        linear_list = findViewById(R.id.linear_list);

        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_filter_cash_record, null);
        // The popup spans the full width and wraps its content's height.
        popupWindow = new FixedPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        all = popupView.findViewById(R.id.all);
        come_in = popupView.findViewById(R.id.come_in);
        come_out = popupView.findViewById(R.id.come_out);
        tv_nothing = findViewById(R.id.tv_nothing);

        // Each filter handler takes the same steps: set w and tab to its type, reset page to 1,
        // give its own option the highlight colours and the other two the plain ones, send the
        // first-page request for its type, then close the popup.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                w = 0;
                tab = 0;
                page = 1;
                all.setBackgroundColor(Color.parseColor("#d31244"));
                all.setTextColor(Color.parseColor("#ffffff"));
                come_in.setBackgroundColor(Color.parseColor("#e6e6e6"));
                come_in.setTextColor(Color.parseColor("#414141"));
                come_out.setBackgroundColor(Color.parseColor("#e6e6e6"));
                come_out.setTextColor(Color.parseColor("#414141"));
                // Asks for page "1" with 10 rows; the answer's page++ moves page to 2 for the
                // first load-more.
                getCashRecord("1","10");
                popupWindow.dismiss();
            }
        });
        come_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                w = 1;
                tab = 1;
                page = 1;
                all.setBackgroundColor(Color.parseColor("#e6e6e6"));
                all.setTextColor(Color.parseColor("#414141"));
                come_in.setBackgroundColor(Color.parseColor("#d31244"));
                come_in.setTextColor(Color.parseColor("#ffffff"));
                come_out.setBackgroundColor(Color.parseColor("#e6e6e6"));
                come_out.setTextColor(Color.parseColor("#414141"));
                getCashInRecord("1","10");
                popupWindow.dismiss();
            }
        });
        come_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                w = 2;
                tab = 2;
                page = 1;
                all.setBackgroundColor(Color.parseColor("#e6e6e6"));
                all.setTextColor(Color.parseColor("#414141"));
                come_in.setBackgroundColor(Color.parseColor("#e6e6e6"));
                come_in.setTextColor(Color.parseColor("#414141"));
                come_out.setBackgroundColor(Color.parseColor("#d31244"));
                come_out.setTextColor(Color.parseColor("#ffffff"));
                getCashOutRecord("1","10");
                popupWindow.dismiss();
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The popup opens directly below header.
                popupWindow.showAsDropDown(header);
            }
        });
        myList = findViewById(R.id.myList);
        // list and adapter must exist before the first request two lines down, because httpBack
        // fills list and hands it to the adapter.
        list = new ArrayList<>();
        activityCashRecordAdapter = new ActivityCashRecordAdapter(this, list);
        // The initial load shows all types, which matches the defaults w = 0, tab = 0 and page =
        // 1.
        getCashRecord("1","10");

        myList.setonLoadMoreListener(new MyListViewFull.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sends the request one second later on the current thread's looper. isDone and
                // tab are read when the runnable runs, not when load-more fired, so a filter
                // change within that second is honoured; if isDone is false nothing is sent.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(isDone){
                            switch (tab) {
                                case 0:
                                    getCashRecordMore(page+"","10");//全部
                                    break;
                                case 1:
                                    getCashInRecordMore(page+"","10");//收入
                                    break;
                                case 2:
                                    getCashOutRecordMore(page+"","10");//支出
                                    break;
                            }
                        }
                    }
                }, 1000);
            }
        });

        myList.setonRefreshListener(new MyListViewFull.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 600 ms, then asks again for page 1 of the current filter w and resets
                // page. onRefreshComplete is called right after sending, without waiting for the
                // answer.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // There is no default branch: a w outside 0–2 sends nothing, though the
                        // refresh still completes. The shown code only sets w to 0, 1 or 2.
                        switch (w) {
                            case 0:
                                getCashRecord("1", "10");
                                page = 1;
                                break;
                            case 1:
                                getCashInRecord("1", "10");
                                page = 1;
                                break;
                            case 2:
                                getCashOutRecord("1", "10");
                                page = 1;
                                break;
                        }
                        myList.onRefreshComplete();
                    }
                }, 600);


            }
        });

        ali_Tag = PageActionConstants.MyCashRecord;
    }

    //全部
    private void getCashRecord(String pageNum,String pageSize){
        // First-page requests show a progress dialog keyed by the tag, and httpBack cancels it
        // with the same key.
        dialog.showProgressDialog("getCashRecord");
        // Every load-more still unanswered belongs to the list this request will replace, so all
        // of them are marked to be dropped. Example: with two load-mores pending, moreInFlight 2
        // sets moreToDrop to 2, and the next two load-more answers are ignored.
        moreToDrop = moreInFlight;
        CashDetailInfoRequestParam cashDetailInfoRequestParam=new CashDetailInfoRequestParam("0",pageNum,pageSize);//0：全部，1：收入，2：支出
        httpHelper.sendRequest(HttpUrl.GET_CASH_DETAIL_INFO,cashDetailInfoRequestParam, "getCashRecord");

    }

    /**
     * Load-more for all types. If either argument is empty it returns before counting, so
     * moreInFlight counts only requests actually sent.
     */
    private void getCashRecordMore(String pageNum,String pageSize){
        if (pageNum.equals("")||pageSize.equals("")){
            return;
        }
        CashDetailInfoRequestParam cashDetailInfoRequestParam=new CashDetailInfoRequestParam("0",pageNum,pageSize);//0：全部，1：收入，2：支出
        // Counted before sending, so takeMoreResponse, called from httpBack or httpError, finds
        // the request outstanding.
        moreInFlight++;
        httpHelper.sendRequest(HttpUrl.GET_CASH_DETAIL_INFO, cashDetailInfoRequestParam,"getCashRecordMore");
    }

    /**
     * First page for income, type "1". It shares moreToDrop with the other first-page methods, so
     * switching filter also drops the previous filter's pending load-mores.
     */
    private void getCashInRecord(String pageNum,String pageSize){
        dialog.showProgressDialog("getCashInRecord");
        moreToDrop = moreInFlight;
        CashDetailInfoRequestParam cashDetailInfoRequestParam=new CashDetailInfoRequestParam("1",pageNum,pageSize);//0：全部，1：收入，2：支出
        httpHelper.sendRequest(HttpUrl.GET_CASH_DETAIL_INFO,cashDetailInfoRequestParam, "getCashInRecord");
    }

    /**
     * Load-more for income. Unlike getCashRecordMore, it has no empty-argument check.
     */
    private void getCashInRecordMore(String pageNum,String pageSize){
        CashDetailInfoRequestParam cashDetailInfoRequestParam=new CashDetailInfoRequestParam("1",pageNum,pageSize);//0：全部，1：收入，2：支出
        moreInFlight++;
        httpHelper.sendRequest(HttpUrl.GET_CASH_DETAIL_INFO, cashDetailInfoRequestParam,"getCashInRecordMore");
    }

    /**
     * First page for expense, type "2"; same steps as getCashRecord.
     */
    private void getCashOutRecord(String pageNum,String pageSize){
        dialog.showProgressDialog("getCashOutRecord");
        moreToDrop = moreInFlight;
        CashDetailInfoRequestParam cashDetailInfoRequestParam=new CashDetailInfoRequestParam("2",pageNum,pageSize);//0：全部，1：收入，2：支出
        httpHelper.sendRequest(HttpUrl.GET_CASH_DETAIL_INFO,cashDetailInfoRequestParam, "getCashOutRecord");
    }

    /**
     * Load-more for expense. Its tag ends in "More", which httpError relies on to count a failure.
     */
    private void getCashOutRecordMore(String pageNum,String pageSize){
        CashDetailInfoRequestParam cashDetailInfoRequestParam=new CashDetailInfoRequestParam("2",pageNum,pageSize);//0：全部，1：收入，2：支出
        moreInFlight++;
        httpHelper.sendRequest(HttpUrl.GET_CASH_DETAIL_INFO,cashDetailInfoRequestParam, "getCashOutRecordMore");
    }

    /**
     * Counts one load-more answer. Returns false when it belongs to a list that has since been
     * replaced.
     */
    private boolean takeMoreResponse() {
        // moreToDrop never exceeds moreInFlight: it is set equal to it, only moreInFlight grows,
        // and both fall together here. This guard keeps an answer with nothing counted from
        // pushing moreInFlight below zero.
        if (moreInFlight > 0) {
            moreInFlight--;
        }
        // Counts are matched, not request identities: the oldest outstanding answers are treated
        // as the stale ones, which holds when load-more answers return in the order they were
        // sent. Example: with moreInFlight 3 and moreToDrop 2, the first two answers return false
        // and the third true.
        if (moreToDrop > 0) {
            moreToDrop--;
            return false;
        }
        return true;
    }

    @Override
    public void httpBack(JSONObject response, String tag) {
        // Maps the tag to a case: 0, 2 and 4 are first pages for all, income and expense, and 1, 3
        // and 5 are their load-mores. Any other tag gives -1, which no case handles, so that
        // answer is ignored.
        int caseNumber;
        switch (tag) {
            case "getCashRecord":
                caseNumber = 0;
                break;
            case "getCashRecordMore":
                caseNumber = 1;
                break;
            case "getCashInRecord":
                caseNumber = 2;
                break;
            case "getCashInRecordMore":
                caseNumber = 3;
                break;
            case "getCashOutRecord":
                caseNumber = 4;
                break;
            case "getCashOutRecordMore":
                caseNumber = 5;
                break;
            default:
                caseNumber = -1;
                break;
        }
        switch (caseNumber) {
            // Each first-page case clears list and sets isDone false before parsing, so a bad
            // answer leaves an empty list and paging blocked. Only code "A0000" with a non-empty
            // CashDetailEntList refills it. If response or data is null, the list is cleared but
            // both views keep their previous visibility.
            case 0://全部
                // Cancels the dialog that getCashRecord showed under the same key.
                dialog.cancelProgressDialog("getCashRecord");
                isDone=false;
                list.clear();
                if (null != response) {
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("CashDetailEntList");
                            if(array.length()!=0){
                                linear_no.setVisibility(View.GONE);
                                linear_list.setVisibility(View.VISIBLE);
                                for (int j = 0; j < array.length(); j++) {
                                    CashRecordBean cashRecordBean=new CashRecordBean();
                                    cashRecordBean.setDetailDesc(array.optJSONObject(j).optString("detailDesc"));//明细描述
                                    cashRecordBean.setDetailCash(array.optJSONObject(j).optString("detailCash"));//现金
                                    cashRecordBean.setDetailTime(array.optJSONObject(j).optString("detailTime"));//明细时间
                                    cashRecordBean.setDetailStatus(array.optJSONObject(j).optString("detailStatus"));//明细状态
                                    list.add(cashRecordBean);
                                }
                                // Attached here rather than in onCreate, so the list view has no
                                // adapter until the first answer with rows. setData receives the
                                // same list object the adapter was constructed with.
                                myList.setAdapter(activityCashRecordAdapter);
                                activityCashRecordAdapter.setData(list);
                                activityCashRecordAdapter.notifyDataSetChanged();
                                // Page 1 is loaded, so page becomes 2.
                                page++;
                                isDone=true;
                            }else {
                                linear_no.setVisibility(View.VISIBLE);
                                tv_nothing.setText("您暂时还没有任何的提现明细记录哦！");
                                linear_list.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        linear_no.setVisibility(View.VISIBLE);
                        tv_nothing.setText("您暂时还没有任何的提现明细记录哦！");
                        linear_list.setVisibility(View.GONE);
                    }
                }
                // Analytics event logged for every answer to this tag, whatever its outcome.
                MANPageHitHleper.burialPointEvent("明细记录", "MyPage:DetailRecord");
                break;
            case 1://全部的更多
                // Stale answers, sent before the latest first-page request, are dropped before
                // list, isDone or page is touched. Without this, rows from an old filter or page
                // would be appended to the new list.
                if (!takeMoreResponse()) {
                    break;
                }
                // isDone returns to true only if this page has rows, so an empty page ends paging
                // for this filter.
                isDone=false;
                if (null != response) {
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("CashDetailEntList");
                            if(array.length()!=0){
                                for (int j = 0; j < array.length(); j++) {
                                    CashRecordBean cashRecordBean=new CashRecordBean();
                                    cashRecordBean.setDetailDesc(array.optJSONObject(j).optString("detailDesc"));//明细描述
                                    cashRecordBean.setDetailCash(array.optJSONObject(j).optString("detailCash"));//现金
                                    cashRecordBean.setDetailTime(array.optJSONObject(j).optString("detailTime"));//明细时间
                                    cashRecordBean.setDetailStatus(array.optJSONObject(j).optString("detailStatus"));//明细状态
                                    list.add(cashRecordBean);
                                }
                                // Only appends: the adapter is already attached and the views
                                // already set by the first page.
                                activityCashRecordAdapter.notifyDataSetChanged();
                                page++;
                                isDone=true;
                            }
                        }
                    }
                }
                MANPageHitHleper.burialPointEvent("明细记录", "MyPage:DetailRecord");
                break;
            case 2://收入
                // First page for income; same steps as case 0, with its own empty-state message
                // and analytics event.
                dialog.cancelProgressDialog("getCashInRecord");
                isDone=false;
                list.clear();
                if (null != response) {
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("CashDetailEntList");
                            if(array.length()!=0){
                                linear_no.setVisibility(View.GONE);
                                linear_list.setVisibility(View.VISIBLE);
                                for (int j = 0; j < array.length(); j++) {
                                    CashRecordBean cashRecordBean=new CashRecordBean();
                                    cashRecordBean.setDetailDesc(array.optJSONObject(j).optString("detailDesc"));//明细描述
                                    cashRecordBean.setDetailCash(array.optJSONObject(j).optString("detailCash"));//现金
                                    cashRecordBean.setDetailTime(array.optJSONObject(j).optString("detailTime"));//明细时间
                                    cashRecordBean.setDetailStatus(array.optJSONObject(j).optString("detailStatus"));//明细状态
                                    list.add(cashRecordBean);
                                }
                                myList.setAdapter(activityCashRecordAdapter);
                                activityCashRecordAdapter.setData(list);
                                activityCashRecordAdapter.notifyDataSetChanged();
                                page++;
                                isDone=true;
                            }else {
                                linear_no.setVisibility(View.VISIBLE);
                                tv_nothing.setText("您暂时还没有现金转入明细记录哦！");
                                linear_list.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        linear_no.setVisibility(View.VISIBLE);
                        tv_nothing.setText("您暂时还没有现金转入明细记录哦！");
                        linear_list.setVisibility(View.GONE);
                    }
                }
                MANPageHitHleper.burialPointEvent("提现记录", "MyPage:WithdrawalRecord");
                break;
            case 3://收入
                // Load-more for income; same steps as case 1.
                if (!takeMoreResponse()) {
                    break;
                }
                isDone=false;
                if (null != response) {
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("CashDetailEntList");
                            if(array.length()!=0){
                                for (int j = 0; j < array.length(); j++) {
                                    CashRecordBean cashRecordBean=new CashRecordBean();
                                    cashRecordBean.setDetailDesc(array.optJSONObject(j).optString("detailDesc"));//明细描述
                                    cashRecordBean.setDetailCash(array.optJSONObject(j).optString("detailCash"));//现金
                                    cashRecordBean.setDetailTime(array.optJSONObject(j).optString("detailTime"));//明细时间
                                    cashRecordBean.setDetailStatus(array.optJSONObject(j).optString("detailStatus"));//明细状态
                                    list.add(cashRecordBean);
                                }
                                activityCashRecordAdapter.notifyDataSetChanged();
                                page++;
                                isDone=true;
                            }
                        }
                    }
                }
                MANPageHitHleper.burialPointEvent("提现记录", "MyPage:WithdrawalRecord");
                break;
            // First page for expense, as case 0; unlike the all and income cases, it logs no
            // analytics event.
            case 4://支出
                dialog.cancelProgressDialog("getCashOutRecord");
                isDone=false;
                list.clear();
                if (null != response) {
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("CashDetailEntList");
                            if(array.length()!=0){
                                linear_no.setVisibility(View.GONE);
                                linear_list.setVisibility(View.VISIBLE);
                                for (int j = 0; j < array.length(); j++) {
                                    CashRecordBean cashRecordBean=new CashRecordBean();
                                    cashRecordBean.setDetailDesc(array.optJSONObject(j).optString("detailDesc"));//明细描述
                                    cashRecordBean.setDetailCash(array.optJSONObject(j).optString("detailCash"));//现金
                                    cashRecordBean.setDetailTime(array.optJSONObject(j).optString("detailTime"));//明细时间
                                    cashRecordBean.setDetailStatus(array.optJSONObject(j).optString("detailStatus"));//明细状态
                                    list.add(cashRecordBean);
                                }
                                myList.setAdapter(activityCashRecordAdapter);
                                activityCashRecordAdapter.setData(list);
                                activityCashRecordAdapter.notifyDataSetChanged();
                                page++;
                                isDone=true;
                            }else {
                                linear_no.setVisibility(View.VISIBLE);
                                linear_list.setVisibility(View.GONE);
                                tv_nothing.setText("您暂时还没有现金转出明细记录哦！");
                            }
                        }
                    }else {
                        linear_no.setVisibility(View.VISIBLE);
                        linear_list.setVisibility(View.GONE);
                        tv_nothing.setText("您暂时还没有现金转出明细记录哦！");
                    }
                }
                break;
            case 5://支出
                // Load-more for expense, as case 1, again with no analytics event.
                if (!takeMoreResponse()) {
                    break;
                }
                isDone=false;
                if (null != response) {
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("CashDetailEntList");
                            if(array.length()!=0){
                                for (int j = 0; j < array.length(); j++) {
                                    CashRecordBean cashRecordBean=new CashRecordBean();
                                    cashRecordBean.setDetailDesc(array.optJSONObject(j).optString("detailDesc"));//明细描述
                                    cashRecordBean.setDetailCash(array.optJSONObject(j).optString("detailCash"));//现金
                                    cashRecordBean.setDetailTime(array.optJSONObject(j).optString("detailTime"));//明细时间
                                    cashRecordBean.setDetailStatus(array.optJSONObject(j).optString("detailStatus"));//明细状态
                                    list.add(cashRecordBean);
                                }
                                activityCashRecordAdapter.notifyDataSetChanged();
                                page++;
                                isDone=true;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The tag is checked only to count a failed load-more. All three first-page dialog keys are
     * cancelled, whichever request failed.
     */
    @Override
    public void httpError(String tag) {
        // Load-more tags all end in "More" and first-page tags do not, so a failed load-more still
        // balances moreInFlight and moreToDrop. isDone and page are left untouched, so the next
        // load-more retries the same page.
        if (tag != null && tag.endsWith("More")) {
            takeMoreResponse();
        }
        dialog.cancelProgressDialog("getCashOutRecord");
        dialog.cancelProgressDialog("getCashInRecord");
        dialog.cancelProgressDialog("getCashRecord");
    }


}
