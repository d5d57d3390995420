/*
 * Shows an agent's history of published monthly health spot checks as a paged expandable list: one
 * group per published record, with one child row listing the customers who did and did not take
 * part. onCreate builds the views and asks for page 1 of ten records, and httpBack routes each
 * response by its tag. initdata rebuilds the lists from a first page, and refreshData appends a
 * later page. The activity's two parallel lists are handed to MyExpandableAdapter, whose refresh
 * sends a message so MyHandler calls notifyDataSetChanged. The isFinish flag and the numRequest
 * counter make sure a load-more request starts only after the last response, and the page number
 * advances only when a page returned records.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.adapter.MyAgentPublicRecordAdapter;
import com.renvevik.china.YoubangHealth.active.exam.adapter.MyAgentPublicRecordJoinAdapter;
import com.renvevik.china.YoubangHealth.active.exam.adapter.ScaleInAnimatorAdapter;
import com.renvevik.china.YoubangHealth.active.exam.bean.AgentPublishHistoryBean;
import com.renvevik.china.YoubangHealth.active.exam.bean.PublicHistoryRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.view.MyCustomExpandableListView;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PublicRecordActivity extends BaseActivity {

    /**
     * One map per published record, with keys parentTitle, parentDes and year, in server order.
     * The adapter holds this same list object, so clearing or appending here changes what it shows
     * at the next notification.
     */
    private ArrayList<Map<String,String>> datasetParent = new ArrayList<Map<String,String>>();
    /**
     * Runs parallel to datasetParent: index i holds a one-element list containing record i, so
     * each group built here has exactly one child row.
     */
    private ArrayList<ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean>> datasetChild = new ArrayList<ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean>>();
    private MyCustomExpandableListView elv;
    /**
     * Last parsed first-page response; beanMore below holds the last parsed load-more page.
     */
    private AgentPublishHistoryBean bean;
    private AgentPublishHistoryBean beanMore;

    /**
     * Page number the next load-more asks for. It becomes 2 after a non-empty first page, rises by
     * one after each non-empty extra page, and drops back to 1 on pull-to-refresh.
     */
    private int numRequest = 1;
    /**
     * Gate for load-more: true only once a response or an error has been handled, and set false as
     * soon as a load-more or refresh starts.
     */
    private boolean isFinish = false;
    private boolean isRerfeshFinish = false;
    private LinearLayout rl_no_History;
    private MyExpandableAdapter myExpandableAdapter;
    /**
     * Created with the activity, so its messages run on the thread that built the activity.
     */
    Handler handler = new MyHandler(this);

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_record);
        initview();
        // Opened under the same tag that httpBack and httpError later cancel.
        dialog.showProgressDialog("getHistoryData");
        loadPublicData();
        ali_Tag = "agent发布记录页 MonthlyExam:PublicRecord";
    }
    /**
     * First page is always page "1" with ten records; the tag routes the reply to the first-page
     * branch of httpBack.
     */
    private void loadPublicData(){
        httpHelper.sendRequest(HttpUrl.MONTH_PUBLIC_HISTORY, new PublicHistoryRequestParam("1","10"), "getHistoryData");
    }
    /**
     * Same endpoint and page size as the first load, but with a tag that makes httpBack append
     * instead of replace.
     */
    private void loadPublicDataMore(int page){
        httpHelper.sendRequest(HttpUrl.MONTH_PUBLIC_HISTORY, new PublicHistoryRequestParam(page+"","10"), "getHistoryDataMore");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void fillData() {

    }
    /**
     * Rebuilds both lists from bean. It either shows the list or, when the first page has no
     * records, the empty view. It reads bean.data without a check, so it must run only after bean
     * has been parsed.
     */
    private void initdata() {
        datasetParent.clear();
        datasetChild.clear();
        if(bean.data.publishHisotry != null && bean.data.publishHisotry.size() > 0) {
            rl_no_History.setVisibility(View.GONE);
            elv.setVisibility(View.VISIBLE);
            // Page 1 is already shown here, so the next load-more asks for page 2.
            numRequest = 2;
            for (int i = 0; i < bean.data.publishHisotry.size(); i++) {
                // drop a leading zero from month and publish date
                String month = bean.data.publishHisotry.get(i).month != null && bean.data.publishHisotry.get(i).month.length() > 1 ? bean.data.publishHisotry.get(i).month.substring(0, 1).equals("0") ? bean.data.publishHisotry.get(i).month.substring(1, bean.data.publishHisotry.get(i).month.length()) : bean.data.publishHisotry.get(i).month : "" + bean.data.publishHisotry.get(i).month;
                // Same rule as month, applied to the publish date: "08" becomes "8", and a
                // one-character value or null goes through string concatenation unchanged, with
                // null giving the text "null".
                String pushDate = bean.data.publishHisotry.get(i).pushDate != null && bean.data.publishHisotry.get(i).pushDate.length() > 1 ? bean.data.publishHisotry.get(i).pushDate.substring(0, 1).equals("0") ? bean.data.publishHisotry.get(i).pushDate.substring(1, bean.data.publishHisotry.get(i).pushDate.length()) : bean.data.publishHisotry.get(i).pushDate : "" + bean.data.publishHisotry.get(i).pushDate;
                Map<String, String> m1 = new HashMap<String, String>();
                // For example, month "3" and pushDate "8" give the title "3月健康小抽查-8发布".
                m1.put("parentTitle", month + "月健康小抽查-" + pushDate + "发布");
                // For example, 12 invited and 5 joined give "邀请12人 | 5人参与".
                m1.put("parentDes", "邀请" + bean.data.publishHisotry.get(i).actualInvitationCount + "人 | " + bean.data.publishHisotry.get(i).joinCount + "人参与");
                // Kept as text so getGroupView can compare neighbouring groups' years to decide
                // where a year header goes.
                m1.put("year", bean.data.publishHisotry.get(i).year + "");
                ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean> bl = new ArrayList<>();
                bl.add(bean.data.publishHisotry.get(i));
                datasetParent.add(m1);
                datasetChild.add(bl);
            }
            // The adapter is created once; later loads pass the same lists to refresh, which
            // schedules the redraw.
            if (myExpandableAdapter == null) {
                myExpandableAdapter = new MyExpandableAdapter(datasetParent, datasetChild);
                elv.setAdapter(myExpandableAdapter);
            } else {
                myExpandableAdapter.refresh(datasetParent, datasetChild);
            }

            // Closes every group after the data changes, so rows that were open before a reload
            // don't stay expanded at positions that now hold other records.
            for (int i = 0; i < datasetParent.size(); i++) {
                elv.collapseGroup(i);
            }
        }else {
            rl_no_History.setVisibility(View.VISIBLE);
            elv.setVisibility(View.GONE);
        }
    }

    /**
     * Appends beanMore's records after the ones already loaded, using the same title and
     * description rules as initdata. An empty page adds nothing and leaves the adapter as it is.
     */
    private void refreshData() {

        if(beanMore.data.publishHisotry != null && beanMore.data.publishHisotry.size() > 0) {
            for (int i = 0; i < beanMore.data.publishHisotry.size(); i++) {
                // drop a leading zero from month and publish date
                String month = beanMore.data.publishHisotry.get(i).month != null && beanMore.data.publishHisotry.get(i).month.length() > 1 ? beanMore.data.publishHisotry.get(i).month.substring(0, 1).equals("0") ? beanMore.data.publishHisotry.get(i).month.substring(1, beanMore.data.publishHisotry.get(i).month.length()) : beanMore.data.publishHisotry.get(i).month : "" + beanMore.data.publishHisotry.get(i).month;
                String pushDate = beanMore.data.publishHisotry.get(i).pushDate != null && beanMore.data.publishHisotry.get(i).pushDate.length() > 1 ? beanMore.data.publishHisotry.get(i).pushDate.substring(0, 1).equals("0") ? beanMore.data.publishHisotry.get(i).pushDate.substring(1, beanMore.data.publishHisotry.get(i).pushDate.length()) : beanMore.data.publishHisotry.get(i).pushDate : "" + beanMore.data.publishHisotry.get(i).pushDate;
                Map<String, String> m1 = new HashMap<String, String>();
                m1.put("parentTitle", month + "月健康小抽查-" + pushDate + "发布");
                m1.put("parentDes", "邀请" + beanMore.data.publishHisotry.get(i).actualInvitationCount + "人 | " + beanMore.data.publishHisotry.get(i).joinCount + "人参与");
                m1.put("year", beanMore.data.publishHisotry.get(i).year + "");
                ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean> bl = new ArrayList<>();
                bl.add(beanMore.data.publishHisotry.get(i));
                datasetParent.add(m1);
                datasetChild.add(bl);
            }
            if (myExpandableAdapter != null) {
                myExpandableAdapter.refresh(datasetParent, datasetChild);
            }
        }
        // Runs even when the page was empty, so any expanded group is closed after every
        // load-more.
        for (int i = 0; i < datasetParent.size(); i++) {
            elv.collapseGroup(i);
        }
    }


    private void initview() {
        isRerfeshFinish = false;

        isFinish = false;
        ImageView back = findViewById(R.id.head_back);
        // Resets the flags before finishing, just as the back key does in onKeyDown.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                isFinish = false;
                isRerfeshFinish = false;
                finish();
            }
        });

        TextView tv = findViewById(R.id.head_title);
        tv.setText("发布记录");
        tv.setTextSize(18);
        rl_no_History = findViewById(R.id.rl_no_History);
        elv = findViewById(R.id.elv);
        elv.setTextNothing("没有更多发布记录了~");
        // Pull-to-refresh blocks load-more and, after 800 ms, asks for page 1 again. The list is
        // then rebuilt from scratch in the getHistoryData branch of httpBack.
        elv.setonRefreshListener(new MyCustomExpandableListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                elv.setVisible(false);
                isFinish = false;
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        numRequest = 1;
                        loadPublicData();
                        // Called right after the request is sent, not when its reply arrives.
                        elv.onRefreshComplete();
                    }
                }, 800);
            }
        });
        // Starts only when isFinish is true and clears it at once, so repeated load-more callbacks
        // before the reply don't send duplicate page requests.
        elv.setonLoadMoreListener(new MyCustomExpandableListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isFinish) {
                    isFinish = false;
                    elv.setVisible(false);
                    elv.setFooterViewVisible(true);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads numRequest when the delayed task runs, not when the gesture
                            // happened.
                            loadPublicDataMore(numRequest);
                        }
                    }, 800);
                }
            }
        });
    }

    /**
     * Routes replies by tag. A null json leaves isFinish unchanged, so load-more stays blocked
     * until a later reply or error sets it again.
     */
    @Override
    public void httpBack(JSONObject json, String tag) {
        switch (tag){
            case "getHistoryData":
                dialog.cancelProgressDialog("getHistoryData");
                if(json != null){
                    bean = new Gson().fromJson(json.toString(), AgentPublishHistoryBean.class);
                    initdata();
                    elv.setVisible(true);
                    elv.setFooterViewVisible(false);
                    // Load-more is enabled only after the first page has been drawn.
                    isFinish =true;
                }
                break;
            case "getHistoryDataMore":
                if(json != null){
                    beanMore = new Gson().fromJson(json.toString(), AgentPublishHistoryBean.class);
                    // The page counter moves only on a non-empty reply: if page 3 comes back
                    // empty, the next load-more asks for page 3 again.
                    if(beanMore.data.publishHisotry != null && beanMore.data.publishHisotry.size()>0){
                        numRequest++;
                    }
                    refreshData();
                    elv.setVisible(true);
                    elv.setFooterViewVisible(false);
                    isFinish =true;
                }
                break;
        }
    }

    /**
     * The message carries no tag, so this one path handles failures of the first load, a refresh
     * and load-more alike.
     */
    @Override
    public void httpError(String msg) {

        // A failed load-more is handled here too: the empty view is shown only when no records
        // are loaded; otherwise the list stays and load-more is enabled again.
        dialog.cancelProgressDialog("getHistoryData");
        elv.setFooterViewVisible(false);
        if (datasetParent.isEmpty()) {
            rl_no_History.setVisibility(View.VISIBLE);
            elv.setVisibility(View.GONE);
        } else {
            isFinish = true;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the header back button and consumes the event;
        // every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFinish = false;
            isRerfeshFinish = false;
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * Turns each message into a notifyDataSetChanged on the activity's adapter. That is why
     * MyExpandableAdapter.refresh redraws on a later loop pass instead of inside the call.
     */
    public  class MyHandler extends Handler {
        private WeakReference<PublicRecordActivity> mWeakReference;

        public MyHandler(PublicRecordActivity activity) {
            mWeakReference = new WeakReference<PublicRecordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Does nothing when the activity has already been collected; it also expects
            // myExpandableAdapter to exist, which holds because only the adapter sends messages.
            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().myExpandableAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Binds each group row to a map from datasetParent and each child row to a record from
     * datasetChild. Group and child ids are their positions.
     */
    public class MyExpandableAdapter extends BaseExpandableListAdapter {
        private ArrayList<Map<String,String>> datasetParent = new ArrayList<Map<String,String>>();
        private ArrayList<ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean>> datasetChild = new ArrayList<ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean>>();

        public MyExpandableAdapter(
                ArrayList<Map<String,String>> parent,ArrayList<ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean>> child)
        {
            // Stores the caller's lists themselves, not copies, so the activity's clear and add
            // calls reach the adapter directly.
            this.datasetParent = parent;
            this.datasetChild = child;
        }

        /**
         * Swaps in the given lists (the activity passes the same objects) and asks MyHandler to
         * redraw.
         */
        public void refresh(ArrayList<Map<String,String>> parent,ArrayList<ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean>> child) {
            this.datasetParent = parent;
            this.datasetChild = child;
            handler.sendMessage(new Message());
        }

        @Override
        public int getGroupCount() {
            return datasetParent == null ? 0 : datasetParent.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Expects groupPosition to be within datasetChild, which holds because both lists grow
            // together. With the lists as built here it returns 1.
            return datasetChild.get(groupPosition) == null ? 0 : datasetChild.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return datasetParent.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return datasetChild.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Position-based ids combined with hasStableIds true; a group's id changes whenever
            // rows before it are inserted or removed.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent)
        {
            ParentVeiwHolder holder;
            // Inflates the row once and caches its views in the tag; recycled rows reuse that
            // holder, so every field must be set on each bind.
            if(convertView == null){
                holder = new ParentVeiwHolder();
                convertView = getLayoutInflater().inflate(R.layout.elv_parent_item,null);
                holder.tv_year = convertView.findViewById(R.id.tv_year);
                holder.tv_parent_title = convertView.findViewById(R.id.tv_parent_title);
                holder.tv_parent_des = convertView.findViewById(R.id.tv_parent_des);
                holder.parent_icon = convertView.findViewById(R.id.parent_icon);
                holder.ll_bg_parentItem = convertView.findViewById(R.id.ll_bg_parentItem);
                convertView.setTag(holder);
            }else{
                holder = (ParentVeiwHolder) convertView.getTag();
            }
            // show the year only on the first group of each year
            if(groupPosition == 0){
                holder.tv_year.setVisibility(View.VISIBLE);
                holder.tv_year.setText(datasetParent.get(groupPosition).get("year"));
            }else if(groupPosition>0){
                if(!datasetParent.get(groupPosition).get("year").equals("" + datasetParent.get(groupPosition-1).get("year"))){
                    holder.tv_year.setVisibility(View.VISIBLE);
                    holder.tv_year.setText(datasetParent.get(groupPosition).get("year"));
                }else {
                    holder.tv_year.setText("");
                    holder.tv_year.setVisibility(View.GONE);
                }
            }
            holder.tv_parent_title.setText(datasetParent.get(groupPosition).get("parentTitle"));
            holder.tv_parent_des.setText(datasetParent.get(groupPosition).get("parentDes"));

            // The checkbox and the background both follow the expanded state, and each branch sets
            // both so a recycled row is reset fully.
            if(isExpanded){
                holder.parent_icon.setChecked(true);
                holder.ll_bg_parentItem.setBackgroundResource(R.drawable.bg_survey_exam_uphalf);
            }else {
                holder.parent_icon.setChecked(false);
                holder.ll_bg_parentItem.setBackgroundResource(R.drawable.bg_survey_exam);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent)
        {
            ChildVeiwHolder holder;
            if(convertView == null){
                holder = new ChildVeiwHolder();
                convertView = getLayoutInflater().inflate(R.layout.elv_child_item,null);
                holder.tv_not_part = convertView.findViewById(R.id.tv_not_part);
                holder.tv_part = convertView.findViewById(R.id.tv_part);
                holder.hl_notpart = convertView.findViewById(R.id.hl_notpart);
                holder.hl_part = convertView.findViewById(R.id.hl_part);
                convertView.setTag(holder);
            }else{
                holder = (ChildVeiwHolder) convertView.getTag();
            }

            // Set again on each bind because these RecyclerViews may come from a recycled row.
            holder.hl_notpart.setOverScrollMode(View.OVER_SCROLL_NEVER);
            holder.hl_part.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Each bind builds a fresh horizontal layout manager and adapter for the not-joined
            // list, wrapped by ScaleInAnimatorAdapter around that RecyclerView.
            if(datasetChild.get(groupPosition).get(childPosition).unJoinList != null){
                holder.tv_not_part.setText("未参与客户"+datasetChild.get(groupPosition).get(childPosition).unJoinList.size()+"人");
                LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(PublicRecordActivity.this, LinearLayoutManager.HORIZONTAL,false);
                holder.hl_notpart.setLayoutManager(linearLayoutManagers);
                MyAgentPublicRecordAdapter myPkAdapters = new MyAgentPublicRecordAdapter(PublicRecordActivity.this,datasetChild.get(groupPosition).get(childPosition).unJoinList);
                ScaleInAnimatorAdapter scaleAdapters = new ScaleInAnimatorAdapter(myPkAdapters, holder.hl_notpart);
                holder.hl_notpart.setAdapter(scaleAdapters);
            } else {
                // With no list, the count text and the adapter are cleared, so a recycled row
                // doesn't show another record's customers.
                holder.tv_not_part.setText("");
                holder.hl_notpart.setAdapter(null);
            }
            // Same binding for the customers who did join, using MyAgentPublicRecordJoinAdapter.
            if(datasetChild.get(groupPosition).get(childPosition).joinList != null){
                holder.tv_part.setText("已参与客户"+datasetChild.get(groupPosition).get(childPosition).joinList.size()+"人");
                LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(PublicRecordActivity.this, LinearLayoutManager.HORIZONTAL,false);
                holder.hl_part.setLayoutManager(linearLayoutManagers);
                MyAgentPublicRecordJoinAdapter myPkAdapters = new MyAgentPublicRecordJoinAdapter(PublicRecordActivity.this,datasetChild.get(groupPosition).get(childPosition).joinList);
                ScaleInAnimatorAdapter scaleAdapters = new ScaleInAnimatorAdapter(myPkAdapters, holder.hl_part);
                holder.hl_part.setAdapter(scaleAdapters);
            } else {
                holder.tv_part.setText("");
                holder.hl_part.setAdapter(null);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children can be selected, so clicks on a child row are passed on to the list.
            return true;
        }

        /**
         * Caches the views of a group row so a recycled row skips findViewById.
         */
        class ParentVeiwHolder{
            TextView tv_year,tv_parent_title,tv_parent_des;
            CheckBox parent_icon;
            LinearLayout ll_bg_parentItem;
        }
        /**
         * Caches the two count labels and the two horizontal customer lists of a child row.
         */
        class ChildVeiwHolder{
            TextView tv_not_part,tv_part;
            RecyclerView hl_notpart,hl_part;
        }
    }
}
