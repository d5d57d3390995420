/*
 * Shows the current user's friends in a pull-to-refresh list, with an entry point for inviting
 * more friends. Loading follows the MVP pattern: postFriendsReq shows a loading indicator and asks
 * the presenter for data, and the result comes back through the MyGoodFriendListCallBack methods
 * this activity implements. The list is requested on first load, after each pull-to-refresh and
 * each time the activity restarts. getGoodFriendListData turns the JSON array into beans for the
 * adapter, or shows the empty layout and, on a non-success code, an error dialog.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.act;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.adapter.MyGoodFriendListAdapter;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.bean.GoodFriendListBean;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.presenter.MyGoodFriendListPresenter;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.view.MyGoodFriendListCallBack;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的好友列表
 */

public class MyGoodFriendListActivity extends MvpBaseActivity<MyGoodFriendListPresenter, MyGoodFriendListCallBack>
        implements View.OnClickListener,MyGoodFriendListCallBack {
    private ImageView client_back_iv;
    private TextView head_title_tv;
    /**
     * invite_client_lay opens the invitation screen, and no_good_friends_layout is the empty state
     * shown in place of the list.
     */
    private LinearLayout invite_client_lay, no_good_friends_layout;
    private ListView myGoodFriendLv;
    private MyGoodFriendListAdapter goodFriendListAdapter;
    /**
     * The refresh layout is hidden together with the list whenever the empty state is shown.
     */
    private SmartRefreshLayout refreshLayout;

    @Override
    protected MyGoodFriendListPresenter getPresenter() {
        return new MyGoodFriendListPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_goodfriend_list;
    }

    @Override
    protected void initView() {
        client_back_iv = findViewById(R.id.back_iv);
        head_title_tv = findViewById(R.id.head_title_tv);
        head_title_tv.setText(R.string.my_friend);
        refreshLayout = findViewById(R.id.myRefresh);
        invite_client_lay = findViewById(R.id.invite_friend_lay);
        myGoodFriendLv = findViewById(R.id.my_good_friends_list);
        no_good_friends_layout = findViewById(R.id.no_good_friends_layout);
        client_back_iv.setOnClickListener(this);
        invite_client_lay.setOnClickListener(this);
        goodFriendListAdapter = new MyGoodFriendListAdapter(this);
        myGoodFriendLv.setAdapter(goodFriendListAdapter);
        setFriendListRefreshListener();
        ScreenUtils.fitCutoutHeaderToPixel(this, R.id.layout_title);
    }

    @Override
    protected void initData() {
        // This is the first load; later reloads come from pull-to-refresh and from onRestart.
        postFriendsReq();
    }

    @Override
    public String getPageAliTag() {
        return PageActionConstants.MyFriend;
    }

    /**
     * 刷新
     */
    private void setFriendListRefreshListener() {
        // Load-more is turned off while the content does not fill the screen; only pull-to-refresh
        // reloads this list.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts 600 ms after the pull, and finishRefresh runs right after the
                // request is sent, so the refresh header closes without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        postFriendsReq();
                        refreshLayout.finishRefresh();
                    }
                }, 600);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Re-requesting here refreshes the list each time the activity returns to the foreground
        // after being stopped, for example when coming back from the invite screen.
        super.onRestart();
        postFriendsReq();
    }

    /**
     * 弹窗
     */
    private void showHttpDialog(String title, String msg) {
        // Concatenating with "" turns a null msg into the text "null" rather than passing null to
        // the dialog.
        BaseDialogUtil.showSingleButtonDialog(this, this, title, "" + msg, this.getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
            @Override
            public void click(BaseTipsDialog v) {
                v.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to the tracking helper before the view id is checked.
        AutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.invite_friend_lay) {
            startActivity(new Intent(this, InvitationGoodFriendActivity.class));
        }

    }

    private void postFriendsReq() {
        // Every request opens the loading indicator, and both getGoodFriendListData and loadFail
        // close it.
        showLoading();
        presenter.postGoodFriendListDataReq();
    }

    @Override
    public void getGoodFriendListData(BaseHttpResponse<JsonArray> response) {
        // endLoading runs first so the indicator closes on every return path below.
        endLoading();
        // Writing "A0000".equals(...) means a null code counts as a failure instead of throwing.
        if (!"A0000".equals(response.code)) {
            refreshLayout.setVisibility(View.GONE);
            myGoodFriendLv.setVisibility(View.GONE);
            no_good_friends_layout.setVisibility(View.VISIBLE);
            showHttpDialog(getResources().getString(R.string.sorry), response.msg);
            return;
        }
        // Null or empty data is a normal empty result, so the empty layout appears without an
        // error dialog.
        if (response.data == null||response.data.size()==0) {
            refreshLayout.setVisibility(View.GONE);
            myGoodFriendLv.setVisibility(View.GONE);
            no_good_friends_layout.setVisibility(View.VISIBLE);
            return;
        }
        Gson gson = new Gson();
        // The Gson JsonArray is written back to a string and parsed again with a TypeToken, which
        // gives a typed list of DataBean.
        List<GoodFriendListBean.DataBean> list = gson.fromJson(response.data.toString(), new TypeToken<List<GoodFriendListBean.DataBean>>() {
        }.getType());
        // The parsed list is checked again, because a non-empty array could still deserialize to
        // null or to no entries.
        if (list == null || list.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            myGoodFriendLv.setVisibility(View.GONE);
            no_good_friends_layout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            myGoodFriendLv.setVisibility(View.VISIBLE);
            no_good_friends_layout.setVisibility(View.GONE);
            goodFriendListAdapter.setData(list);
            goodFriendListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFail(String s, String s1, String s2) {
        // On failure only the loading indicator closes, and the list or empty layout keeps its
        // previous state.
        endLoading();
    }
}
