/*
 * Shows the user's task history as tabs over a paged, pull-to-refresh list. initData asks the
 * presenter for the tab list. loadTabSuccess turns each entry into a tab, and selecting a tab
 * records its type and calls loadTabTasks, which requests one page of ten tasks of that type.
 * loadTabSelectedSuccess then builds or refreshes the adapter. The lists task_tabs and tasks are
 * handed to the presenter and read back in these callbacks, so they are shared with it; page and
 * type carry the request state between refresh, load-more and tab changes.
 */
package com.renvevik.china.YoubangHealth.active.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.R2;
import com.renvevik.china.YoubangHealth.active.adapter.NewMyTaskAdapter;
import com.renvevik.china.YoubangHealth.active.bean.MyNewTaskBean;
import com.renvevik.china.YoubangHealth.active.bean.NewTaskTab;
import com.renvevik.china.YoubangHealth.active.present.NewMyTaskPresenter;
import com.renvevik.china.YoubangHealth.active.view.NewMyTaskView;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.listview.RightMonthLetter;
import com.renvevik.china.common_ui.stateView.StateLayoutView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wellness/NewMyTaskActivity")
public class NewMyTaskActivity extends MvpBaseActivity<NewMyTaskPresenter, NewMyTaskView> implements NewMyTaskView {
    @BindView(R2.id.task_tab)
    TabLayout task_tab;
    @BindView(R2.id.state_layout)
    StateLayoutView state_layout;
    @BindView(R2.id.task_recycler)
    RecyclerView task_recycler;
    @BindView(R2.id.right_letter)
    RightMonthLetter right_letter;
    @BindView(R2.id.right_letter_con)
    ConstraintLayout right_letter_con;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    /**
     * Tab entries in the same order as the tabs added in loadTabSuccess, so a tab's position
     * indexes its entry here.
     */
    private List<NewTaskTab.NewTaskTabBean> task_tabs = new ArrayList<>();
    /**
     * Task rows shared with the presenter and with the adapter built over this same list, so
     * notifyDataSetChanged is enough after a later page arrives.
     */
    private List<MyNewTaskBean> tasks = new ArrayList<>();
    /**
     * Index into the side letter list of the first visible task's letter; it keeps its last value
     * when that letter is not found.
     */
    private int currentPosition = 0;
    private NewMyTaskAdapter adapter;
    /**
     * One-based page number sent as pageNo; reset to 1 on refresh and tab change, and raised by
     * one on load-more.
     */
    private int page = 1;
    /**
     * Task type of the selected tab, sent as taskType and used to pick the row layout and whether
     * the letter index shows.
     */
    private int type = 0;

    @Override
    protected NewMyTaskPresenter getPresenter() {
        return new NewMyTaskPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_my_task;
    }

    @Override
    protected void initView() {
        setRefreshAndLoadMore();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        task_recycler.setLayoutManager(linearLayoutManager);
        setTabSel();
        setItemClick();

    }

    /**
     * Keeps the side letter index and the list in step in both directions.
     */
    private void setItemClick() {
        task_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first_item = manager.findFirstVisibleItemPosition();
                int screen_visable = manager.getChildCount();
                int all_size = manager.getItemCount();
                // True when the last item is on screen, e.g. first visible 5 with 6 children out
                // of 11 items gives 5 + 6 == 11.
                boolean end = (first_item + screen_visable) == all_size;
                int count = 0;
                // Linear search for the first visible task's letter, e.g. letters [A, B, C] and a
                // task lettered B set currentPosition to 1.
                for (String letter : right_letter.getLetters()) {
                    if (letter.equals(tasks.get(first_item).getLetter())) {
                        currentPosition = count;
                        break;
                    } else {
                        count++;
                    }
                }
                right_letter.updateUi(currentPosition, end);
            }
        });

        // Touching a letter scrolls to the first row of its section; -1 means the adapter has no
        // such section, so nothing scrolls.
        right_letter.setOnTouchingLetterChangedListener(s -> {
            int sectionPosition = adapter.getPositionForSection(s);
            if (sectionPosition != -1) {
                task_recycler.scrollToPosition(sectionPosition);
            }
        });
    }

    /**
     * A tab change reloads from page 1, and the empty view stays up until loadTabSelectedSuccess
     * shows content.
     */
    private void setTabSel() {
        task_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                state_layout.showEmptyView(getResources().getString(R.string.noHistoryMission), R.drawable.ic_history);
                page = 1;
                // The type comes from the tab's entry at the same position in task_tabs.
                NewTaskTab.NewTaskTabBean newTaskTabBean = task_tabs.get(tab.getPosition());
                type = newTaskTabBean.getType();
                loadTabTasks();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * A refresh restarts at page 1 and load-more asks for the next page, e.g. two load-more calls
     * after a refresh send pageNo 3.
     */
    private void setRefreshAndLoadMore() {
        smart_refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadTabTasks();
        });
        smart_refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadTabTasks();
        });
    }

    /**
     * Starts the screen by requesting the tab list for the saved user id.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SaveManager.getInstance().getUserId());
        presenter.loadMyHistoryTab(params, task_tabs);
    }

    @Override
    public void loadTabSuccess() {
        // Each entry becomes a tab; adding the first tab to an empty TabLayout selects it, which
        // fires onTabSelected and loads that tab's first page. With no entries, refresh and
        // load-more are switched off and the empty view shows.
        if (0 != task_tabs.size()) {
            for (NewTaskTab.NewTaskTabBean tab_bean : task_tabs) {
                TabLayout.Tab tab = task_tab.newTab();
                tab.setText(tab_bean.getTaskName());
                task_tab.addTab(tab);
            }
        } else {
            smart_refresh.setEnableRefresh(false);
            smart_refresh.setEnableLoadMore(false);
            state_layout.showEmptyView(getResources().getString(R.string.noHistoryMission), R.drawable.ic_history);
        }
    }

    @Override
    public void loadTabFailure() {
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(false);
        state_layout.showEmptyView(getResources().getString(R.string.noHistoryMission), R.drawable.ic_history);
    }

    /**
     * Builds the request from the current page and type; the reply comes back through
     * loadTabSelectedSuccess.
     */
    public void loadTabTasks() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", SaveManager.getInstance().getUserId());
        params.put("pageSize", "10");
        params.put("taskType", type + "");
        params.put("pageNo", page + "");
        presenter.loadMyHistoryTasks(params, tasks);
    }

    /**
     * Ends the loading and whichever indicator matches the page asked for, then re-enables both
     * gestures before the type rules below.
     */
    @Override
    public void loadTabSelectedSuccess() {
        endLoading();
        if (1 == page) {
            smart_refresh.finishRefresh();
        } else {
            smart_refresh.finishLoadMore();
        }
        // The letter index is hidden on every result and shown again only for type 6 with rows.
        right_letter_con.setVisibility(View.INVISIBLE);
        smart_refresh.setEnableLoadMore(true);
        smart_refresh.setEnableRefresh(true);
        if (0 < tasks.size()) {
            state_layout.showContentView();
            // The first page builds a new adapter because the type, and so the row layout, may
            // have changed; types 6 and 8 use item_everyday_task, others item_new_my_task, and
            // type 6 also turns off refresh and load-more.
            if (1 == page) {
                if (6 == type || 8 == type) {
                    if (6 == type) {
                        smart_refresh.setEnableLoadMore(false);
                        smart_refresh.setEnableRefresh(false);
                    }
                    adapter = new NewMyTaskAdapter(tasks, R.layout.item_everyday_task,type);
                } else {
                    adapter = new NewMyTaskAdapter(tasks, R.layout.item_new_my_task,type);
                }
                task_recycler.setAdapter(adapter);
            } else {
                // Later pages only add to tasks, so the current adapter is just notified.
                adapter.notifyDataSetChanged();
            }
            if (6 == type) {
                right_letter_con.setVisibility(View.VISIBLE);
                setLetters();
            }
        } else {
            // No rows at all, including an empty first page, shows the empty view.
            state_layout.showEmptyView(getResources().getString(R.string.noHistoryMission), R.drawable.ic_history);
        }
    }

    @Override
    public void loadTabSelectedFailure() {

    }

    /**
     * Collects each distinct task letter in first-seen order, e.g. tasks lettered A, A, B, A give
     * [A, B].
     */
    private void setLetters() {
        List<String> letters = new ArrayList<>();
        for (MyNewTaskBean task :
                tasks) {
            if (!letters.contains(task.getLetter())) {
                letters.add(task.getLetter());
            }
        }
        right_letter.setLetters(letters);
    }

    @Override
    public String getPageAliTag() {
        return "友任务_我的任务";
    }
}
