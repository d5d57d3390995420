/*
 * Shows a tabbed list of the user's past tasks: 7-day tasks, health extra questions, an optional
 * growth-plan tab, group tasks and other tasks, all drawn from one shared row list and adapter.
 * onCreate sends the growth-plan request first, then builds the tabs without that tab. If the
 * reply carries a tab name during the first load, initTable rebuilds the bar with the extra tab,
 * which moves the group and other tabs up by one. Choosing a tab resets state and sends that tab's
 * request. Each reply comes back to httpBack by tag, fills listExam, decides between the empty
 * view and the list and whether more can load, and reopens the isFinish gate for refresh and
 * load-more.
 */
package com.renvevik.china.YoubangHealth.active.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.adapter.TaskHistoryAdapter;
import com.renvevik.china.YoubangHealth.active.bean.AppTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.bean.GroupTaskBean;
import com.renvevik.china.YoubangHealth.active.bean.GroupTaskHisBean;
import com.renvevik.china.YoubangHealth.active.bean.GrowthPlanTaskLIstBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskHistoryBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskHistoryRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.HistoryRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.JoinExamHistoryBean;
import com.renvevik.china.YoubangHealth.active.view.HistroyTable;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.view.MyListViewFull;
import com.renvevik.china.YoubangHealth.view.MyScollerBar;
import com.renvevik.china.antistep.utils.JsonUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务历史列表Activity
 */
public class TaskHistoryActy extends BaseActivity implements MyScollerBar.OnItemClickListener {
    /**
     * Empty-state layout, shown instead of the list when a tab has no rows or its request came
     * back without the success code.
     */
    private RelativeLayout rl_no;
    /**
     * Gate for pull-to-refresh and load-more. It is false before the first reply and while a
     * request is in flight, and it is set true when a reply or error ends a load, so gestures
     * cannot stack requests.
     */
    private boolean isFinish = false;
    /**
     * One row list shared by every tab and held by the adapter; a reply either clears it first
     * (first page, or unpaged tabs) or appends to it.
     */
    private List<TaskHistoryBean> listExam = new ArrayList<>();
    private int tabIndex = 0;//当前标签页索引
    private int mTablePostion = 0;//标签页位置
    /**
     * Next 1-based page to request for the 7-day tab; it goes back to 1 on tab choice or refresh
     * and rises by one after each successful reply.
     */
    private int taskSize = 1;//每日任务页码
    /**
     * Unlike the other counters this page index is 0-based, so the first request sends 0.
     */
    private int examSize = 0;//问卷页码
    private HistroyTable table_task_history;
    private MyListViewFull myListView;
    private TaskHistoryAdapter adapter;
    private JoinExamHistoryBean joinExamHistoryBean;
    /**
     * Set true by resetData so only the first request after a tab choice shows a progress dialog;
     * the request methods clear it so later pages load without one.
     */
    private boolean showDialog = true;
    private int othertaskSize = 1;//其它任务页码
    /**
     * Tab title from the growth-plan reply; while empty no growth-plan tab is built and position 2
     * belongs to the group tab.
     */
    private String growthName = "";
    /**
     * Stays false until the first growth-plan reply or error is handled; while false, growth-plan
     * and group-task replies rebuild the tabs instead of filling rows.
     */
    private boolean isFirst = false;
    /**
     * Index of the group tab, looked up by title: 2 without the growth-plan tab, 3 with it.
     */
    private int groupTaskPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskhistoryacty);
        // The growth-plan request goes out before the tabs exist; its reply may later rebuild them
        // through initTable.
        getGrowthPlanList();
        initTitle();
        // Builds the first tab bar while growthName is still empty, so four tabs appear until the
        // growth-plan reply says otherwise.
        initTable();
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Runs at the end of every initTable call, so a tab rebuild also clears the rows, makes a new
     * adapter over listExam and replaces both list listeners.
     */
    private void initshowView() {
        rl_no = findViewById(R.id.rl_no);
        ((RelativeLayout) findViewById(R.id.bg)).setBackground
                (Utility.getBitmap(this, R.drawable.bg_ask_history, 25));
        listExam.clear();
        myListView = findViewById(R.id.lv);
        myListView.setCacheColorHint(0);
        myListView.setTextNothing("没有更多了~");
        myListView.setMyTextColor(Color.WHITE);
        myListView.setVisible(false);
        adapter = new TaskHistoryAdapter(TaskHistoryActy.this, listExam);
        myListView.setAdapter(adapter);
        myListView.setonRefreshListener(new MyListViewFull.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is sent until the previous reply or error has reopened the gate; it
                // closes again right after the request is sent.
                if (isFinish) {
                    // The group tab is tested before the fixed positions because its index shifts
                    // between 2 and 3 depending on the growth-plan tab.
                    if (groupTaskPosition == mTablePostion) {
                        getAppTask();
                        isFinish = false;
                    } else {
                        if (mTablePostion == 0) {
                            // Refresh restarts from page 1, and a page-1 reply clears listExam
                            // before adding rows.
                            taskSize = 1;
                            getTaskHistoryNow(taskSize, 1);
                        } else if (mTablePostion == 1) {
                            // The exam history restarts from page index 0, which its reply also
                            // treats as "clear first".
                            examSize = 0;
                            getExamHistoryNew(examSize);
                        } else if (mTablePostion == 2) {
                            // A non-empty growthName means position 2 is the growth-plan tab,
                            // which reloads its whole task list.
                            if (!growthName.equals("")) {
                                getGrowthPlanList();
                            } else {
                                othertaskSize = 1;
                                getTaskHistoryNow(othertaskSize, 2);
                            }
                        } else if (mTablePostion >= 3) {
                            // Position 3 or 4 is reached here only when it is not the group tab, and it
                            // reloads the other-task history.
                            othertaskSize = 1;
                            getTaskHistoryNow(othertaskSize, 2);
                        }
                        isFinish = false;
                    }
                }

            }
        });
        myListView.setonLoadMoreListener(new MyListViewFull.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current page counters without resetting them, so the next
                // page is fetched; the group and growth-plan tabs have no paging and reload their
                // full list.
                if (isFinish) {
                    if (groupTaskPosition == mTablePostion) {
                        getAppTask();
                        isFinish = false;
                    } else {
                        if (mTablePostion == 0) {
                            // taskSize was already advanced by the last reply, so this asks for
                            // the page after it.
                            getTaskHistoryNow(taskSize, 1);
                        } else if (mTablePostion == 1) {
                            getExamHistoryNew(examSize);
                        } else if (mTablePostion == 2) {
                            if (!growthName.equals("")) {
                                getGrowthPlanList();
                            } else {
                                getTaskHistoryNow(othertaskSize, 2);
                            }
                        } else if (mTablePostion >= 3) {
                            getTaskHistoryNow(othertaskSize, 2);
                        }
                        isFinish = false;
                    }
                }
            }
        });
        // Marks the first tab as chosen on the freshly built bar.
        table_task_history.setChoose(0);

    }

    /**
     * 初始化表格布局
     */
    private void initTable() {
        // Tab order fixes the positions that changeUI and the list listeners switch on.
        table_task_history = findViewById(R.id.table_task_history);
        // Sets the tab bar's divider width to 15.
        table_task_history.setSplilinewidth(15);
        List<String> tables = new ArrayList<>();
        tables.add("7日任务");
        tables.add("健康附加题");
        // The growth-plan tab goes in at index 2 only when its name is known, pushing the group
        // tab to 3 and the other-task tab to 4.
        if (!growthName.equals("")) {
            tables.add(growthName);
        }
        tables.add("群组任务");
        tables.add("其他任务");
        table_task_history.setTables(tables);
        table_task_history.addOnItemClickListener(this);
        // Looking the group tab up by its title keeps this index right whether or not the
        // growth-plan tab was inserted.
        groupTaskPosition = tables.indexOf("群组任务");
        // Called last so the list setup can select a tab on the bar built above.
        initshowView();
    }

    private void initTitle() {
        ((ImageView) findViewById(R.id.head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Closing the gate before finishing keeps refresh and load-more from sending a
                // request while the screen closes.
                isFinish = false;
                TaskHistoryActy.this.finish();
            }
        });
        TextView head_title=findViewById(R.id.head_title);
        head_title.setText("我的历史任务");
        head_title.setTextSize(18);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void httpBack(JSONObject ret, String tag) {
        // Each tag matches the one passed to sendRequest, so a reply is handled by the
        // tab-specific branch whatever tab is showing now.
        switch (tag) {
            case "getTaskHistory":
                //每日任务历史表
                dialog.cancelProgressDialog("getTaskHistory");
                // Only the code "A0000" counts as success; any other code shows the empty view and
                // leaves the rows as they were.
                if ("A0000".equals(ret.optString("code"))) {
                    JSONArray arrs = ret.optJSONArray("data");
                    // Page 1 replaces the old rows; later pages append to them.
                    if (taskSize == 1) {
                        listExam.clear();
                    }
                    if (arrs != null && arrs.length() > 0) {
                        for (int i = 0; i < arrs.length(); i++) {
                            TaskHistoryBean item = new TaskHistoryBean();
                            item.setReturnStartDate(arrs.optJSONObject(i).optString("returnStartDate"));
                            item.setReturnEndDate(arrs.optJSONObject(i).optString("returnEndDate"));
                            item.setIsComplete(arrs.optJSONObject(i).optString("isComplete"));
                            item.setName(arrs.optJSONObject(i).optString("name"));
                            item.setDescription(arrs.optJSONObject(i).optString("description"));
                            item.setPresentName(arrs.optJSONObject(i).optString("presentName"));
                            // Daily and other-task rows get task type "1"; exam rows use "0".
                            item.setTaskType("1");
                            listExam.add(item);
                        }
                    }
                    // A short page ends paging. With taskSize 1 and 7 rows, 7 < 10 turns load-more
                    // off. With 10 rows the check fails, load-more stays on, and taskSize becomes
                    // 2, so the next reply is measured against 20.
                    if (listExam.size() < taskSize * 10 && listExam.size() != 0) {
                        myListView.setVisible(true);
                        myListView.setCanLoadMore(false);
                        rl_no.setVisibility(View.GONE);
                        myListView.setVisibility(View.VISIBLE);
                    } else if (listExam.size() == 0) {
                        rl_no.setVisibility(View.VISIBLE);
                        myListView.setVisible(false);
                        myListView.setCanLoadMore(false);
                        myListView.setVisibility(View.GONE);
                    } else {
                        rl_no.setVisibility(View.GONE);
                        myListView.setVisible(false);
                        myListView.setCanLoadMore(true);
                        myListView.setVisibility(View.VISIBLE);
                    }
                    // The counter advances after every successful reply, including an empty page.
                    taskSize++;
                    adapter.notifyDataSetChanged();
                } else {
                    rl_no.setVisibility(View.VISIBLE);
                    myListView.setVisible(false);
                    myListView.setCanLoadMore(true);
                    myListView.setVisibility(View.GONE);
                }
                // Ends the refresh indicator and reopens the gate for the next gesture.
                myListView.onRefreshComplete();
                isFinish = true;
                break;
            case "getJoinHistory":
                //问卷
                dialog.cancelProgressDialog("getJoinHistory");
                // Parsed with Gson straight from the whole reply; no success code is checked here.
                joinExamHistoryBean = new Gson().fromJson(ret.toString(), JoinExamHistoryBean.class);
                // Missing or empty data leaves the rows, the views and examSize unchanged, but the
                // indicator still ends below.
                if (joinExamHistoryBean.data != null && joinExamHistoryBean.data.size() > 0) {
                    // Page index 0 is the first page, so the old rows are dropped only then.
                    if (examSize == 0) {
                        listExam.clear();
                    }
                    for (int i = 0; i < joinExamHistoryBean.data.size(); i++) {
                        TaskHistoryBean item = new TaskHistoryBean();
                        item.setReturnStartDate(joinExamHistoryBean.data.get(i).answerDate + "");
                        item.setReturnEndDate("");
                        item.setName(joinExamHistoryBean.data.get(i).month + "");
                        item.setDescription(joinExamHistoryBean.data.get(i).des + "");
                        if (joinExamHistoryBean.data.get(i).answerWrong == 0) {//是否错误  1.错误,0.正确  转换为  接口返回  1 为正确，2为错误
                            item.setIsComplete("1");
                        } else {
                            item.setIsComplete("2");
                        }
                        item.setTaskType("0");
                        listExam.add(item);
                    }
                    // examSize is 0-based, hence the +1. For example, examSize 0 with 4 rows gives
                    // 4 < 10, so load-more turns off.
                    if (listExam.size() < (examSize + 1) * 10 && listExam.size() != 0) {
                        rl_no.setVisibility(View.GONE);
                        myListView.setVisibility(View.VISIBLE);
                        myListView.setVisible(true);
                        myListView.setCanLoadMore(false);
                    } else if (listExam.size() == 0) {
                        rl_no.setVisibility(View.VISIBLE);
                        myListView.setVisibility(View.GONE);
                        myListView.setCanLoadMore(false);
                    } else {
                        rl_no.setVisibility(View.GONE);
                        myListView.setVisibility(View.VISIBLE);
                        myListView.setVisible(false);
                        myListView.setCanLoadMore(true);
                    }
                    // Advances to the next 0-based page after rows were added.
                    examSize++;
                    adapter.notifyDataSetChanged();
                }
                myListView.onRefreshComplete();
                isFinish = true;
                break;
            case "getOtherTaskHistory":
                //其他任务表
                dialog.cancelProgressDialog("getOtherTaskHistory");
                if ("A0000".equals(ret.optString("code"))) {
                    JSONArray arrs = ret.optJSONArray("data");
                    // othertaskSize plays the same role here that taskSize plays for the 7-day
                    // tab.
                    if (othertaskSize == 1) {
                        listExam.clear();
                    }
                    if (arrs != null && arrs.length() > 0) {
                        for (int i = 0; i < arrs.length(); i++) {
                            TaskHistoryBean item = new TaskHistoryBean();
                            item.setReturnStartDate(arrs.optJSONObject(i).optString("returnStartDate"));
                            item.setReturnEndDate(arrs.optJSONObject(i).optString("returnEndDate"));
                            item.setIsComplete(arrs.optJSONObject(i).optString("isComplete"));
                            item.setName(arrs.optJSONObject(i).optString("name"));
                            item.setDescription(arrs.optJSONObject(i).optString("description"));
                            item.setPresentName(arrs.optJSONObject(i).optString("presentName"));
                            item.setTaskType("1");
                            listExam.add(item);
                        }
                    }
                    // Same short-page rule as the 7-day tab: fewer rows than othertaskSize × 10
                    // means the last page has been reached.
                    if (listExam.size() < othertaskSize * 10 && listExam.size() != 0) {
                        myListView.setVisible(true);
                        rl_no.setVisibility(View.GONE);
                        myListView.setCanLoadMore(false);
                        myListView.setVisibility(View.VISIBLE);
                    } else if (listExam.size() == 0) {
                        rl_no.setVisibility(View.VISIBLE);
                        myListView.setVisible(true);
                        myListView.setCanLoadMore(false);
                        myListView.setVisibility(View.GONE);
                    } else {
                        rl_no.setVisibility(View.GONE);
                        myListView.setVisible(false);
                        myListView.setCanLoadMore(true);
                        myListView.setVisibility(View.VISIBLE);
                    }
                    // Advances after every successful reply, including an empty one.
                    othertaskSize++;
                    adapter.notifyDataSetChanged();
                } else {
                    rl_no.setVisibility(View.VISIBLE);
                    myListView.setVisible(false);
                    myListView.setCanLoadMore(true);
                    myListView.setVisibility(View.GONE);
                }
                myListView.onRefreshComplete();
                isFinish = true;
                break;
            case "getgrowthplan":
                dialog.cancelProgressDialog("getgrowthplan");
                if ("A0000".equals(ret.optString("code"))) {
                    // Rows are cleared on every successful reply, since this tab is always
                    // reloaded in full rather than paged.
                    listExam.clear();
                    String data = ret.optString("data");
                    GrowthPlanTaskLIstBean growthPlanTaskLIstBean = new Gson().fromJson(data, GrowthPlanTaskLIstBean.class);
                    // Only a reply that carries both a task list and a tab name sets growthName.
                    if (growthPlanTaskLIstBean.getTasks() != null && growthPlanTaskLIstBean.getTabName() != null) {
                        growthName = growthPlanTaskLIstBean.getTabName();
                        // During the first load the reply only supplies the tab name; the bar is
                        // rebuilt with the growth-plan tab and no rows are filled. Once isFirst is
                        // true, replies fill the rows.
                        if (!isFirst) {
                            initTable();
                        } else {
                            for (GrowthPlanTaskLIstBean.TasksBean tasksBean : growthPlanTaskLIstBean.getTasks()) {
                                TaskHistoryBean item = new TaskHistoryBean();
                                // A result of 2 is shown as complete ("1"); any other result is
                                // passed on as its number in text.
                                if (tasksBean.getResult() == 2) {
                                    item.setIsComplete("1");
                                } else {
                                    item.setIsComplete(tasksBean.getResult() + "");
                                }
                                item.setReturnStartDate(tasksBean.getEndDate() + "");
                                item.setReturnEndDate("");
                                item.setName(tasksBean.getTaskName());
                                String isHigh = "";
                                // Reward type 1 uses the fixed "可获" wording; every other type uses
                                // "最高可获".
                                if (tasksBean.getRewardType() == 1) {
                                    isHigh = "可获";
                                } else {
                                    isHigh = "最高可获";
                                }
                                // Reward content 1 means points, giving a description such as
                                // "task text,可获50积分"; anything else names the present instead.
                                if (tasksBean.getRewardContent() == 1) {
                                    item.setDescription(tasksBean.getTaskDes() + "," + isHigh + tasksBean.getPoints() + "积分");
                                } else {
                                    item.setDescription(tasksBean.getTaskDes() + "," + isHigh + tasksBean.getPresentName());
                                }
                                // The reward label follows the same points-or-present rule as the
                                // description above.
                                if (tasksBean.getRewardContent() == 1) {
                                    item.setPresentName(tasksBean.getPoints() + "积分");
                                } else {
                                    item.setPresentName(tasksBean.getPresentName());
                                }
                                item.setReceiveDate(12);
                                item.setRewardType(tasksBean.getRewardType());
                                listExam.add(item);
                            }
                            // The list is not paged, yet load-more stays on whenever rows exist,
                            // and load-more reloads the whole list.
                            if (listExam.size() == 0) {
                                rl_no.setVisibility(View.VISIBLE);
                                myListView.setVisibility(View.GONE);
                                myListView.setCanLoadMore(false);
                            } else {
                                rl_no.setVisibility(View.GONE);
                                myListView.setVisibility(View.VISIBLE);
                                myListView.setVisible(false);
                                myListView.setCanLoadMore(true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A reply without tasks or a tab name still rebuilds the bar on the first
                        // load, with growthName still empty, so the four-tab layout stays.
                        if (!isFirst) {
                            initTable();
                        }
                    }

                    // These run only for a success code, so that reply ends the first-load phase.
                    myListView.onRefreshComplete();
                    isFinish = true;
                    isFirst = true;
                }
                break;
            case "getAppTask":
                // getAppTask shows no progress dialog, so this branch has none to cancel.
                if ("A0000".equals(ret.optString("code"))) {//将获取到的数据插入到列表中
                    listExam.clear();
                    // Parsed through JsonUtils with a TypeToken from the "data" text; a null
                    // result skips row building.
                    GroupTaskHisBean bean = (GroupTaskHisBean) JsonUtils.toObject(ret.optString("data"), new TypeToken<GroupTaskHisBean>() {
                    }.getType());
                    if (bean != null) {
                        // A group reply that arrives before the first growth-plan reply rebuilds
                        // the tabs instead of showing rows, and leaves isFinish as it was.
                        if (!isFirst) {
                            initTable();
                        } else {
                            for (GroupTaskBean b : bean.tasks) {
                                TaskHistoryBean item = new TaskHistoryBean();
                                item.setIsComplete(b.result);
                                // The description shows the team leader's name after a fixed
                                // prefix.
                                item.setDescription("队长：" + b.leaderName);
                                item.setName(b.taskName);
                                // The finish date is shown as month and day, for example "3月5日".
                                item.setReturnStartDate(b.finishedDate.monthValue + "月" + b.finishedDate.dayOfMonth + "日");
                                item.setPresentName(b.taskDes);
                                listExam.add(item);
                            }
                            if (listExam.size() == 0) {
                                rl_no.setVisibility(View.VISIBLE);
                                myListView.setVisibility(View.GONE);
                                myListView.setCanLoadMore(false);
                            } else {
                                rl_no.setVisibility(View.GONE);
                                myListView.setVisibility(View.VISIBLE);
                                myListView.setVisible(true);
                                myListView.setCanLoadMore(true);
                            }
                            adapter.notifyDataSetChanged();

                            // Reaching this point also ends the first-load phase, just as a
                            // growth-plan reply does.
                            myListView.onRefreshComplete();
                            isFinish = true;
                            isFirst = true;

                        }
                    } else {
                        if (!isFirst) {
                            initTable();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors end the refresh indicator and unlock further requests, and a growth-plan error also
     * ends the first-load phase; the rows on screen stay as they were.
     */
    @Override
    public void httpError(String tag) {
        switch (tag) {
            case "getTaskHistory":
                //每日任务历史表
                dialog.cancelProgressDialog("getTaskHistory");
                myListView.onRefreshComplete();
                isFinish = true;
                break;
            case "getJoinHistory":
                //问卷
                dialog.cancelProgressDialog("getJoinHistory");
                myListView.onRefreshComplete();
                isFinish = true;
                break;
            case "getOtherTaskHistory":
                //其他任务表
                dialog.cancelProgressDialog("getOtherTaskHistory");
                myListView.onRefreshComplete();
                isFinish = true;
                break;
            case "getgrowthplan":
                dialog.cancelProgressDialog("getgrowthplan");
                myListView.onRefreshComplete();
                isFinish = true;
                isFirst = true;
                break;
            // No dialog is cancelled because the group request never shows one.
            case "getAppTask":
                myListView.onRefreshComplete();
                isFinish = true;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the gate and finishes the screen itself, consuming the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFinish = false;
            TaskHistoryActy.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void chooseWhich(int position) {
        // Stored before changeUI because the list listeners and getTaskHistoryNow read
        // mTablePostion to decide what to load.
        mTablePostion = position;
        myListView.setFirstRefresh();
        changeUI(position);
    }

    private void changeUI(int position) {
        // The adapter's task name is cleared for every tab and set to "getAppTask" only for the
        // group tab.
        adapter.setTaskName("");
        resetData(position);
        // The group tab is tested before the switch because its index is 2 or 3 depending on the
        // growth-plan tab.
        if (position == groupTaskPosition) {
            adapter.setTaskName("getAppTask");
            getAppTask();
            return;
        }
        // Each case resets its own page counter first, so the reply treats the data as a first
        // page and clears the old rows.
        switch (position) {
            case 0:
                taskSize = 1;
                getTaskHistoryNow(taskSize, 1);
                break;
            case 1:
                examSize = 0;
                getExamHistoryNew(examSize);
                break;
            // Position 2 is the growth-plan tab when growthName is set.
            case 2:
                othertaskSize = 1;
                if (!growthName.equals("")) {
                    getGrowthPlanList();
                } else {
                    getTaskHistoryNow(othertaskSize, 2);
                }
                break;
            // Without a growth-plan tab, position 3 is the other-task tab; with one, 3 is the
            // group tab (handled above) and 4 is the other-task tab.
            case 3:
            case 4:
                othertaskSize = 1;
                getTaskHistoryNow(othertaskSize, 2);
                break;
        }
    }

    private void getGrowthPlanList() {
        // The dialog appears only for the first load after a tab choice; the request itself is
        // sent every time.
        if (showDialog) {
            dialog.showProgressDialog("getgrowthplan");
            showDialog = false;
        }
        httpHelper.sendRequest(HttpUrl.GET_GROWTHPLAN_LIST
                , new NotValueRequestParam(), "getgrowthplan");
    }

    private void resetData(int position) {
        // Re-arms the progress dialog for the first request of the chosen tab.
        showDialog = true;
        // Only a real tab change hides the list and shows the empty view, so re-choosing the same
        // tab keeps the old rows until the reply arrives.
        if (tabIndex != position) {
            tabIndex = position;
            myListView.setVisibility(View.GONE);
            rl_no.setVisibility(View.VISIBLE);
        }
    }

    //问卷
    private void getExamHistoryNew(int len) {
        // Page index 0 is the first page, the only one that may show a dialog.
        if (len == 0 && showDialog) {
            dialog.showProgressDialog("getJoinHistory");
            showDialog = false;
        }
        // Asks for page len with 10 rows per page, the same size the reply's short-page check
        // assumes.
        httpHelper.sendRequest(HttpUrl.MONTH_TASK_HISTORY
                , new HistoryRequestParam(len, 10), "getJoinHistory");
    }

    //其他任务和日任务
    private void getTaskHistoryNow(int len, int type) {
        // A dialog is shown only for page 1 and only at positions 0 and 2; at any other position
        // the flag is still cleared without showing one.
        if (len == 1 && showDialog) {
            if (mTablePostion == 0) {
                dialog.showProgressDialog("getTaskHistory");
            } else if (mTablePostion == 2) {
                dialog.showProgressDialog("getOtherTaskHistory");
            }
            showDialog = false;
        }
        // Both types use the same URL and differ by the type text in the parameter. The separate
        // tags let httpBack advance the right counter: type 1 uses taskSize, type 2 uses
        // othertaskSize.
        if (type == 1) {
            httpHelper.sendRequest(HttpUrl.TASK_HISTORY_LIST
                    , new TaskHistoryRequestParam(len, 10, type + ""), "getTaskHistory");
        } else if (type == 2) {
            httpHelper.sendRequest(HttpUrl.TASK_HISTORY_LIST
                    , new TaskHistoryRequestParam(len, 10, type + ""), "getOtherTaskHistory");
        }

    }

    // 群组任务
    private void getAppTask() {
        // Without a stored user id nothing is sent; otherwise the request always asks for the
        // first page of 10.
        String userId = SaveManager.getInstance().getUserId();
        if ("".equals(userId) || userId == null) {
            return;
        } else {
            httpHelper.sendRequest(HttpUrl.TASK_HISTORY_APP_TASk
                    , new AppTaskRequestParam(1, 10), "getAppTask");
        }
    }

}
